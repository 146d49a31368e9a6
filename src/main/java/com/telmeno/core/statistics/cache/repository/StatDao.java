package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Reads and writes the cached statistics rows.
 */
@Dao
public interface StatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    /** rows waiting for upload */
    @Query("SELECT COUNT(*) FROM " + StatDatabase.TABLE + " WHERE uploadEnable = 0")
    int getCount();

    /** the rows waiting for upload, oldest first */
    @Query("SELECT * FROM " + StatDatabase.TABLE + " WHERE uploadEnable = 0 ORDER BY statCacheTime, id")
    List<Stat> getStats();

    @Query("UPDATE " + StatDatabase.TABLE + " SET uploadEnable = 1 WHERE sessionId IN (:sessionIds)")
    void markUploading(List<String> sessionIds);

    /** rows left in an unfinished batch wait for upload again */
    @Query("UPDATE " + StatDatabase.TABLE + " SET uploadEnable = 0 WHERE uploadSuccess = 0")
    void resetState();

    @Query("DELETE FROM " + StatDatabase.TABLE + " WHERE sessionId IN (:sessionIds)")
    void removeSessions(List<String> sessionIds);

    /** drops the rows already uploaded */
    @Query("DELETE FROM " + StatDatabase.TABLE + " WHERE uploadSuccess = 1")
    void cleanUp();
}
