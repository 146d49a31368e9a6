package com.telmeno.core.adcore.web;

/**
 * The ad core's web page screen in its style 1 (its extras turn the title bar parts off).
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
