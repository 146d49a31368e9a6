package com.telmeno.core.support.functions.coin.bean;

/**
 * One coin configuration the server returns.
 */
public class CoinConfig {
}
