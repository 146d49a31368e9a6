package com.telmeno.core.adcore.core.bean;

/**
 * The long name of the extra-reward bean {@link a}.
 */
public class ExtraReward extends a {
}
