package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Channel detection: where neither the build nor the APK names a numeric channel, the app reports
 * its default channel id.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelHelperTest {

    @Test
    public void withoutANumericChannelTheDefaultIdIsUsed() {
        ChannelHelper.channel = null;
        assertEquals(String.valueOf(ConfigKeys.configIntO), ChannelHelper.getChannel(RuntimeEnvironment.getApplication()));
    }
}
