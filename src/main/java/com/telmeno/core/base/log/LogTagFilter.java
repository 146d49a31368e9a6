/*
 * Keeps a single shared set of log tags whose lines are to be suppressed.
 */
package com.telmeno.core.base.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The log tags that are not to be written.
 */
public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    /**
     * A copy-on-write set lets isTagFiltered read without locking while other threads change the
     * set.
     */
    private final Set<String> filteredTags = new CopyOnWriteArraySet<>();

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isTagFiltered(String tag) {
        // A null tag is never filtered, and the set is not consulted for it.
        return tag != null && filteredTags.contains(tag);
    }
}
