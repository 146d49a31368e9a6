package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The bridge's file download (DownloadTaskManager.startDownload): a download that cannot be queued tells the user
 * with a toast naming the file. The download service's name is a hidden string, so every download ends there now.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

    @Test
    public void aDownloadThatCannotStartToastsTheFileName() throws Exception {
        DownloadTaskManager.getInstance(RuntimeEnvironment.getApplication())
                .startDownload("game", "http://127.0.0.1:9/game.apk", "com.example.game", true);
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        DownloadTaskManager.release();
    }
}
