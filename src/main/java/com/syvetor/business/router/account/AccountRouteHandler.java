package com.syvetor.business.router.account;

/**
 * Posted on EventBus when the user's account changes (a login); the web hosts that asked for it reload their page.
 */
public class AccountRouteHandler {
}
