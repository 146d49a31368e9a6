package unnamed;

import android.util.Base64;

/**
 * Base64 text codec for cipher bytes (SigmobSigner): {@code encoding().configured()} gives a one-line encoder,
 * {@code decoding()} reads it back.
 */
public final class CodecFactory {

    private CodecFactory() {
    }

    public static Encoder encoding() {
        return new Encoder();
    }

    public static Decoder decoding() {
        return new Decoder();
    }

    public static final class Encoder {
        private int flags = Base64.DEFAULT;

        public Encoder configured() {
            flags = Base64.NO_WRAP;
            return this;
        }

        public String encode(byte[] data) {
            return Base64.encodeToString(data, flags);
        }
    }

    public static final class Decoder {
        public byte[] decode(String text) {
            return Base64.decode(text, Base64.DEFAULT);
        }
    }
}
