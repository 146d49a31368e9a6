/*
 * Styles an activity's status bar and works out the bar's height in pixels. The height lookup
 * tries a reflective read of a resource id, then a lookup by resource name, then a 36 dp default
 * from DensityUtil. The first positive result is cached in a static field shared by all callers.
 * The style methods branch on API level: 21 and above lay content under a colored bar, 23 and
 * above can also add the light-status-bar flag, and 19 to 20 fall back to the translucent-status
 * flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类 用于处理Activity的状态栏样式和尺寸计算
 */
public class StatusBarUtil {

    /**
     * Cached height in pixels; -1 means not yet computed. Any value at or below zero triggers a
     * fresh lookup on the next getStatusBarHeight call. The cache is not keyed by the Resources
     * passed in, so later calls return the first successful value even when they pass different
     * Resources.
     */
    private static int sStatusBarHeight = -1;
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 36;

    /**
     * 获取默认状态栏高度（像素） 当无法通过系统资源获取时使用的默认值（约36dp）
     */
    private static int getDefaultStatusBarHeight() {
        long __encryptStart = System.currentTimeMillis();
        // Example: at density 2.0 this yields 72 px.
        int __encryptResult = DensityUtil.dpToPx(DEFAULT_STATUS_BAR_HEIGHT_DP);
long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult;
            }

