/*
 * A header bar laid over page content that starts fully transparent and fades in as the page
 * scrolls. applyConfig reads a JSON object to choose whether the bar is shown, its title, colours,
 * background image or colour, a style and a target height; applyStyle turns the style into flags.
 * onScrolled turns each scroll offset into an alpha and, through the host's ActionBarCallback,
 * flips the status bar between light and dark around an alpha of 0.6. applyConfig calls the
 * callback in modes 1 and 2 without a null check, so setTitleAndCallback must run before it.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class CommonCoveredActionBar extends FrameLayout {

    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private TextView titleView;
    private ImageView backButton;
    private LinearLayout menuContainer;
    private View statusBarView;
    private ActionBarCallback callback;
    private float currentAlpha;
    private boolean scrollAdaptive;
    private boolean lightStyle;
    private int scrollRange;
    private int totalHeight;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.rl_content);
        backgroundImage = findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        menuContainer = findViewById(R.id.ll_menu_container);
        DeviceInfoUtils.setHeightFromReflection(AppUtils2.getApplication(), statusBarView);
        // The bar starts invisible; only onScrolled raises its alpha.
        setAlpha(0);
        // Default fade distance in pixels, replaced by applyConfig when the configured height is
        // larger than totalHeight.
        scrollRange = 200;
        // Pixel height of the status bar plus the bar itself, used as the fade baseline and as the
        // background image height.
        totalHeight = DeviceInfoUtils.getDimensionFromReflection(getContext()) + getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }

    private void setTitle(String title) {
        // A null or empty title keeps whatever text is already shown.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(@ColorInt final int color) {
        titleView.setTextColor(color);
    }

    public void setOnBackClickListener(OnClickListener onClickListener) {
        if (null != backButton) {
            backButton.setOnClickListener(onClickListener);
        }
    }

    public void showBackButton() {
        ViewAnimUtils.showWithAnim(backButton);
    }

    private void hideBackButton() {
        ViewAnimUtils.hideWithAnim(backButton);
    }

    private void setContentBackground(@ColorInt final int color) {
        contentLayout.setBackgroundColor(color);
    }

    public void setTitleAndCallback(String title, ActionBarCallback callback) {
        setTitle(title);
        this.callback = callback;
    }

    private void loadBackgroundImage(String url) {
        // The image is stretched to totalHeight, so it also fills the status bar area above the
        // bar.
        backgroundImage.getLayoutParams().height = totalHeight;
        Glide.with(getContext()).load(url).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void applyConfig(JSONObject jsonObject) {
        int mode = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String title = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int titleColor = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                0);
        final int backgroundColor = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0xffffffff);

        String bgUrl = jsonObject.optString(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        int style = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 1);

        int height = jsonObject.optInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);

        // The configured height is in dp. If it converts to 350 px and totalHeight is 150 px,
        // scrollRange becomes 200, so the bar is fully opaque after scrolling 200 px; a smaller
        // height keeps the previous range.
        height = DisplayUtils.dpToPx(height);

        int diff = height - totalHeight;
        if (diff > 0) {
            scrollRange = diff;
        }

        // Mode 1 shows this bar and hides the host's menu. Mode 2 hides the bar and asks the host
        // to show its own back button. Any other value only hides the bar.
        switch (mode) {
            case 1:
                callback.setMenuVisibility(GONE);
                setVisibility(VISIBLE);

                applyStyle(style);

                break;
            case 2:
                callback.setBackVisibility(VISIBLE);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
        }
        setTitle(title);

        // Zero, the default when the key is missing, means no title colour was configured.
        if (titleColor != 0) {
            setTitleColor(titleColor);
        }

        // A background image URL takes precedence over the background colour.
        if (TextUtils.isEmpty(bgUrl)) {
            setContentBackground(backgroundColor);
        } else {
            loadBackgroundImage(bgUrl);
        }
    }

    private void applyStyle(int style) {
        // lighMode picks the white title and the business_common_action_bar_back icon. lightStyle
        // sets the starting status bar look and which way the 0.6 threshold flips it.
        // scrollAdaptive enables flipping while scrolling. Style 1 and unknown values fall to the
        // default branch.
        boolean lighMode = false;
        switch (style) {
            case 2:
                lightStyle = false;
                scrollAdaptive = false;
                lighMode = true;
                break;
            case 3:
                lightStyle = true;
                scrollAdaptive = true;
                lighMode = true;
                break;
            case 4:
                lightStyle = true;
                scrollAdaptive = false;
                break;
            default:
                lightStyle = false;
                scrollAdaptive = true;
                break;
        }
        // The starting status bar look is the opposite of the alpha-above-threshold case in
        // updateStatusBarStyle, matching a bar that begins at alpha 0.
        callback.setStatusBarLight(!lightStyle);
        setTitleColor(lighMode ? Color.WHITE : getResources().getColor(R.color.color_222222));
        // The back icon is only swapped while the button is visible.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(lighMode ?
                    R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }

    public void onScrolled(int dy) {
        // dy is taken as an absolute offset: with dy 120 and scrollRange 200 the alpha is 0.6,
        // which is not above the threshold, so the status bar keeps its transparent-state look.
        currentAlpha = dy / (float) scrollRange;
        setAlpha(currentAlpha);
        updateStatusBarStyle(currentAlpha);
    }

    private void updateStatusBarStyle(float alpha) {
        // When scrollAdaptive is false, the status bar stays as applyStyle set it.
        if (scrollAdaptive) {
            if (lightStyle) {
                if (alpha > 0.6f) {
                    callback.setStatusBarLight(true);
                } else {
                    callback.setStatusBarLight(false);
                }
            } else {
                if (alpha > 0.6f) {
                    callback.setStatusBarLight(false);
                } else {
                    callback.setStatusBarLight(true);
                }
            }
        }
    }

    /**
     * Re-applies the status bar look for the last alpha, so a host can restore it after changing
     * it elsewhere.
     */
    public void refresh() {
        updateStatusBarStyle(currentAlpha);
    }

    /**
     * Implemented by the host screen, which owns the menu, the back button and the status bar.
     */
    public interface ActionBarCallback {
        void setMenuVisibility(int visibility);

        void setBackVisibility(int visibility);

        void setStatusBarLight(boolean isLight);
    }
}
