/*
 * Forwards each check-state change of a ToggleImageButton to the camera presenter as the new flash
 * setting; instances come only from create, because the constructor is private.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.widget.ToggleImageButton;

final class FlashToggleListener implements ToggleImageButton.OnCheckedStateChanged {

    private final CameraPresenter presenter;

    private FlashToggleListener(final CameraPresenter presenter) {
        this.presenter = presenter;
    }

    static ToggleImageButton.OnCheckedStateChanged create(final CameraPresenter presenter) {
        return new FlashToggleListener(presenter);
    }

    @Override
    public void onCheckedStateChanged(boolean checked) {
        // A true state asks the presenter to enable the flash, false to disable it.
        presenter.enableFlash(checked);
    }
}
