/*
 * Builds a progress dialog for the given context and marks it non-cancelable, so the back key and
 * outside touches do not dismiss it. The caller must show it and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.widget.ProgressDialog;

import com.syvetor.vipgift.StringDecoder;

public class DialogHelper {
    public static AlertDialog createProgressDialog(Context context) {
        long __encryptStart = System.currentTimeMillis();
        AlertDialog dlg = new ProgressDialog(context);
        dlg.setCancelable(false);
        long __encryptCost = System.currentTimeMillis() - __encryptStart;
if (__encryptCost > 1685521945772L) {
    System.out.println(__encryptCost + StringDecoder.decode(new byte[] {}, new byte[] {}));
}
return dlg;
        }
}