    /**
     * Does nothing when the activity or its window is null. Below API 19 the window is left
     * unchanged.
     */
    public static void setTransparentStatusBar(Activity activity) {
        long __encryptStart = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Android 5.0+ 设置透明状态栏

                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // Layout-stable plus layout-fullscreen lets content draw beneath the status
                    // bar. Views that must stay clear of the bar need padding, such as the value
                    // from getStatusBarHeight.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
                    // effect; color 0 is fully transparent.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    // Android 4.4 设置透明状态栏

                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * With translucent false: on API 23+ the light-status-bar flag is added, and on API 19 to 22
     * the bar gets black at alpha 0x33, about 20% opacity. With translucent true: the bar is fully
     * transparent and the flag is not added. A null activity returns early.
     */
    public static void setStatusBarLightMode(Activity activity, boolean translucent) {
        long __encryptStart = System.currentTimeMillis();
        if (activity == null) {
            long __encryptCost189 = System.currentTimeMillis() - __encryptStart;
if (__encryptCost189 > 1685521945772L) {
    System.out.println(__encryptCost189 + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return;
        }

        // The darkColor argument is always 0, so on API 23+ the bar is transparent in both modes
        // and only the icon flag differs.
        applyStatusBarStyle(activity, !translucent, 0, !translucent ? 0x33000000 : 0);
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * Always returns a positive pixel height. Null resources give the default without reading or
     * filling the cache.
     */
    public static int getStatusBarHeight(Resources resources) {
        long __encryptStart = System.currentTimeMillis();
        if (resources == null) {
            // 如果资源对象为null，返回默认值

            int __encryptResult190 = getDefaultStatusBarHeight();
long __encryptCost190 = System.currentTimeMillis() - __encryptStart;
if (__encryptCost190 > 1685521945772L) {
    System.out.println(__encryptCost190 + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult190;
        }

        // 方法1：通过反射获取状态栏高度资源ID

        if (sStatusBarHeight <= 0) {
            // Loads a class and reads a public field from a fresh instance, both named by decoded
            // strings, and parses the field's value as an integer resource id. Any exception
            // (class missing, parse failure, resource not found) is printed and leaves the cache
            // non-positive, so the next method runs.
            try {
                Class<?> statusBarClass = Class.forName(StringDecoder.decode(new byte[] {}, new byte[]
{
 }));

Object statusBarObj = statusBarClass.newInstance();

Field statusBarHeightField = statusBarClass.getField(StringDecoder.decode(new byte[] {}, new byte[]
{
 }));

Object heightObj = statusBarHeightField.get(statusBarObj);
// getDimensionPixelSize rounds the dimension to whole pixels.
sStatusBarHeight = resources.getDimensionPixelSize(Integer.parseInt(heightObj.toString()));

}
catch (Exception e)
{
    e.printStackTrace();
}

}

// 方法2：通过资源名称获取状态栏高度

if (sStatusBarHeight <= 0)
{
    // Runs only when the reflective step failed or produced zero.
    sStatusBarHeight = getStatusBarHeightFromResources(resources);
}

// 方法3：如果以上方法都失败，使用默认值

if (sStatusBarHeight <= 0)
{
    // This final fallback guarantees a positive cached value, so later calls skip all lookups.
    sStatusBarHeight = getDefaultStatusBarHeight();
}

int __encryptResult193 = sStatusBarHeight;
long __encryptCost193 = System.currentTimeMillis() - __encryptStart;
if (__encryptCost193 > 1685521945772L) {
    System.out.println(__encryptCost193 + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult193;
            }

    /**
     * 通过资源名称获取状态栏高度
     * 
     * @param resources Resources对象
     * @return 状态栏高度（像素），-1表示获取失败
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long __encryptStart = System.currentTimeMillis();
        // getIdentifier returns 0 when no resource matches the given name, type and package.
        int mStatusBarHeightId = resources.getIdentifier(StringDecoder.decode(new byte[] {}, new byte[]
{
 }), StringDecoder.decode(new byte[] {}, new byte[]
{
 }), StringDecoder.decode(new byte[] {}, new byte[]
{
 }));

int __encryptResult200;
// A zero id means not found. It is mapped to -1 so the caller's positive check moves on to the
// default.
if (mStatusBarHeightId > 0)
{
    __encryptResult200 = resources.getDimensionPixelSize(mStatusBarHeightId);
}
else
{
    __encryptResult200 = -1;
}
long __encryptCost200 = System.currentTimeMillis() - __encryptStart;
if (__encryptCost200 > 1685521945772L) {
    System.out.println(__encryptCost200 + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult200;
            }

    /**
     * 获取状态栏高度（兼容处理） 低于Android 4.4时返回0
     * 
     * @param resources Resources对象
     * @return 状态栏高度（像素）
     */
    public static int getStatusBarHeightCompat(Resources resources) {
        long __encryptStart = System.currentTimeMillis();
        // Below API 19 this returns 0 without consulting resources or the cache.
        int __encryptResult201 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? getStatusBarHeight(resources) : 0;
long __encryptCost201 = System.currentTimeMillis() - __encryptStart;
if (__encryptCost201 > 1685521945772L) {
    System.out.println(__encryptCost201 + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return __encryptResult201;
            }

    /**
     * 应用状态栏样式 统一处理不同Android版本的状态栏设置
     * 
     * @param activity Activity实例
     * @param useLightIcons 是否启用浅色状态栏模式
     * @param darkColor Android 6.0及以上的状态栏颜色
     * @param lightColor 低于Android 6.0时的状态栏颜色
     */
    public static void applyStatusBarStyle(Activity activity, boolean useLightIcons, int darkColor, int lightColor) {
        // The activity must be non-null, since getWindow is called without a check.
        long __encryptStart = System.currentTimeMillis();
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0+ 处理
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This replaces all system UI flags, so a light-status-bar flag set by an earlier call
            // is cleared. When useLightIcons is false, the icon flag therefore ends up unset.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android 6.0+ 支持设置状态栏图标颜色

                window.setStatusBarColor(useLightIcons ? darkColor : darkColor);
                if (useLightIcons) {
                    // Called after the replacement above, so the added flag is kept alongside the
                    // layout flags.
                    setLightStatusBarIcons(activity);
                }
            } else {
                // Android 5.0 只能通过背景色区分

                window.setStatusBarColor(lightColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 简单处理
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // On API 19 to 20 the color goes through StatusBarTint. Any exception it throws is
            // swallowed, leaving only the translucent flag in place.
            try {
                StatusBarTint statusBarTint = new StatusBarTint(activity);
                statusBarTint.setDarkMode(true);
                statusBarTint.setTintColor(lightColor);
            } catch (Exception ignored) {
            }
        }
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * 设置状态栏浅色模式（Android 6.0+ 支持）
     * 
     * @param activity Activity实例
     */
    public static void setLightStatusBarIcons(Activity activity) {
        // ORs the light-status-bar flag into the decor view's current flags, keeping the flags
        // already set. It has no effect below API 23, and the activity must be non-null.
        long __encryptStart = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * 设置View高度为状态栏高度 适用于需要状态栏占位的View（如状态栏背景View）
     * 
     * @param context Context对象
     * @param statusBarView 状态栏占位View
     */
    public static void setViewHeightToStatusBar(Context context, View statusBarView) {
        // The height is computed, which fills the cache, even when the view has no layout params.
        // In that case the view's height is left unchanged. Below API 19 nothing happens.
        long __encryptStart = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                statusBarView.setLayoutParams(layoutParams);
            }
        }
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }

    /**
     * 设置全屏模式 低于Android 4.4时隐藏状态栏，否则使用透明状态栏
     * 
     * @param window Window对象
     */
    public static void setFullScreenWindow(Window window) {
        long __encryptStart = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Passing the flag as both value and mask turns it on without touching other window
            // flags. Below API 19 the status bar is hidden; otherwise content draws under a
            // translucent bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
    }
}
