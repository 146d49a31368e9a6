/*
 * Shows and hides the soft keyboard through the InputMethodManager service, which is looked up
 * from the context on every call. hideKeyboardIfActive checks isKeyboardActive before hiding.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {
	
	/**
	 * Only this method tolerates a null service; isActive() reports whether any view is active in
	 * the input method.
	 */
	public static boolean isKeyboardActive(Context ctx) {
		InputMethodManager inputManager = (InputMethodManager) 
				ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return inputManager != null && inputManager.isActive();
	}
	
	public static void hideKeyboard(Context ctx, View v) {
		InputMethodManager inputManager = (InputMethodManager) 
				ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	public static void showKeyboard(Context ctx, View v) {
		InputMethodManager inputManager = (InputMethodManager) 
				ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		inputManager.showSoftInput(v, 0);
	}
	
	public static void hideKeyboardIfActive(Context ctx, View v) {
		if (isKeyboardActive(ctx)) {
			hideKeyboard(ctx, v);
		}
	}
}
