package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached statistics event (a row of the stat table).
 */
@Entity(tableName = StatDatabase.TABLE)
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String sessionId;

    public String eventName;

    public String content;

    public long statCacheTime;

    /** true while the row is in an upload batch */
    public boolean uploadEnable;

    public boolean uploadSuccess;

    @Override
    public String toString() {
        return eventName + "@" + sessionId;
    }
}
