package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTintManager {

	// Override for the presence of the navigation bar, read once via reflection.
	private static String sNavBarOverride;

	static {
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
				Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
				method.setAccessible(true);
				sNavBarOverride = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			} catch (Throwable e) {
				sNavBarOverride = null;
			}
		}
	}

	/**
	 * The default system bar tint color value.
	 */
	public static final int TRANSLUCENT_SHADE_COLOR = 0x99000000;
	private final SystemBarConfig config;
	private boolean statusBarEnabled;
	private boolean navBarEnabled;
	private boolean translucentStatus;
	private boolean translucentNavigation;
	private View statusBarView;
	private View navBarView;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTintManager(Activity activity) {

		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		if (Build.VERSION.SDK_INT >= 19) {
			// check theme attrs
			int[] attrs = {android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation};
			TypedArray typedArray = activity.obtainStyledAttributes(attrs);
			try {
				translucentStatus = typedArray.getBoolean(0, false);
				translucentNavigation = typedArray.getBoolean(1, false);
			} finally {
				typedArray.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				translucentStatus = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				translucentNavigation = true;
			}
		}

		config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
		// device might not have virtual navigation keys
		if (!config.hasNavBar()) {
			translucentNavigation = false;
		}

		if (translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}
		if (translucentNavigation) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	/**
	 * Enable tinting of the system status bar.
	 * <p>
	 * If the platform is running Jelly Bean or earlier, or translucent system UI modes have not been enabled
	 * in either the theme or via window flags, then this method does nothing.
	 *
	 * @param enabled True to enable tinting, false to disable it (default).
	 */
	public void setStatusBarEnabled(boolean enabled) {
		statusBarEnabled = enabled;
		if (translucentStatus) {
			statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Enable tinting of the system navigation bar.
	 * <p>
	 * If the platform does not have soft navigation keys, is running Jelly Bean or earlier, or translucent system
	 * UI modes have not been enabled in either the theme or via window flags, then this method does nothing.
	 *
	 * @param enabled True to enable tinting, false to disable it (default).
	 */
	public void setNavBarEnabled(boolean enabled) {
		navBarEnabled = enabled;
		if (translucentNavigation) {
			navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Apply the specified color tint to all system UI bars.
	 *
	 * @param color The color of the background tint.
	 */
	public void setStatusBarColor(int color) {
		setStatusBarTintColor(color);
		setNavBarTintColor(color);
	}

	/**
	 * Apply the specified drawable or color resource to all system UI bars.
	 *
	 * @param color The identifier of the resource.
	 */
	public void setNavBarColor(int color) {
		setStatusBarTintResource(color);
		setNavBarTintResource(color);
	}

	/**
	 * Apply the specified drawable or color resource to all system UI bars.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	public void setStatusBarDrawable(Drawable drawable) {
		setStatusBarTintDrawable(drawable);
		setNavBarTintDrawable(drawable);
	}

	/**
	 * Apply the specified alpha to all system UI bars.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarAlpha(float alpha) {
		setStatusBarTintAlpha(alpha);
		setNavBarTintAlpha(alpha);
	}

	/**
	 * Apply the specified color tint to the system status bar.
	 *
	 * @param color The color of the background tint.
	 */
	public void setStatusBarTintColor(int color) {
		if (translucentStatus) {
			statusBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified drawable or color resource to the system status bar.
	 *
	 * @param res The identifier of the resource.
	 */
	public void setStatusBarTintResource(int res) {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(res);
		}
	}

	/**
	 * Apply the specified drawable to the system status bar.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void setStatusBarTintDrawable(Drawable drawable) {
		if (translucentStatus) {
			statusBarView.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Apply the specified alpha to the system status bar.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarTintAlpha(float alpha) {
		if (translucentStatus) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				statusBarView.setAlpha(alpha);
			}
		}
	}

	/**
	 * Apply the specified color tint to the system navigation bar.
	 *
	 * @param color The color of the background tint.
	 */
	public void setNavBarTintColor(int color) {
		if (translucentNavigation) {
			navBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified drawable or color resource to the system navigation bar.
	 *
	 * @param res The identifier of the resource.
	 */
	public void setNavBarTintResource(int res) {
		if (translucentNavigation) {
			navBarView.setBackgroundResource(res);
		}
	}

	/**
	 * Apply the specified drawable to the system navigation bar.
	 *
	 * @param drawable The drawable to use as the background, or null to remove it.
	 */
	@SuppressWarnings("deprecation")
	public void setNavBarTintDrawable(Drawable drawable) {
		if (translucentNavigation) {
			navBarView.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Apply the specified alpha to the system navigation bar.
	 *
	 * @param alpha The alpha to use
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setNavBarTintAlpha(float alpha) {
		if (translucentNavigation) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				navBarView.setAlpha(alpha);
			}
		}
	}

	/**
	 * Get the system bar configuration.
	 *
	 * @return The system bar config.
	 */
	public SystemBarConfig getConfig() {
		return config;
	}

	/**
	 * Is tinting enabled for the system status bar?
	 *
	 * @return True if enabled, False otherwise.
	 */
	public boolean isStatusBarEnabled() {
		return statusBarEnabled;
	}

	/**
	 * Is tinting enabled for the system navigation bar?
	 *
	 * @return True if enabled, False otherwise.
	 */
	public boolean isNavBarEnabled() {
		return navBarEnabled;
	}

	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		if (translucentNavigation && !config.isTablet()) {
			params.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(SystemBarTintManager.TRANSLUCENT_SHADE_COLOR);
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		FrameLayout.LayoutParams params;
		if (config.isTablet()) {
			params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(SystemBarTintManager.TRANSLUCENT_SHADE_COLOR);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	/**
	 * Class which describes system bar sizing and other characteristics for the current
	 * device configuration.
	 */
	public static class SystemBarConfig {

		private static final String STATUS_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String NAV_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME =
				StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String NAV_BAR_WIDTH_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
		private static final String SHOW_NAV_BAR_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
		private final boolean inPortrait;
		private final float smallestWidthDp;
		private final int statusBarHeight;
		private final int actionBarHeight;
		private final boolean hasNavBar;
		private final int navBarHeight;
		private final int navBarWidth;
		private final boolean translucentStatusFlag;
		private final boolean translucentNavFlag;

		private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
			Resources res = activity.getResources();
			inPortrait = (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
			smallestWidthDp = computeSmallestWidthDp(activity);
			statusBarHeight = getDimensionByName(res, StringDecoder.decode(new byte[]{}, new byte[]{}));
			actionBarHeight = computeActionBarHeight(activity);
			navBarHeight = computeNavBarHeight(activity);
			navBarWidth = computeNavBarWidth(activity);
			hasNavBar = (navBarHeight > 0);
			translucentStatusFlag = translucentStatusBar;
			translucentNavFlag = traslucentNavBar;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeActionBarHeight(Context context) {
			int result = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				TypedValue tv = new TypedValue();
				context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
				result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
			}
			return result;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeNavBarHeight(Context c) {
			int result = 0;
			Resources res = c.getResources();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (hasNavBarInSystem(c)) {
					result = getDimensionByName(res,
							inPortrait ? NAV_BAR_HEIGHT_RES_NAME : NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME
					);
				}
			}
			return result;
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private int computeNavBarWidth(Context c) {
			int result = 0;
			Resources res = c.getResources();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (hasNavBarInSystem(c)) {
					result = getDimensionByName(res, NAV_BAR_WIDTH_RES_NAME);
				}
			}
			return result;
		}

		/**
		 * Does the current device show a navigation bar?
		 *
		 * @return True if a navigation bar is shown, False otherwise.
		 */
		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		private boolean hasNavBarInSystem(Context c) {
			Resources mResources = c.getResources();
			int resourceId = mResources.getIdentifier(SystemBarConfig.SHOW_NAV_BAR_RES_NAME,
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (resourceId != 0) {
				boolean hasNav = mResources.getBoolean(resourceId);
				// check override flag (see static block)
                if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sNavBarOverride))
                {
                    hasNav = false;
                }
                else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sNavBarOverride))
                {
                    hasNav = true;
                }

				return hasNav;
			} else // fallback: check for a permanent menu key
			{
				return !ViewConfiguration.get(c).hasPermanentMenuKey();
			}
		}

		private int getDimensionByName(Resources res, String name) {
			int result = 0;
			int resourceId = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (resourceId > 0) {
				result = res.getDimensionPixelSize(resourceId);
			}
			return result;
		}

		private float computeSmallestWidthDp(Activity activity) {
			DisplayMetrics metrics = new DisplayMetrics();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			} else {
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			}
			float widthDp = metrics.widthPixels / metrics.density;
			float heightDp = metrics.heightPixels / metrics.density;
			return Math.min(widthDp, heightDp);
		}

		/**
		 * Should a navigation bar appear at the bottom of the screen in the current
		 * device configuration? A navigation bar may appear on the right side of
		 * the screen in certain configurations.
		 *
		 * @return True if navigation should appear at the bottom of the screen, False otherwise.
		 */
		public boolean isTablet() {
			return smallestWidthDp >= 600 || inPortrait;
		}

		/**
		 * Get the height of the system status bar.
		 *
		 * @return The height of the status bar (in pixels).
		 */
		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		/**
		 * Get the height of the action bar.
		 *
		 * @return The height of the action bar (in pixels).
		 */
		public int getActionBarHeight() {
			return actionBarHeight;
		}

		/**
		 * Does this device have a system navigation bar?
		 *
		 * @return True if this device uses soft key navigation, False otherwise.
		 */
		public boolean hasNavBar() {
			return hasNavBar;
		}

		/**
		 * Get the height of the system navigation bar.
		 *
		 * @return The height of the navigation bar (in pixels). If the device does not have
		 * soft navigation keys, this will always return 0.
		 */
		public int getNavBarHeight() {
			return navBarHeight;
		}

		/**
		 * Get the width of the system navigation bar when it is placed vertically on the screen.
		 *
		 * @return The width of the navigation bar (in pixels). If the device does not have
		 * soft navigation keys, this will always return 0.
		 */
		public int getNavBarWidth() {
			return navBarWidth;
		}

		/**
		 * Get the layout inset for any system UI that appears at the top of the screen.
		 *
		 * @param withActionBar True to include the height of the action bar, False otherwise.
		 * @return The layout inset (in pixels).
		 */
		public int getPixelInsetTop(boolean withActionBar) {
			return (translucentStatusFlag ? statusBarHeight : 0)
					+ (withActionBar ? actionBarHeight : 0);
		}

		/**
		 * Get the layout inset for any system UI that appears at the bottom of the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getPixelInsetBottom() {
			return translucentNavFlag && isTablet() ? navBarHeight : 0;
		}

		/**
		 * Get the layout inset for any system UI that appears at the right of the screen.
		 *
		 * @return The layout inset (in pixels).
		 */
		public int getPixelInsetRight() {
			return translucentNavFlag && !isTablet() ? navBarWidth : 0;
		}
	}

}
