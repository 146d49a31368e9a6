package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages whose ad download asked to be told of the install; each is answered once.
 */
public final class qa {

    private static final qa INSTANCE = new qa();

    private final Set<String> packages = Collections.synchronizedSet(new HashSet<>());

    public static qa a() {
        return INSTANCE;
    }

    public void a(String packageName) {
        packages.add(packageName);
    }

    public boolean b(String packageName) {
        return packages.remove(packageName);
    }
}
