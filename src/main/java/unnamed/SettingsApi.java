package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface SettingsApi {

    String KEY_ENABLED = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String KEY_TIMESTAMP = StringDecoder.decode(new byte[]{},
            new byte[]{});


    String KEY_RECORDS = StringDecoder.decode(new byte[]{},
            new byte[]{});

    String KEY_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    void setEnabled(boolean enabled);

    boolean isEnabled();

    /**
     * Stores the current time.
     */
    void saveTimestamp();

    /**
     * Removes the stored entries from the given set and returns how many remain.
     */
    int countUnseen(Set<String> records);

    String getStoredValue();

    /**
     * Stores the given records.
     */
    void saveRecords(Set<String> records);

    void addRecord(String key);

    boolean containsRecord(String key);

}
