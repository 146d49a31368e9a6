/*
 * Contract for an Application that init sets and later callers read back.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppProvider {

    void init(Application application);

    Application getApplication();

    Context getApplicationContext();

}
