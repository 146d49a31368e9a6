// Stand-in for UpdatePlugin's update model (org.lzh.framework.updatepluginlib): one APK to download.
// The download key names the file, in the place of the version name.
package unnamed;

public class DownloadTask extends UpdateInfo {

    private boolean allowMobileNetwork;

    private String downloadUrl;

    public void setAllowMobileNetwork(boolean allowMobileNetwork) {
        this.allowMobileNetwork = allowMobileNetwork;
    }

    public boolean isAllowMobileNetwork() {
        return allowMobileNetwork;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadKey(String downloadKey) {
        this.versionName = downloadKey;
    }
}
