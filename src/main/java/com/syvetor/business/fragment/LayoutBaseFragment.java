package com.syvetor.business.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A page part built from a layout and placed into a container of its host activity, which forwards
 * resume, pause, back and destroy to it. Work asked for before it is attached waits until it is.
 */
public abstract class LayoutBaseFragment {

    private Activity hostActivity;
    private View rootView;
    private final List<Runnable> pendingRunnables = new ArrayList<>();

    protected abstract int getLayoutId();

    protected void onViewCreated(View view) {
    }

    public void attach(Activity activity, ViewGroup container) {
        hostActivity = activity;
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
        container.addView(rootView);
        onViewCreated(rootView);
        List<Runnable> pending = new ArrayList<>(pendingRunnables);
        pendingRunnables.clear();
        for (Runnable runnable : pending) {
            runnable.run();
        }
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public View getView() {
        return rootView;
    }

    public boolean isAttached() {
        return hostActivity != null;
    }

    public void runWhenAttached(Runnable runnable) {
        if (isAttached()) {
            runnable.run();
        } else {
            pendingRunnables.add(runnable);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
        pendingRunnables.clear();
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;
        hostActivity = null;
    }
}
