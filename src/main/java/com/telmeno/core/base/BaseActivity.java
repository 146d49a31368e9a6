package com.telmeno.core.base;

import android.app.Activity;

/**
 * Base of the ad core's own small screens.
 */
public class BaseActivity extends Activity {
}
