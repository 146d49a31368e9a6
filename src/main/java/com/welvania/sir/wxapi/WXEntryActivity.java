package com.welvania.sir.wxapi;

/**
 * 微信 UI 回调
 */
public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {
}
