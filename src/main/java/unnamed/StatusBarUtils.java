/*
 * Status bar helpers for an Activity. The bar height is measured once and cached in a static
 * field, and it feeds the margin, padding and height adjusters. Colour setting branches on API
 * level: 21 and above set the window's bar colour, while 19 and 20 rely on a SystemBarTintManager
 * overlay view. On 23 and above the light-status-bar flag can be set, cleared or tested
 * separately.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具：状态栏高度、颜色以及内容边距的设置。
 */
public class StatusBarUtils {

    /**
     * 状态栏高度
     */
    private static int statusBarHeight = 0;

    /**
     * 初始化保存状态栏高度
     */
    public static void initStatusBarHeight(Activity mActivity) {

        // Measuring happens only while the cache holds 0 or less. Once it is positive, the value
        // is reused for every Activity for the life of the process.
        if (statusBarHeight <= 0) {

            Rect rect = new Rect();
            // The visible frame's top edge lies just below the status bar, so rect.top is taken as
            // the bar height.
            mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //状态栏高度
            statusBarHeight = rect.top;
            if (statusBarHeight <= 0) {
                Resources mResources = mActivity.getResources();
                // If the name resolves to no resource, the identifier is 0 and
                // getDimensionPixelSize throws Resources.NotFoundException to the caller.
                int resourceId = mResources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = mResources.getDimensionPixelSize(resourceId);
            }

        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity mActivity) {

        //未获取过，先获取
        if (statusBarHeight <= 0) {
            // Lazy measurement, so callers need not call initStatusBarHeight first.
            initStatusBarHeight(mActivity);
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏颜色；lightMode 为 true 时在 API 23 及以上使用深色状态栏字体。
     * hueName 用于 API 23 及以上，hueValue 用于更低版本。
     */
    public static void applyStatusBarColor(Activity acti, boolean lightMode, int hueName, int hueValue) {
        Window window = acti.getWindow();
        // Three paths: 21 and above colour the window's bar directly, 19 and 20 tint an overlay,
        // and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0及以上
            //清除透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // This replaces every earlier system UI flag, including the light-status bit, which is
            // why setLightStatusBar runs afterwards to add it back.
            window.getDecorView().setSystemUiVisibility(option);
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // hueName is used only on 23 and above; hueValue serves both 21–22 and 19–20.
            if (Build.VERSION.SDK_INT >= 23) {
                //设置状态栏颜色
                window.setStatusBarColor(hueName);
                //设置状态栏字体颜色
                if (lightMode) {
                    setLightStatusBar(acti);
                }
            } else {
                //设置状态栏颜色
                window.setStatusBarColor(hueValue);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any failure building the tint overlay is swallowed, and the bar colour is simply
            // left unchanged.
            try {
                SystemBarTintManager mSystemBarTintManager = new SystemBarTintManager(acti);
                //启用状态栏着色
                mSystemBarTintManager.setStatusBarEnabled(true);
                mSystemBarTintManager.setStatusBarColor(hueValue);
            } catch (Exception e) {
            }
        }
    }


    /**
     * 设置状态栏字体颜色
     */
    public static void setLightStatusBar(Activity acti) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = acti.getWindow().getDecorView();
            // OR keeps the other visibility flags and adds only the light-bar bit.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void clearLightStatusBar(Activity acti) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = acti.getWindow().getDecorView();
            // AND with the inverted bit removes only the light-bar flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isLightStatusBar(Activity acti) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = acti.getWindow().getDecorView();
            int visibility = decor.getSystemUiVisibility();
            // The mask test is true only when the light bit is set, whatever the other flags are.
            return (visibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            return false;
        }
    }

    /**
     * 透明状态栏
     */
    public static void setTranslucentStatusBar(Activity acti) {
        // On 21 and above the bar is drawn transparent over content laid out beneath it. On 19 and
        // 20 only the tint overlay is hidden; no window flag is set here.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = acti.getWindow();
                //clear FLAG_TRANSLUCENT_STATUS flag:
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                window.getDecorView().setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                try {
                    SystemBarTintManager mSystemBarTintManager = new SystemBarTintManager(acti);
                    //关闭状态栏着色
                    mSystemBarTintManager.setStatusBarEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 给内容设置一个状态栏一样高的上边距，避免被状态栏盖住。
     */
    public static void setContentTopMargin(Activity acti) {

        int statusBarHeight = getStatusBarHeight(acti);
        // The first child of the content frame is the layout the Activity passed to
        // setContentView.
        View contentView = (View) acti.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            View view = ((ViewGroup) contentView).getChildAt(0);
            if (view != null) {
                // The cast is not caught; params of another type throw ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                // The margin is set to the height, not added to it, so a repeat call leaves the
                // same value.
                lp.topMargin = statusBarHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * 给View设置一个状态栏一样高的上边距，避免被状态栏盖住。
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity acti, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(acti);
            // Errors such as null or non-margin layout params are printed and otherwise ignored.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = statusBarHeight;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给View设置一个状态栏一样高的上内边距，避免被状态栏盖住。
     */
    public static void setViewTopPadding(Activity acti, View view) {

        try {
            int statusBarHeight = getStatusBarHeight(acti);
            // Replaces only the top padding; the left, right and bottom padding are kept.
            view.setPadding(
                    view.getPaddingLeft(),
                    statusBarHeight,
                    view.getPaddingRight(),
                    view.getPaddingBottom());

            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View 高度 = 状态栏高度
     */
    public static void addStatusBarHeightToView(Activity acti, View view) {

        setViewHeightPlusStatusBar(acti, view, 0);
    }

    /**
     * View 高度 = 状态栏高度 + otherHeight
     */
    public static void setViewHeightPlusStatusBar(Activity acti, View view, int otherHeight) {
        try {
            int statusBarHeight = getStatusBarHeight(acti);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            //状态栏高度 +otherHeight
            lp.height = statusBarHeight + otherHeight;
            view.setLayoutParams(lp);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内容顶部边距
     */
    public static void clearContentTopMargin(Activity acti) {

        int status_bar_height = getStatusBarHeight(acti);
        View mContentView = (View) acti.findViewById(android.R.id.content);
        if (mContentView instanceof ViewGroup) {
            View mContentChild0 = (View) ((ViewGroup) mContentView).getChildAt(0);
            if (mContentChild0 != null) {
                FrameLayout.LayoutParams mFrameLayoutParams = (FrameLayout.LayoutParams) mContentChild0.getLayoutParams();
                // Subtracts only when the margin is at least the bar height. With a 72 px bar, a
                // margin of 72 becomes 0 while a margin of 40 is left alone, which undoes
                // setContentTopMargin without going negative.
                if (mFrameLayoutParams != null
                        && mFrameLayoutParams.topMargin >= status_bar_height) {
                    mFrameLayoutParams.topMargin -= status_bar_height;
                    mContentChild0.setLayoutParams(mFrameLayoutParams);
                }
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor2(Activity acti, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            // Unlike applyStatusBarColor, this path sets the colour without touching window flags
            // or layout flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
                //21以上直接设置statusBar颜色
                Window window = acti.getWindow();
                window.setStatusBarColor(statusColor);
            } else {
                // On 19 and 20 the overlay only appears if the window is already translucent;
                // failures are printed and skipped.
                try {
                    //生成一个状态栏的管理类
                    SystemBarTintManager mSystemBarTintManager = new SystemBarTintManager(acti);
                    mSystemBarTintManager.setStatusBarEnabled(true);
                    mSystemBarTintManager.setStatusBarColor(statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
