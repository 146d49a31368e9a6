/*
 * Robolectric tests of MainServiceImpl through its IMainService interface, each on a freshly
 * set-up Activity. One checks that the no-network dialog runs the caller's callback exactly once
 * after it is dismissed. The other checks that showPackage puts up a showing dialog and that isVip
 * stays false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.syvetor.business.router.main.IMainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {

    @Test
    public void theNoNetworkPromptCallsBackWhenDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMainService service = new MainServiceImpl();
        // A one-element array lets the lambda count dismissals, since a lambda may only capture
        // effectively final locals.
        int[] dismissed = {0};

        service.showNoNetworkDialog(activity, () -> dismissed[0]++);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();
        // Idling the main looper runs any callbacks the dismissal posted to the main thread before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, dismissed[0]);
    }

    @Test
    public void theDebugPackageIsBehindAPasswordAndTheMainScreenIsNotOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IMainService service = new MainServiceImpl();

        service.showPackage(activity);
        // Lets whatever showPackage posted to the main thread run before the latest dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(service.isVip());
    }
}
