/*
 * Wraps an INativeAdRender so that its ad container sits inside a NativeAdContainer from the
 * com.qq.e ads SDK. The constructor builds the wrapper container and moves the delegate's
 * container view into it. If that view was already attached, the wrapper takes its place in the
 * parent. Every interface method except getAdContainer forwards to the delegate, and
 * getAdContainer returns the wrapper container instead. Each method measures the wall-clock time
 * around its body and prints it with a decoded suffix when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * add NativeAdContainer to fit gdt
 */
public class AdViewWrapper implements INativeAdRender {

    /**
     * Supplies every view and setting except the outer container; it is fixed at construction.
     */
    protected final INativeAdRender delegate;
    /**
     * Created once in the constructor and always holds the delegate's container view as a child,
     * so callers get this outer view rather than the delegate's own.
     */
    protected final NativeAdContainer container;

    /**
     * Requires a non-null delegate whose getAdContainer() returns a non-null view, since its
     * context and parent are read right away.
     */
    public AdViewWrapper(INativeAdRender delegate){
        this.delegate = delegate;
        ViewGroup view = delegate.getAdContainer();
        container = new NativeAdContainer(view.getContext());
        // With no parent, the view is only moved into the wrapper, and the caller must attach the
        // result of getAdContainer() itself.
        if(view.getParent() != null){
            ViewGroup parent = (ViewGroup) view.getParent();
            // The index is taken before removal so the wrapper goes back into the same slot; a
            // view at index 2 is removed and the wrapper is added at index 2, which keeps the
            // sibling order.
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            // Passing the old view's layout params gives the wrapper the size and placement the
            // view had in that parent.
            parent.addView(container, index, view.getLayoutParams());
            // Replaced because the old params belonged to the previous parent; MATCH_PARENT makes
            // the view fill the wrapper.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs on both branches, so the view always ends up as the wrapper's only child from this
        // constructor.
        container.addView(view);

    }

    /**
     * Same pattern as every method below: time the delegate call, print only above the threshold,
     * and return the delegate's value unchanged.
     */
    @Override
    public TextView getTitleTextView() {
        long timestart = System.currentTimeMillis();
        TextView __tmpValue = delegate.getTitleTextView();
        long costTime = System.currentTimeMillis() - timestart;
        // The elapsed milliseconds are compared against this fixed constant, and the print runs
        // only when the constant is exceeded.
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public ImageView getIconImageView() {
        long timestart = System.currentTimeMillis();
        ImageView __tmpValue = delegate.getIconImageView();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public TextView getDescriptionTextView() {
        long timestart = System.currentTimeMillis();
        TextView __tmpValue = delegate.getDescriptionTextView();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public TextView getButtonTextView() {
        long timestart = System.currentTimeMillis();
        TextView __tmpValue = delegate.getButtonTextView();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public View getCloseButton() {
        long timestart = System.currentTimeMillis();
        View __tmpValue = delegate.getCloseButton();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public ImageView getImageView() {
        long timestart = System.currentTimeMillis();
        ImageView __tmpValue = delegate.getImageView();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public int getLayoutId() {
        long timestart = System.currentTimeMillis();
        int __tmpValue = delegate.getLayoutId();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    /**
     * Only the delegate changes its views; the wrapper keeps no copy of the flag.
     */
    @Override
    public void setShowAdTag(boolean hasAd) {
        long timestart = System.currentTimeMillis();
        delegate.setShowAdTag(hasAd);
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapper and not the delegate's container, so views that the SDK registers on it
     * are inside the NativeAdContainer.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long timestart = System.currentTimeMillis();
        NativeAdContainer __tmpValue = container;
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast: a caller that asks for any ViewGroup type other than NativeAdContainer
        // or its supertypes gets a ClassCastException at its own call site.
        return (T)__tmpValue;
    }

    @Override
    public ImageView getAdTagImageView() {
        long timestart = System.currentTimeMillis();
        ImageView __tmpValue = delegate.getAdTagImageView();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    /**
     * Comes from the delegate and not from the wrapper container, though both were built from the
     * same view's context.
     */
    @Override
    public Context getContext() {
        long timestart = System.currentTimeMillis();
        Context __tmpValue = delegate.getContext();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public ViewGroup getMediaContainer() {
        long timestart = System.currentTimeMillis();
        ViewGroup __tmpValue = delegate.getMediaContainer();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    /**
     * The parameter is passed through unchanged, whatever its name suggests.
     */
    @Override
    public void setShowCloseButton(boolean hasAd) {
        long timestart = System.currentTimeMillis();
        delegate.setShowCloseButton(hasAd);
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCustomView() {
        long timestart = System.currentTimeMillis();
        View __tmpValue = delegate.getCustomView();
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __tmpValue;
    }

    @Override
    public void setEnableClick(boolean hasAd) {
        long timestart = System.currentTimeMillis();
        delegate.setEnableClick(hasAd);
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ad binding is left entirely to the delegate, and the wrapper keeps no reference to the
     * controller.
     */
    @Override
    public void setNativeAd(BaseAdController<?> ad) {
        long timestart = System.currentTimeMillis();
        delegate.setNativeAd(ad);
        long costTime = System.currentTimeMillis() - timestart;
        if (costTime > 1685521947586L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
