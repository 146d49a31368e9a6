package com.syvetor.business.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * A loading dialog that covers the whole page with a message; the back key closes it only when allowed,
 * and it is see-through when asked.
 */
public class CoverPageLoadingDialog extends LayoutDialog {

    private final boolean isTranslate;

    public CoverPageLoadingDialog(Activity activity, String content, boolean canBack, boolean isTranslate) {
        super(activity, R.layout.business_dialog_cover_page_loading);
        this.isTranslate = isTranslate;
        setCancelable(canBack);
        setCanceledOnTouchOutside(false);
        ((TextView) contentView.findViewById(R.id.loading_tv)).setText(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        contentView.setBackgroundColor(isTranslate ? Color.TRANSPARENT : Color.WHITE);
    }
}
