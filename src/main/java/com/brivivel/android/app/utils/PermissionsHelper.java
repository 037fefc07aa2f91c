package com.brivivel.android.app.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.brivivel.android.app.fragments.PermissionHelperFragment;

/**
 * Asks for runtime permissions from any activity: a headless {@link PermissionHelperFragment} is attached to the
 * activity once, receives the system's answer and reports it to the listener.
 */
public final class PermissionsHelper {

    private static final String FRAGMENT_TAG = "PermissionsHelper.PermissionHelperFragment";

    public interface PermissionListener {
        void onPermissionsGranted();

        void onPermissionsRejected();
    }

    private PermissionsHelper() {
    }

    public static void requestPermissions(FragmentActivity activity, String[] permissions, PermissionListener listener) {
        if (Utils.permissionGranted(activity, permissions)) {
            listener.onPermissionsGranted();
            return;
        }

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PermissionHelperFragment fragment = (PermissionHelperFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionHelperFragment();
            fragmentManager.beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();
        }
        fragment.requestPermissions(activity, permissions, listener);
    }
}
