package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The token codec: a "weight + separator + group" code read back from a token built for it is the same code,
 * and a code that is not in that form gives no token.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenCodecTest {

    @Test
    public void aBuiltTokenSignsBackToItsCodeAndAMalformedCodeGivesNone() {
        // the separator is a hidden string, so the code is taken in the codec's own format: weight 8, group 8
        String code = TokenCodec.signToken("11f");
        String token = TokenCodec.buildToken(code);
        assertEquals(code, TokenCodec.signToken(token));

        assertEquals("", TokenCodec.buildToken("x"));
    }
}
