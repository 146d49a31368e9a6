package com.telmeno.core.statistics.cache.repository;

import java.util.List;

/**
 * Reads and writes the cached statistics rows.
 */
public interface StatDao {

    void insert(Stat stat);

    /** rows waiting for upload */
    int getCount();

    /** the rows waiting for upload, oldest first */
    List<Stat> getStats();

    void markUploading(List<String> sessionIds);

    /** rows left in an unfinished batch wait for upload again */
    void resetState();

    void removeSessions(List<String> sessionIds);

    /** drops the rows already uploaded */
    void cleanUp();
}
