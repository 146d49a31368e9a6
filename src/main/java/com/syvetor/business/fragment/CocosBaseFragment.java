/*
 * Base for fragments hosting Cocos content. It forwards resume, pause and back-press events to the
 * Cocos service as script calls, each passed through runWhenAttached. Two flags, set through the
 * CocosHost setters, decide whether lifecycle events are forwarded (on by default) and whether
 * back presses are taken over (off by default).
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosHost;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosHost {
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            runWhenAttached(() -> {
                ServiceRouter.getInstance().getCocosService().callScript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            runWhenAttached(() -> {
                ServiceRouter.getInstance().getCocosService().callScript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }


    @Override
    public boolean onBackPressed() {
        // When taken over, it returns true right after handing the script call to runWhenAttached,
        // so super.onBackPressed does not run.
        if (takeOverBackPressed) {
            runWhenAttached(() -> {
                ServiceRouter.getInstance().getCocosService().callScript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
