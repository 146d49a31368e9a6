// Stand-in for UpdatePlugin's FileCreator (org.lzh.framework.updatepluginlib): where the APK and its temp file go.
package unnamed;

import java.io.File;

public abstract class DownloadFileProvider {

    public abstract File createApkFile(UpdateInfo update);

    public abstract File createTempFile(UpdateInfo update);
}
