package unnamed;

import android.app.Activity;

/**
 * A page that runs the game: the bridge forwards back presses and resume/pause to the game when enabled.
 */
public interface CocosHost {

    Activity getActivity();

    void enableOnBackPressed(boolean enable);

    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);

    boolean onBackPressed();
}
