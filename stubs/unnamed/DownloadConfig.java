// Stand-in for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib): the parts one download uses.
package unnamed;

public class DownloadConfig {

    DownloadFileProvider fileStrategy;

    DownloadFactory notificationFactory;

    DownloadFactory downloadFactory;

    InstallPrompt installCreator;

    PreUpdateCheck updateTask;

    public static DownloadConfig create() {
        return new DownloadConfig();
    }

    public DownloadConfig setFileStrategy(DownloadFileProvider fileStrategy) {
        this.fileStrategy = fileStrategy;
        return this;
    }

    public DownloadConfig setNotificationFactory(DownloadFactory notificationFactory) {
        this.notificationFactory = notificationFactory;
        return this;
    }

    public DownloadConfig setDownloadFactory(DownloadFactory downloadFactory) {
        this.downloadFactory = downloadFactory;
        return this;
    }

    public DownloadConfig setInstallCreator(InstallPrompt installCreator) {
        this.installCreator = installCreator;
        return this;
    }

    public DownloadConfig setUpdateTask(PreUpdateCheck updateTask) {
        this.updateTask = updateTask;
        return this;
    }

    public InstallPrompt getInstaller() {
        return installCreator;
    }
}
