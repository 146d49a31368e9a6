/*
 * Checks the routing of pushes and deep links. A push given to IntentRouter.dispatchPush must
 * start MainActivity and leave its target type in AdCoreManager. DeepLinkRouter.route must return
 * false, and start nothing, for a link that no handler takes and for text that is not JSON. A
 * chain of AbstractChainHandler links is walked with test handlers that record each canHandle
 * query.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Logs its own type on every canHandle query and accepts only that exact type, so the seen
     * list shows how far the chain walked.
     */
    private static class Recording extends AbstractChainHandler {
        private final String accepts;
        private final List<String> seen;

        Recording(String accepts, List<String> seen) {
            this.accepts = accepts;
            this.seen = seen;
        }

        @Override
        public boolean canHandle(Context context, String targetType) {
            seen.add(accepts);
            return accepts.equals(targetType);
        }
    }

    @Test
    public void aPushAskingForTheAdActivityOpensIt() {
        Application app = RuntimeEnvironment.getApplication();

        IntentRouter.dispatchPush(app, "{\"\":{\"\":true}}");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The start comes from the Application context rather than an activity, which Android only
        // allows with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The boolean in the payload is kept as its text form.
        assertEquals("true", AdCoreManager.getTargetType());
    }

    @Test
    public void aLinkNoHandlerTakesFallsThroughTheWholeChain() {
        Application app = RuntimeEnvironment.getApplication();

        assertFalse(DeepLinkRouter.route(app, "{\"\":{\"\":\"page\"}}"));
        assertFalse(DeepLinkRouter.route(app, "not json"));
        // Neither call may start an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theChainHandsALinkOnUntilAHandlerTakesIt() {
        List<String> seen = new ArrayList<>();
        AbstractChainHandler first = new Recording("web", seen);
        AbstractChainHandler second = new Recording("withdraw", seen);
        AbstractChainHandler third = new Recording("dialog", seen);
        first.setNext(second);
        second.setNext(third);

        // web is asked and refuses, then withdraw accepts, so dialog is never asked and seen holds
        // exactly two entries.
        assertTrue(first.handle(RuntimeEnvironment.getApplication(), "withdraw"));
        assertEquals(List.of("web", "withdraw"), seen);
        // No handler matches other, so all three refuse in turn and handle returns false.
        assertFalse(first.handle(RuntimeEnvironment.getApplication(), "other"));
        assertEquals(third, second.getNext());
    }
}
