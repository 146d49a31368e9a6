/*
 * Renders a web page's action-bar buttons into a container and passes taps back to the page as
 * JavaScript. updateButtons takes one of two paths. For a plain list it inflates one view per
 * button, showing an icon, text, or an icon plus caption according to the button's type. For a
 * "more" list it inflates a single overflow view whose tap opens an ActionBarButtonWindow, and
 * that window reports back through onButtonClick. Taps are resolved by index against the stored
 * buttonList, so clicks depend on the most recent updateButtons call. release drops the web view,
 * the container and the popup.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ButtonClickListener {

    private BaseWebView webView;
    public ActionBarButtonList buttonList;
    private LinearLayout container;
    /**
     * Overflow popup, created the first time a "more" list arrives and reused by later
     * updateButtons calls.
     */
    private ActionBarButtonWindow moreWindow;
    public Context context;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    /**
     * Clears every child of the container first, so repeated calls don't stack buttons. The list,
     * container and web view stored here are the ones onButtonClick reads later.
     */
    public void updateButtons(ActionBarButtonList actionBarButtonList, LinearLayout container, BaseWebView webView) {
        buttonList = actionBarButtonList;
        this.webView = webView;
        this.container = container;
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        if (!actionBarButtonList.isMoreType()) {
            int index = 0;
            for (ActionBarButtonBean actionBarButtonBean : actionBarButtonList.getButtons()) {
                RelativeLayout buttonLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(buttonLayout);
                // Type 0 shows only the icon and type 1 only the text. Any other value shows the
                // icon plus the getText caption in text2.
                if (actionBarButtonBean.getType() == 0) {
                    Glide.with(buttonLayout.getContext()).load(actionBarButtonBean.getSrc()).into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (actionBarButtonBean.getType() == 1) {
                    ((TextView) buttonLayout.findViewById(R.id.text)).setText(actionBarButtonBean.getSrc());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(buttonLayout.getContext()).load(actionBarButtonBean.getSrc()).into((ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonLayout.findViewById(R.id.text2)).setText(actionBarButtonBean.getText());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (actionBarButtonBean.hasRedPoint()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag holds the list position: the third button gets tag 2, which onClick
                // reads back to find its bean and script.
                buttonLayout.setTag(index);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        onButtonClick(index);

                        // The bean is fetched from buttonList at click time, so after a later
                        // updateButtons an old view's tag is resolved against the new list.
                        ActionBarButtonBean actionBarButtonBean1 = buttonList.getButtons().get(index);
                        if (actionBarButtonBean1.hasRedPoint()) {
                            actionBarButtonBean1.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                index++;
            }
        } else {
            RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreLayout);
            if (actionBarButtonList.hasRedpoint()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // Keeping one popup means each update refills the same window instead of building a
            // new one.
            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.setButtons(actionBarButtonList.getButtons(), ActionBarButtonController.this);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset moves the popup left by its own width, then right by 30% of the
                    // anchor's width. With a 300px popup and a 100px anchor that is -300 + 30 =
                    // -270.
                    moreWindow.showAsDropDown(moreLayout,
                            -moreWindow.getWidth() + (int) (moreLayout.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int index) {
        // Returns without effect while webView is null, which is the state before any update and
        // after release().
        if (webView == null || buttonList.getButtons().get(index) == null) {
            return;
        }
        ActionBarButtonBean buttonBean = buttonList.getButtons().get(index);
        // The decoded prefix is prepended to the button's own script before the web view evaluates
        // it.
        String sourceCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        WebViewHelper.evaluateJs(webView, sourceCode + buttonBean.getJavascript());
        //如果按钮没有红点了，那么移除更多按钮中得红点
        if (buttonList.isMoreType()) {
            if (!buttonList.hasRedpoint()) {
                // Child 0 is the single overflow view added in the "more" branch, so only its
                // badge is hidden here.
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Nulls the views and the popup so the controller no longer holds them. buttonList is kept,
     * and onButtonClick returns early once webView is null.
     */
    public void release() {
        webView = null;
        container = null;
        if (moreWindow != null) {
            moreWindow.release();
            moreWindow = null;
        }
    }
}
