/*
 * Declares injection entry points for the two camera fragments; each call fills that fragment's
 * presenter dependency.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;

public interface PhotoComponent {

    void inject(PhotoCameraFragment fragment);

    void inject(CropPhotoFragment fragment);

}
