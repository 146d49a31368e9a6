/*
 * Checks that MustCheckPermissionActivity, given a granted answer for the storage permission,
 * finishes with RESULT_OK.
 */
package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    @Test
    public void aGrantedStorageAnswerClosesTheScreenWithOk() {
        // The activity is built without setup, so no lifecycle method runs and only the
        // permission-result callback is exercised.
        MustCheckPermissionActivity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class).get();

        screen.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
