package com.telmeno.core.adcore.core.bean;

/**
 * An extra reward an ad network grants beyond the video's reward.
 */
public class ExtraReward {
}
