/*
 * Contract for switching between the camera and crop fragments, passing a Bundle of arguments.
 */
package com.brivivel.android.app.fragments.camera;

import android.os.Bundle;

public interface PhotoFragmentManager {
    enum FragmentType {
        CAMERA,
        CROP,
    }
    void switchFragment(FragmentType mode, Bundle args);
}
