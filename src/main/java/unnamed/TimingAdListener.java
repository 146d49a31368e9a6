/*
 * Implements each of the thirteen IAdListener2 callbacks shown with the same body and ignores
 * every argument. Each callback reads the clock twice in a row and takes the difference. It prints
 * that difference with a decoded suffix only when it exceeds 1685521945414 milliseconds; otherwise
 * the callback returns with no other effect. Passing an instance therefore gives no reaction to
 * loads, clicks, shows, closes, video progress or rewards, apart from that check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class TimingAdListener implements IAdListener2 {
    /**
     * The two clock reads run back to back, so the difference is normally 0 or a few milliseconds
     * and the print branch is not taken.
     */
    @Override
    public void onAdLoaded() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message s is not read, so a failed load has the same effect as a successful one.
     */
    @Override
    public void onAdFailed(String s) {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onAdClicked() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is the no-argument variant; the ErrorInfo overload further down has the same body, so
     * either form of show failure is handled alike.
     */
    @Override
    public void onAdShowFailed() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward success is not acted on, just as onStimulateFail does nothing with its error.
     */
    @Override
    public void onStimulateSuccess() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * errorInfo is ignored, like the message in onAdFailed.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The extraReward argument is not read, so no extra reward is granted or recorded here.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error is ignored, so a failed reward step has the same effect as onStimulateSuccess.
     */
    @Override
    public void onStimulateFail(ErrorInfo error) {
        final long startTimeMillis = System.currentTimeMillis();

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945414L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
