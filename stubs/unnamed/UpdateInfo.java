// Stand-in for UpdatePlugin's update model (org.lzh.framework.updatepluginlib), which no registry serves;
// the app imports its types under the shrunk package name.
package unnamed;

public class UpdateInfo {

    protected String versionName;

    public String getVersionName() {
        return versionName;
    }
}
