/*
 * Asks for runtime permissions on behalf of a listener and reports the outcome back to it. If the
 * permissions are already held, the listener is told at once. Otherwise the request is sent now if
 * the fragment is resumed, or stored and sent in the next onResume. The listener is held only
 * weakly, so if it has been collected the result is dropped.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.utils.PermissionsHelper;
import com.brivivel.android.app.utils.Utils;

import java.lang.ref.WeakReference;

public class PermissionHelperFragment extends Fragment {

    /**
     * Used to tell this fragment's own results apart from other requests in
     * onRequestPermissionsResult.
     */
    private static int PERMISSION_HELPER_REQUEST_CODE = 39;

    private WeakReference<PermissionsHelper.PermissionListener> permissionListenerRef;
    private boolean shouldRequestOnResume = false;
    private String[] permissions;

    public void requestPermissions(Context context, String[] permissions, PermissionsHelper.PermissionListener listener) {
        if (Utils.permissionGranted(context, permissions)) {
            // The grant is reported synchronously, and no listener reference is kept.
            listener.onPermissionsGranted();
        } else {
            permissionListenerRef = new WeakReference<>(listener);
            // Requests are sent only while the fragment is resumed; otherwise they wait for
            // onResume.
            if (isResumed()) {
                requestPermissions(permissions, PERMISSION_HELPER_REQUEST_CODE);
            } else {
                this.permissions = permissions;
                // A later call made before resume overwrites the stored permissions and listener,
                // so only the latest call is sent.
                shouldRequestOnResume = true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == PERMISSION_HELPER_REQUEST_CODE && permissionListenerRef != null) {
            PermissionsHelper.PermissionListener listener = permissionListenerRef.get();

            if (listener != null) {
                // The outcome is decided by checking the permissions again, not from grantResults;
                // any permission still missing counts as a rejection.
                if (Utils.permissionGranted(getActivity(), permissions)) {
                    listener.onPermissionsGranted();
                } else {
                    listener.onPermissionsRejected();
                }
            }
        }

        if (permissionListenerRef != null) {
            // The reference is cleared after every result, so at most one callback is delivered
            // per request.
            permissionListenerRef.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldRequestOnResume) {
            // The flag is reset before requesting, so later resumes do not send the same request
            // again.
            shouldRequestOnResume = false;
            requestPermissions(permissions, PERMISSION_HELPER_REQUEST_CODE);
        }
    }
}
