/*
 * Groups the string and integer constants used by the web layer into nested interfaces. Each
 * string is produced by StringDecoder.decode when its interface is first initialized.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

/**
 * Fields declared in an interface are implicitly public static final, so every value here is fixed
 * once loaded and can be read without an instance.
 */
public interface WebConstants {

    /**
     * These string fields are not compile-time constants, so they are computed once, when this
     * nested interface is first initialized, rather than copied into callers.
     */
    interface WebStringConstantsA {
        String stringA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface WebStringConstantsB {
        String stringA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringM = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the string groups, these are compile-time constants that the compiler inlines into
     * callers, so changing one means recompiling every class that reads it.
     */
    interface WebIntConstants{
        int valueA = 1;
        int valueB = 2;
        int valueC = 3;
        int valueD = 4;
    }

    interface WebStringConstantsC {
        String stringA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringC = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
