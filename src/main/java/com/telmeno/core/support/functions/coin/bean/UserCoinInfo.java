package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's coin account the server returns.
 */
public class UserCoinInfo {
}
