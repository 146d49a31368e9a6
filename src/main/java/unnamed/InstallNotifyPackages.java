package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages whose ad download asked to be told of the install; each is answered once.
 */
public final class InstallNotifyPackages {

    private static final InstallNotifyPackages INSTANCE = new InstallNotifyPackages();

    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    public static InstallNotifyPackages getInstance() {
        return INSTANCE;
    }

    public void add(String packageName) {
        packages.add(packageName);
    }

    public boolean remove(String packageName) {
        return packages.remove(packageName);
    }
}
