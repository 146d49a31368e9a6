/*
 * Static helpers for view animation. The factory methods return AnimationSet objects combining
 * fade, scale and slide for callers to start. The other methods run property animators, a height
 * change or a shake directly on the given view. Interpolators kept in static fields are reused by
 * the rotate entrance. A further method builds a scene-transition options bundle for launching an
 * activity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimations {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 overshoots further past the end value than the default tension of 2.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4f);


    /**
     * Throws on construction so the class is used only through its static methods.
     */
    public ViewAnimations() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AnimationSet createFadeScaleIn(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Scales from 80% to full size around the view's center (pivots at 0.5 of its own width
        // and height).
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);


        // The fade ends after 100 ms while the scale runs to 150 ms, so the view is fully opaque
        // before it reaches full size.
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);


        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        // This interpolator is set on the whole set rather than on each child animation.
        animationSet.setInterpolator(new BounceInterpolator());

        return animationSet;
    }

    public static AnimationSet createZoomBounce(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        new AlphaAnimation(0, 1);
        // Grows from half size to full size around the view's center.
        ScaleAnimation zoomin = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        zoomin.setDuration(3000);
        // fillAfter keeps the view at its final scale once the 3-second animation ends.
        zoomin.setFillAfter(true);
        zoomin.setFillBefore(false);
        zoomin.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(zoomin);

        return animationSet;
    }

    public static AnimationSet createFadeScaleOut(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);


        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);


        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setInterpolator(new OvershootInterpolator());

        return animationSet;
    }

    public static AnimationSet createSlideUp(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Moves on Y from one full own height below its position to its resting place, over 250
        // ms.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(250);
        animationSet.addAnimation(anim);

        return animationSet;
    }

    public static AnimationSet createSlideDown(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        // Mirror of the slide up: moves from the resting place down by one full own height.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        anim.setDuration(250);
        animationSet.addAnimation(anim);

        return animationSet;
    }

    public static void playRotateEntrance(final TextView view, AnimatorListenerAdapter adapter) {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0, 360);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleX.setDuration(250);
        scaleX.setInterpolator(overshootInterpolator);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.2f, 1);
        scaleY.setDuration(250);
        scaleY.setInterpolator(overshootInterpolator);
        // The listener is attached only to scaleY, which runs last together with scaleX, so it is
        // notified at the end of the whole sequence.
        scaleY.addListener(adapter);

        // Rotation runs first for 250 ms, then both scales run together for another 250 ms, 500 ms
        // in all.
        set.play(scaleX).with(scaleY).after(rotate);
        set.start();

    }

    public static Bundle makeSceneTransitionBundle(Activity activity, View view, String transitionName) {
        List<Pair<View, String>> pairs = new ArrayList<>();

        // With a null view the array is empty, giving a transition bundle with no shared elements.
        if (view != null) {
            pairs.add(Pair.create(view, transitionName));
        }
        ActivityOptionsCompat activityTransitionOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()]));

        return activityTransitionOptions.toBundle();
    }

    public static void animateHeight(final View view, final int finalHeight, long duration, Animator.AnimatorListener animatorListener) {
        // The starting height is read once, before the animator starts, and stays fixed for every
        // frame.
        int startingHeight = view.getHeight();

        // Values from 1 to 100 act as a percentage, so the first frame is already 1% of the way
        // and the start height is never set exactly.
        ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Example: from 200 to 400 with value 50, fraction 0.5 gives 200 + 0.5 * 200 =
                // 300.
                float fraction = (Integer) valueAnimator.getAnimatedValue() / 100f;
                IntEvaluator evaluator = new IntEvaluator();
                // Requires the view to already have layout params; each frame writes the height
                // and requests a new layout.
                view.getLayoutParams().height = evaluator.evaluate(fraction, startingHeight, finalHeight);
                view.requestLayout();
            }
        });

        if (animatorListener != null) {
            anim.addListener(animatorListener);
        }

        anim.setDuration(duration).start();
    }

    public static void shake(View v) {
        // Moves 5 pixels left; with 3 repeats in reverse mode it runs 4 passes of 100 ms (left,
        // back, left, back) and ends where it started.
        TranslateAnimation shake = new TranslateAnimation(0, -5, 0, 0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(3);
        shake.setRepeatMode(Animation.REVERSE);
        v.startAnimation(shake);
    }
}
