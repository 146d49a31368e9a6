package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The ad-source config decoder on bad server data: a config that is no JSON gives an empty map, and a source
 * whose text cannot be decrypted keeps its key with no ids (the private key is a hidden string, so no text
 * decrypts here and the round trip cannot run).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigDecoderTest {

    @Test
    public void badConfigGivesNoIdsInsteadOfFailing() {
        assertTrue(ConfigDecoder.decodeConfigMap("{not json").isEmpty());

        Map<String, List<String>> map = ConfigDecoder.decodeConfigMap("{\"reward\":\"@@not-rsa@@\",\"splash\":\"\"}");
        assertEquals(Collections.emptyList(), map.get("reward"));
        assertEquals(Collections.emptyList(), map.get("splash"));
        assertEquals(2, map.size());
    }
}
