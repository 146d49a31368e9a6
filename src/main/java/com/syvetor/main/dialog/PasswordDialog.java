/*
 * Builds a password prompt once and shows it on demand. OK compares the typed text with PASSWORD
 * and runs onPassed only on an exact match. On a mismatch the dialog simply closes.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.syvetor.vipgift.StringDecoder;

/**
 * Asks for the debug password; the given action runs only when the password matches.
 */
public class PasswordDialog {

    /**
     * Decoded once, when the class loads, and shared by every dialog.
     */
    private static final String PASSWORD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final AlertDialog dialog;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        EditText input = new EditText(activity);
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The comparison uses exact, case-sensitive String.equals. A mismatch shows no
                    // message and calls nothing.
                    if (PASSWORD.equals(input.getText().toString())) {
                        onPassed.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
