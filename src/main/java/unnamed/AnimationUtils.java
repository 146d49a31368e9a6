/*
 * Builds and plays view animations: the create methods return unstarted AnimationSet objects for
 * the caller to pass to View.startAnimation, while playTextAnimation, animateHeight and shake
 * start their animations themselves. makeSceneTransition turns an optional shared view into an
 * activity-transition options Bundle. The static interpolators are shared state, and
 * playTextAnimation reuses two of them across every call. The constructor throws, so the class is
 * used only through its static methods.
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

import java.util.ArrayList;
import java.util.List;

public class AnimationUtils {
    private static BounceInterpolator bounceInterpolator = new BounceInterpolator();
    private static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * A tension of 4 pushes further past the end value than the default tension of 2 before
     * settling. Both scale animators in playTextAnimation share this one instance.
     */
    private static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
    /**
     * Always throws, so any attempt to instantiate the class, including from a subclass
     * constructor, fails at runtime.
     */
    public AnimationUtils() {
        throw new UnsupportedOperationException(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Fades from transparent to opaque over 100 ms while growing from 80% to full size over 150
     * ms. The set lasts as long as its longest child, 150 ms, and the caller must start it.
     */
    public static AnimationSet createPopIn(Context context) {
        long nStartTime = System.currentTimeMillis();
        AnimationSet popInAnimSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Pivot 0.5 RELATIVE_TO_SELF on both axes puts the pivot at the view's centre, so the view
        // grows evenly outward instead of from its top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        popInAnimSet.addAnimation(alphaAnimation);
        popInAnimSet.addAnimation(scaleAnimation);
        // An AnimationSet built from a Context with null attributes shares its interpolator, so
        // this bounce replaces the children's default interpolators.
        popInAnimSet.setInterpolator(new BounceInterpolator());
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return popInAnimSet;
    }

    /**
     * Scales from half size to full size around the centre over 3000 ms with a bounce. The
     * returned set holds only the scale animation, so the view's opacity is not animated.
     */
    public static AnimationSet createScaleIn(Context context) {
        long nStartTime = System.currentTimeMillis();
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        // Fill-after keeps the full-size transform once the animation ends. Fill-before false
        // means the half-size start transform is not applied before the animation begins.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        animationSet.addAnimation(scaleAnimation);
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return animationSet;
    }

    /**
     * Mirrors createPopIn by fading from opaque to transparent in 100 ms and shrinking to 80% in
     * 150 ms under a shared overshoot. Fill-after is not set, so the view snaps back to visible
     * when the animation ends. The caller must hide the view itself if it should stay gone.
     */
    public static AnimationSet createPopOut(Context context) {
        long nStartTime = System.currentTimeMillis();
        AnimationSet popOutAnimSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(100);
        scaleAnimation.setDuration(150);
        popOutAnimSet.addAnimation(alphaAnimation);
        popOutAnimSet.addAnimation(scaleAnimation);
        popOutAnimSet.setInterpolator(new OvershootInterpolator());
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return popOutAnimSet;

    }

    public static AnimationSet createSlideUp(Context context) {
        long nStartTime = System.currentTimeMillis();
        AnimationSet slideUpAnimSet = new AnimationSet(context, null);
        // The Y values are fractions of the view's own height. Y runs from 1 (one full height
        // below its resting place) to 0, so the view slides up into position over 250 ms. For a
        // 300 px tall view, it starts 300 px lower.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 1f,TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(250);
        slideUpAnimSet.addAnimation(translateAnimation);
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return slideUpAnimSet;
    }

    public static AnimationSet createSlideDown(Context context) {
        long nStartTime = System.currentTimeMillis();
        AnimationSet slideDownAnimSet = new AnimationSet(context, null);
        // This is the reverse of createSlideUp: Y runs from 0 to 1 own height, so the view moves
        // down by its full height over 250 ms and leaves its resting place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,
                0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 1f);
        translateAnimation.setDuration(250);
        slideDownAnimSet.addAnimation(translateAnimation);
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return slideDownAnimSet;
    }

    /**
     * Starts a two-phase animation on the TextView immediately. First, one float property runs
     * from 0 to 360 for 250 ms. Then two more properties run together from 0.2 to 1 for another
     * 250 ms, so the whole sequence takes about 500 ms.
     */
    public static void playTextAnimation(TextView textView, AnimatorListenerAdapter animatorListener) {
        long nStartTime = System.currentTimeMillis();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(textView,  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),  0f, 360f);
        rotate.setDuration(250);
        rotate.setInterpolator(accelerateInterpolator);

        ObjectAnimator scale1 = ObjectAnimator.ofFloat(textView,  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scale1.setDuration(250);
        scale1.setInterpolator(overshootInterpolator);

        ObjectAnimator scale2 = ObjectAnimator.ofFloat(textView, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), 0.2f, 1f);
        scale2.setDuration(250);
        scale2.setInterpolator(overshootInterpolator);
        // The listener is attached only to the second-phase animator. It therefore sees start at
        // about 250 ms and end at about 500 ms, and never sees events from the first phase.
        scale2.addListener(animatorListener);

        // scale1 and scale2 start together only after rotate finishes. Dropping after(rotate)
        // would run all three at once.
        animatorSet.play(scale1).with(scale2).after(rotate);
        animatorSet.start();
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the options Bundle for a shared-element activity launch. If atSharedView is null, the
     * pair list stays empty and the options carry no shared element. transitionName must match the
     * name given to the shared view in the target activity for the two to be paired.
     */
    public static Bundle makeSceneTransition(Activity activity, View atSharedView, String transitionName) {
        long nStartTime = System.currentTimeMillis();
        List<Pair<View, String>> pairs = new ArrayList<>();
        if (atSharedView != null) {
            pairs.add(Pair.create(atSharedView, transitionName));
        }
        Bundle bundle = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity,
                        pairs.toArray(new Pair[pairs.size()])).toBundle();
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return bundle;
    }

    /**
     * Animates the view's layout height from its current height to targetHeight over iDuration
     * milliseconds. The optional listener receives the animator's lifecycle callbacks.
     */
    public static void animateHeight(final View view, int targetHeight, long iDuration, Animator.AnimatorListener
            animatorListener) {
        long nStartTime = System.currentTimeMillis();
        // The start height is read once, before the animation starts. A view that has not been
        // laid out yet reports 0 and would grow from 0.
        final int initialHeight = view.getHeight();
        final int height = targetHeight;

        // The integers 1 to 100 are used as a percentage. Each frame divides by 100, so the
        // fraction runs from 0.01 to 1.0 and the height changes in at most 100 distinct steps.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                {
                    long nStartTime = System.currentTimeMillis();
                    float fFraction = ((Integer)animation.getAnimatedValue()).intValue() / 100f;
                    IntEvaluator intEvaluator = new IntEvaluator();
                    // IntEvaluator computes start + fraction × (end − start). For example, with an
                    // initial height of 200 px, a target of 400 px and an animated value of 50,
                    // the fraction is 0.5 and the height is 300 px.
                    view.getLayoutParams().height = intEvaluator.evaluate(fFraction, initialHeight,
                            height);
                    // Assigning the height field on the existing LayoutParams does not trigger a
                    // layout pass by itself. Without requestLayout the new height would not show
                    // until some other layout happened.
                    view.requestLayout();
                    {
                        long nEndTime = System.currentTimeMillis();
                        long TIMEOUT = 1685521945785L;
                        if (nEndTime - nStartTime > TIMEOUT) {
                            System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        });
        // A null listener is skipped, so callers may pass null when they need no callbacks.
        if(animatorListener != null) {
            valueAnimator.addListener(animatorListener);
        }
        valueAnimator.setDuration(iDuration).start();
        {
            long nEndTime = System.currentTimeMillis();
            long TIMEOUT = 1685521945786L;
            if (nEndTime - nStartTime > TIMEOUT) {
                System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts a horizontal jiggle on the view right away. The int constructor uses absolute pixels,
     * so the view moves 5 px left and back.
     */
    public static void shake(View v) {
        {
            long nStartTime = System.currentTimeMillis();
            TranslateAnimation animation = new TranslateAnimation(0, -5, 0, 0);
            OvershootInterpolator interpolator=new OvershootInterpolator();
            animation.setInterpolator(interpolator);
            animation.setDuration(100);
            // Three repeats in REVERSE mode make four passes: left, back, left, back. The view
            // ends at its start position after about 400 ms.
            animation.setRepeatCount(3);
            animation.setRepeatMode(Animation.REVERSE);
            v.startAnimation(animation);
            {
                long nEndTime = System.currentTimeMillis();
                long TIMEOUT = 1685521945786L;
                if (nEndTime - nStartTime > TIMEOUT) {
                    System.out.println(nEndTime-nStartTime+ com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
