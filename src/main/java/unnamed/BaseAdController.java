/*
 * Base for ad controllers that wrap one ad object of type T, expose its text and media through
 * accessors, and forward show, click and show-failure events to an IAdListener on the main thread.
 * Views are bound in one of two ways: a caller passes a view list to bindViews, or showAdView
 * schedules a 200 ms fallback that binds the single view it was given. Both ways go through
 * bindViews. That method cancels any pending fallback and uses the dispatched flag so that
 * onBindViews runs at most once per instance. Subclasses supply the content accessors and override
 * the onBindView and onBindViews hooks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** base class for AdControllers */
public abstract class BaseAdController<T> {
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The wrapped ad object, set only by the constructor and available to subclasses for their
     * accessors.
     */
    protected T adData;
    protected IAdListener listener;
    /**
     * Bound to the main looper, so the delayed fallback bind runs on the main thread whichever
     * thread built the controller.
     */
    protected Handler handler;
    /**
     * Set to true on the first bindViews call and never reset here, so it limits onBindViews to
     * one call per instance.
     */
    private boolean dispatched;
    protected List<String> extraKeys;
    /**
     * Stored by setStyle and never read in this class, so any use of it is left to subclasses.
     */
    protected AdStyle style;

    /**
     * The listener goes through setListener, so a subclass override of setListener also sees the
     * initial value.
     */
    public BaseAdController(T adData, IAdListener adListener) {
        this.adData = adData;
        setListener(adListener);
        handler = new Handler(Looper.getMainLooper());
        dispatched = false;
    }

    public abstract void destroy();

    public abstract int getAdTag();

    public abstract String getTitle();
    
    public void setStyle(AdStyle style) {
        long start= System.currentTimeMillis();
        this.style = style;
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The posted callback reads the listener field when it runs, so a listener swapped in by
     * setListener before then receives the event.
     */
    public void notifyAdShowed() {
        long start= System.currentTimeMillis();
        ThreadHelper.postToMainThread(this::doNotifyAdShowed, false);
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With a null listener the event is dropped without any error.
     */
    private void doNotifyAdShowed() {
        long start= System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like notifyAdShowed: the click is forwarded on the main thread to whichever listener
     * is set when the callback runs.
     */
    public void notifyAdClicked() {
        long start= System.currentTimeMillis();
        ThreadHelper.postToMainThread(this::doNotifyAdClicked, false);
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doNotifyAdClicked() {
        long start= System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The lambda captures errorInfo, so the same object reaches the listener later on the main
     * thread.
     */
    public void reportShowFailed(ErrorInfo errorInfo) {
        long start= System.currentTimeMillis();

        ThreadHelper.postToMainThread(() -> {
            dispatchShowFailed(errorInfo);
        }, false);
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only an IAdListener2 receives the ErrorInfo. A plain IAdListener gets the no-argument
     * callback, so the error details are not passed to it.
     */
    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long start= System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2)listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The onBindView hook runs at once. The pending bind can be cancelled by bindViews. For
     * example, showAdView at 0 ms and bindViews with three views at 100 ms means onBindViews gets
     * those three views. With no bindViews call, at 200 ms onBindViews gets a list holding only
     * this view.
     */
    public void showAdView(ViewGroup parent, View view) {
        long start= System.currentTimeMillis();
        onBindView(parent, view);

        // bind the single view after a short delay unless bindViews was called meanwhile
        handler.postDelayed(() -> prepareAndBind(view,parent),200);
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The view is wrapped in a one-element list and passed through bindViews, not straight to
     * onBindViews, so the once-only guard still applies. If binding already happened, only the
     * warning is logged.
     */
    private void prepareAndBind(View view, ViewGroup parent) {
        long start= System.currentTimeMillis();
    
        List<View> viewList = new ArrayList<>();
        viewList.add(view);
    
        bindViews(parent, viewList);
        AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * removeCallbacksAndMessages(null) clears everything queued on this handler, including the
     * fallback from showAdView. An explicit call made before the 200 ms delay therefore wins. A
     * second call only logs a warning.
     */
    public void bindViews(ViewGroup parent, List<View> viewList) {
        long start= System.currentTimeMillis();

        handler.removeCallbacksAndMessages(null);
        // views are bound only once
        if (!dispatched) {
            dispatched = true;
            onBindViews(parent, viewList);
        } else {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the listener currently in use, which may be null.
     */
    public IAdListener getListener() {
        long start= System.currentTimeMillis();
        IAdListener l = listener;
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public void setListener(IAdListener l) {
        long start= System.currentTimeMillis();
        this.listener = l;
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default no-op hook that showAdView calls synchronously before it schedules the fallback
     * bind.
     */
    protected void onBindView(ViewGroup parent, View view) {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default no-op hook. It receives the views from the first bindViews call, or the single-view
     * list from the fallback.
     */
    protected void onBindViews(ViewGroup parent, List<View> views) {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Optional accessor. This default and the three that follow it return null for subclasses that
     * have no such field.
     */
    public String getLabel() {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    abstract public String getAdPlatform();
    abstract public String getDescription();
    public String getSubtitle() {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    abstract public String getIconUrl();
    public String getFootnote() {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    abstract public List<String> getImageUrlList();


    /**
     * toJson reads getBtnText, not this method, so overriding only this one does not change the
     * JSON output.
     */
    public String getButtonText() {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    abstract public String getAdSource();
    /** button text */
    abstract public String getBtnText();

    public abstract boolean isDownloadApp();

    /**
     * Five accessors fill the object in order. Under org.json a null value passed to put removes
     * the key, so a null title or description leaves that key out. A JSONException stops the
     * remaining puts and is swallowed, so the caller can get a partly filled object rather than an
     * exception.
     */
    public JSONObject toJson() {
        long start= System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrlList());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBtnText());
        } catch (JSONException e) { }
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    abstract public View getVideoView();

    /**
     * Subclasses can override this to return a different view-tag resource id.
     */
    protected int getRenderTagId() {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return R.id.tag_native_render;
    }

    /**
     * Default returns null, so callers must handle the case where a subclass provides no
     * container.
     */
    protected ViewGroup getContainer(ViewGroup rootView) {
        long start= System.currentTimeMillis();
        long end= System.currentTimeMillis();
        if (end - start > 1685521945408L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
