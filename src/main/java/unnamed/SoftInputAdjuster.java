/*
 * Resizes the activity's first content child to the visible window height while the soft keyboard
 * covers part of the screen. A global layout listener recomputes the visible height on each layout
 * pass and resets the child's height only when it changes. detach removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {
    private final FrameLayout content;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private FrameLayout.LayoutParams contentParams;
    private int lastVisibleHeight;

    public SoftInputAdjuster(Activity activity) {
        content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {

        int visibleHeight = computeVisibleHeight();
        // requestLayout triggers another global layout, and this check stops that pass from
        // relaying out again.
        if (visibleHeight != lastVisibleHeight) {
            int contentHeight = content.getMeasuredHeight();
            int heightDifference = contentHeight - visibleHeight;
            // For example, content 2000 and visible 1200 give a difference of 800, which is above
            // 500, so the height becomes 1200; visible 1900 gives 100 and restores 2000.
            if (heightDifference > (contentHeight / 4)) {// 说明该软键盘弹出
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Adds the status bar height back, since the visible frame's height excludes
                    // it.
                    contentParams.height = contentHeight - heightDifference + StatusBarUtil.getStatusBarHeight(content.getResources());
                } else {
                    contentParams.height = contentHeight - heightDifference;
                }
            } else {
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();//重新布局
            lastVisibleHeight = visibleHeight;
        }

    }

    //计算可视区域高度
    private int computeVisibleHeight() {

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int i = r.bottom - r.top;

        return i;
    }

    //移除全局布局监听
    public void detach() {

        // The listener is nulled after removal, so a second call does nothing.
        if (globalLayoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
    }
}
