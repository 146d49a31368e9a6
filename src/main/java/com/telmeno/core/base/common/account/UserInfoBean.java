package com.telmeno.core.base.common.account;

/**
 * The signed-in user's account information.
 */
public class UserInfoBean {
}
