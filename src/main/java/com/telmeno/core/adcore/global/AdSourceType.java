package com.telmeno.core.adcore.global;

/**
 * The styles of ad a position can hold.
 */
public enum AdSourceType {
    SPLASH(1),
    FEED(2),
    INTERACTION(3),
    REWARD_VIDEO(4),
    FULL_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
