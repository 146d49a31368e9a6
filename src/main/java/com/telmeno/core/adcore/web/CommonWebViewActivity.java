package com.telmeno.core.adcore.web;

/**
 * The ad core's web page screen (opened by the page-jump handlers): the app's web page screen.
 */
public class CommonWebViewActivity extends com.syvetor.web.CommonWebViewActivity {
}
