// Stand-in for UpdatePlugin's CheckNotifier (org.lzh.framework.updatepluginlib): tells of an available update.
// Nothing in the app asks for an update check, so confirm and cancel only close the prompt.
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class UpdatePrompt {

    /** the update this prompt is about */
    protected UpdateInfo update;

    public abstract Dialog create(Activity activity);

    public void confirm() {
    }

    public void cancel() {
    }
}
