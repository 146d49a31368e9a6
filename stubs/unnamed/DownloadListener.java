// Stand-in for UpdatePlugin's DownloadCallback (org.lzh.framework.updatepluginlib).
// The library reports the finished file through onSuccess; listeners written against onComplete get it there.
package unnamed;

import java.io.File;

public interface DownloadListener {

    void onStart();

    void onProgress(long current, long total);

    void onError(Throwable t);

    default void onSuccess(File file) {
        onComplete(file);
    }

    default void onComplete(File file) {
    }
}
