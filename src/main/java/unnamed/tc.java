package unnamed;

/**
 * Install reminders: an app that got installed needs no reminder any more.
 */
public final class tc {

    private static final tc INSTANCE = new tc();

    public static tc a() {
        return INSTANCE;
    }

    public void a(String packageName) {
        InstallAppCache.getInstance().removeInstallApp(packageName);
    }
}
