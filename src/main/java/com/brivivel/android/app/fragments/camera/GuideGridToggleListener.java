/*
 * Forwards each check-state change of a ToggleImageButton to the camera presenter to show or hide
 * the guide grid; instances come only from create, because the constructor is private.
 */
package com.brivivel.android.app.fragments.camera;

import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.widget.ToggleImageButton;

final class GuideGridToggleListener implements ToggleImageButton.OnCheckedStateChanged {

    private final CameraPresenter presenter;

    private GuideGridToggleListener(final CameraPresenter presenter) {
        this.presenter = presenter;
    }

    static ToggleImageButton.OnCheckedStateChanged create(final CameraPresenter presenter) {
        return new GuideGridToggleListener(presenter);
    }

    @Override
    public void onCheckedStateChanged(final boolean checked) {
        presenter.showGuideGrid(checked);
    }
}
