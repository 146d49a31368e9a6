/*
 * Groups string constants into nested interfaces, Prefs and Keys, each with one inner group; every
 * value is produced by StringDecoder when its interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants3 {

    public interface Prefs {
        public static final String PREFS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        public interface PrefsKeys {
            public static final String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public interface Keys {
        public static final String NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        public interface KeyNames {
            public static final String NAME_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
