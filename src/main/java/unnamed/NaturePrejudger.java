package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * Gives the ad core the verdict whether the user came through the organic ("nature") channel.
 */
public interface NaturePrejudger {

    void prejudge(PrejudgeNatureBean prejudgeNatureBean, Callback callback);

    interface Callback {
        void onResult(boolean isNature);
    }
}
