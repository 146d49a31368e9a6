package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import unnamed.ServiceRouter;

/**
 * The debug entry shown as the main service's banner view: a tap asks for the debug password.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText("Debug");
        setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ServiceRouter.getInstance().getMainService().launchFromActivity((Activity) getContext());
            }
        });
    }
}
