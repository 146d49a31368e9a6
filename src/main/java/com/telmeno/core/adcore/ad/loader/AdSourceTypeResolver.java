package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * The ad style of a loader that does not name one: the one whose type number is the position's type.
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader loader) {
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == loader.getPositionType()) {
                return type;
            }
        }
        return null;
    }
}
