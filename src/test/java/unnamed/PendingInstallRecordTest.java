package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.Duration;

/**
 * The install check drops a tracked ad's record once it is three days old (InstallCheckManager asks isExpired on
 * every check before it looks for the app).
 */
public class PendingInstallRecordTest {

    @Test
    public void aRecordExpiresThreeDaysAfterTheClick() {
        PendingInstallRecord record = new PendingInstallRecord();
        record.setClickTime(System.currentTimeMillis() - Duration.ofDays(3).toMillis() + Duration.ofMinutes(1).toMillis());
        assertFalse(record.isExpired());
        record.setClickTime(System.currentTimeMillis() - Duration.ofDays(3).toMillis() - 1000);
        assertTrue(record.isExpired());
    }
}
