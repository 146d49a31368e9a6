/*
 * Abstract AppProvider base that stores the Application given to init and returns that same object
 * from both getters.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public abstract class AppBase implements AppProvider {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        // Returns null until init runs.
        return mApplication;
    }

}
