// Stand-in for UpdatePlugin's InstallNotifier (org.lzh.framework.updatepluginlib): asks to install the downloaded APK.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class InstallPrompt {

    protected File apkFile;

    private Context context;

    public abstract Dialog create(Activity activity);

    public void install(Activity activity) {
        context = activity.getApplicationContext();
        Dialog dialog = create(activity);
        if (dialog != null) {
            dialog.show();
        }
    }

    /** starts the system installer on the downloaded APK */
    public void confirm() {
        if (context == null || apkFile == null) {
            return;
        }
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName(), apkFile) : Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public void cancel() {
    }
}
