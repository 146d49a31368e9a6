/*
 * Sends permission requests for MustCheckPermissionActivity in the PermissionsDispatcher pattern.
 * For each of two permission sets it calls the granted callback if the set is already held. If a
 * rationale is due, it hands the activity a PermissionRequest. Otherwise it asks the system with
 * that set's request code. onPermissionResult routes the system's answer back by request code to
 * the granted, never-ask-again or denied callback. The listeners hold the activity weakly, so a
 * pending rationale request does not keep a destroyed activity alive.
 */
package com.syvetor.business.permission;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionRequester {

    private PermissionRequester() {
    }

    /**
     * The two codes must differ, because onPermissionResult uses them alone to tell the results
     * apart.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;
    private static final String[] STORAGE_PERMISSIONS = new String[]{};
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{};

    static void requestStoragePermission(MustCheckPermissionActivity target) {
        // Already granted: no dialog is shown and the activity goes straight to its granted
        // callback.
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StorageListener(target));
        } else {
            // The answer arrives later through the activity's onRequestPermissionsResult with
            // STORAGE_REQUEST_CODE.
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Same three-way decision as the storage request, using the phone-state set, code and
     * callbacks.
     */
    static void requestPhoneStatePermission(MustCheckPermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStateListener(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Request codes other than the two above fall through the switch and are ignored.
     */
    static void onPermissionResult(MustCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions needs every entry granted; a partial grant takes the denial
                // branches.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageNeverAskAgain();
                } else {
                    target.onStorageDenied();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                // Mirrors the storage case for the phone-state set.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    target.onStorageNotPhoneStateNeverAskAgain();
                } else {
                    target.onStorageNotPhoneStateDenied();
                }
                break;
        }
    }

    /**
     * Returned to the activity when a storage rationale is due; proceed re-asks, and cancel counts
     * as a denial.
     */
    private static final class StorageListener implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StorageListener(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            // If the activity has been collected, the request is dropped silently.
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }

    }

    /**
     * Phone-state counterpart of StorageListener, using the phone-state code and denial callback.
     */
    private static final class PhoneStateListener implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private PhoneStateListener(MustCheckPermissionActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            // A collected activity makes cancel a no-op, so no denial timestamp is saved.
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageNotPhoneStateDenied();
        }

    }

}
