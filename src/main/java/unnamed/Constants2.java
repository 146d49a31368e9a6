/*
 * Groups string constants into a top-level pair and two nested interfaces, PrefKeys and ExtraKeys.
 * Each value is produced at initialization by StringDecoder.decode on a pair of byte arrays. As
 * interface fields they are implicitly public, static and final, and the nested interfaces are
 * implicitly static, so callers read them as Constants2.PrefKeys.keyAlpha and so on. Because the
 * values come from a method call rather than a literal, they are not compile-time constants. They
 * can't serve as switch case labels, and each interface's fields are evaluated only when that
 * interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants2 {
    /**
     * Both top-level values are decoded once when Constants2 is initialized. An exception thrown
     * by decode there would surface as ExceptionInInitializerError on first access.
     */
    String keyPrimary = StringDecoder.decode(new byte[]{},
                            new byte[]{});

    String keySecondary = StringDecoder.decode(new byte[]{},
                            new byte[]{});

    /**
     * Holds 28 keys: 24 named after Greek letters plus keyY, keyZ, keyCapA and keyCapB. Callers
     * refer to them by these names, so renaming one changes every reference.
     */
    interface PrefKeys {
        String keyAlpha = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyBeta = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyGamma = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyDelta = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyEpsilon = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyZeta = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyEta = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyTheta = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyIota = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyKappa = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyLambda = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyMu = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyNu = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyXi = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyOmicron = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyPi = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyRho = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keySigma = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyTau = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyUpsilon = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyPhi = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyChi = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyPsi = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyOmega = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyY = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyZ = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyCapA = StringDecoder.decode(new byte[]{},
                                    new byte[]{});

        String keyCapB = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
    }

    /**
     * Holds a single key. It is initialized separately from PrefKeys, on its own first use.
     */
    interface ExtraKeys {
        String keyOne = StringDecoder.decode(new byte[]{},
                                    new byte[]{});
    }
}
