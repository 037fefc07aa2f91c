/*
 * Camera screen with a square viewfinder. It shows the presenter's preview view, flash and
 * guide-grid toggles, front/back switching, capture and picking from the gallery. A captured photo
 * goes to the crop fragment with its file marked for deletion on retake. Camera and storage write
 * permissions are both required; without them a panel explains what is missing, and its button
 * either requests the permissions or opens app settings when prompts are blocked. The presenter is
 * attached in onStart and detached in onStop. The preview runs only from onResume, and only with
 * permissions, until onPause.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.ToggleImageButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.github.florent37.camerafragment.internal.ui.view.AspectFrameLayout;

import javax.inject.Inject;

public class PhotoCameraFragment extends Fragment
        implements CameraPresenter.View {

    @Inject
    CameraPresenter presenter;

    @BindView(R.id.top_bar) View topBar;
    @BindView(R.id.bottom_bar) View bottomBar;
    @BindView(R.id.grid) ToggleImageButton showHideGridToggle;
    @BindView(R.id.flash_mode) ToggleImageButton flashModeToggle;

    @BindView(R.id.camera_view_container) AspectFrameLayout cameraViewContainer;
    @BindView(R.id.camera_grid_view) View guideGridView;

    @BindView(R.id.take_photo) ImageButton photoBtn;
    @BindView(R.id.switch_camera) ImageButton switchCameraButton;

    @BindView(R.id.camera_access_btn) BrivivelButton cameraAccessBtn;
    @BindView(R.id.camera_access_text) TextView cameraAccessText;
    @BindView(R.id.camera_access_title) TextView cameraAccessTitle;
    @BindView(R.id.empty_permission) View emptyPermissions;

    @BindView(R.id.progress) MaterialProgressView progressView;

    /**
     * Host activity, nulled in onDetach, so startCropFragment checks it first.
     */
    private PhotoFragmentManager fragmentManager;
    /**
     * Set after a permission result so onResume stops requesting automatically and shows the
     * permission panel instead.
     */
    private boolean permissionAsked;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentManager = (PhotoFragmentManager) getActivity();
        BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);

        if (Utils.isAtLeastM()) {
            // On API 23+ clears every system UI visibility flag on the window's decor view.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Changes to either toggle are passed to the presenter through these listeners.
        showHideGridToggle.setCheckStateListener(GuideGridToggleListener.create(presenter));
        flashModeToggle.setCheckStateListener(FlashToggleListener.create(presenter));

        updatePhotoAccessTexts();
        createSquareViewFinder();
    }

    private void updatePhotoAccessTexts() {
        if (deniedTakePhoto()) {
            cameraAccessTitle.setText(R.string.camera_access_denied_title);
            cameraAccessBtn.setText(getString(R.string.enable_camera));
            cameraAccessText.setText(R.string.photo_take_permissions_denied_text);
            // A narrower text is used when exactly one permission is blocked and the other is
            // usable; otherwise the general text covers both.
            if (deniedCameraAccess() && !deniedStorageAccess() && PhotoUtils.isAbleToUseStorage(getActivity())) {
                cameraAccessText.setText(R.string.photo_take_permissions_denied_camera_text);
            } else if (deniedStorageAccess() && !deniedCameraAccess() && PhotoUtils.isAbleToUseCamera(getActivity())) {
                cameraAccessText.setText(R.string.photo_take_permissions_denied_storage_text);
            }
        } else {
            cameraAccessTitle.setText(R.string.camera_access_title);
            cameraAccessText.setText(R.string.photo_take_permissions_text);
            cameraAccessBtn.setText(getString(R.string.allow_camera));
        }
    }

    private void createSquareViewFinder() {
        final Point screenSize = Utils.getScreenSize(getActivity());
        // For example, on a 1080x1920 screen the side is 1080 and each bar is 420, so 420+1080+420
        // fills the height and the grid sits in a centred square.
        final int sideSize = Math.min(screenSize.x, screenSize.y);
        final int toppadding = Math.abs(screenSize.x - screenSize.y) / 2;

        Utils.setViewHeight(topBar, toppadding);
        Utils.setViewHeight(bottomBar, toppadding);
        Utils.setViewHeight(guideGridView, sideSize);
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With both permissions the panel is hidden and the preview starts; nothing below runs.
        if (PhotoUtils.isAbleToTakePhoto(getContext())) {
            photoBtn.setEnabled(true);
            topBar.setVisibility(View.VISIBLE);
            emptyPermissions.setVisibility(View.GONE);
            presenter.startCameraPreview();
            return;
        }

        updatePhotoAccessTexts();
        photoBtn.setEnabled(false);

        // The first time, the system is asked directly; once asked or blocked, the permission
        // panel is shown instead.
        if (!deniedTakePhoto() && !permissionAsked) {
            requestPermissions();
        } else {
            topBar.setVisibility(View.GONE);
            emptyPermissions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopCameraPreview();
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentManager = null;
    }

    @Override
    public void onCameraViewUpdated(final View cameraView,
                                    final double aspectRatio,
                                    final boolean hasOppositeCamera) {

        // The flip animation runs only when a preview is already shown and the button's rotation
        // disagrees with hasOppositeCamera. The view swap then waits for the animation to end.
        if (needCameraButtonSwitch(hasOppositeCamera)) {
            final Animator animator = AnimationUtils.flip(switchCameraButton, !hasOppositeCamera)
                    .setDuration(500L);
            animator.addListener(new AnimationUtils.CommonAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    switchCameraView(cameraView, aspectRatio, hasOppositeCamera);
                }
            });
            animator.start();
        } else {
            switchCameraView(cameraView, aspectRatio, hasOppositeCamera);
        }
    }

    /**
     * A rotation of 0 means not flipped. For example, when hasOppositeCamera is true and the
     * rotation is 0 a flip is needed; on the first preview the container is empty, so no flip is
     * done.
     */
    private boolean needCameraButtonSwitch(final boolean hasOppositeCamera) {
        return cameraViewContainer.getChildCount() != 0
                && ((hasOppositeCamera && switchCameraButton.getRotationY() == 0)
                || (!hasOppositeCamera && switchCameraButton.getRotationY() != 0));
    }

    private void switchCameraView(final View cameraView,
                                  final double aspectRatio,
                                  final boolean hasOppositeCamera) {
        // The old preview is removed first so the container holds exactly one camera view.
        cameraViewContainer.removeAllViews();
        cameraViewContainer.addView(cameraView);
        cameraViewContainer.setAspectRatio(aspectRatio);
        // A rotation of 180 records the flipped state for the next needCameraButtonSwitch check.
        if (hasOppositeCamera) {
            switchCameraButton.setRotationY(180f);
        }
    }

    @Override
    public void onFlashStateUpdated(final CameraPresenter.CameraFlashState flashMode) {
        // UNAVAILABLE hides the toggle and returns before show; the other two states set the
        // checked state and then show it.
        switch (flashMode) {
            case UNAVAILABLE:
                flashModeToggle.hide();
                return;
            case AVAILABLE:
                flashModeToggle.setChecked(false);
                break;
            case IN_USE:
                flashModeToggle.setChecked(true);
                break;
        }
        flashModeToggle.show();
    }

    @Override
    public void onGuideGridEnabled(final boolean enabled) {
        // INVISIBLE rather than GONE keeps the grid's square size in the layout.
        guideGridView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        showHideGridToggle.setChecked(enabled);
    }

    @Override
    public void onFrontCamera(final boolean front) {
        switchCameraButton.setVisibility(front ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPhotoCaptured(final Uri photoUri) {
        // Hides the progress started in onTakePhoto.
        progressView.hide();
        startCropFragment(photoUri, true);
    }

    private void startCropFragment(final Uri imageUri, final boolean replaceFile) {
        if (fragmentManager != null) {
            fragmentManager.switchFragment(
                    PhotoFragmentManager.FragmentType.CROP,
                    CropPhotoFragment.createArguments(imageUri, replaceFile));
        }
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        getActivity().finish();
    }

    @OnClick(R.id.take_photo)
    public void onTakePhoto() {
        // Without permissions a tap asks for them instead of capturing.
        if (!PhotoUtils.isAbleToTakePhoto(getContext())) {
            requestPermissions();
            return;
        }
        presenter.takePhoto();
        progressView.show();
    }

    @OnClick(R.id.camera_access_btn)
    void requestPermissions() {
        if (deniedTakePhoto()) {
            IntentUtils.openApplicationSettings(getActivity());
        } else {
            requestCameraAndStoragePermissions();
        }
    }

    private boolean deniedTakePhoto() {
        // Either blocked permission counts, since a photo needs both camera and storage.
        return deniedCameraAccess() || deniedStorageAccess();
    }

    private boolean deniedCameraAccess() {
        // Blocked means no rationale is offered and the saved flag marks the prompt as disabled.
        return !shouldShowCameraRationale() && PhotoUtils.cameraAccessPromptDisabled(getActivity());
    }

    private boolean deniedStorageAccess() {
        return !shouldShowStorageRationale() && PhotoUtils.storageAccessPromptDisabled(getActivity());
    }

    private void requestCameraAndStoragePermissions() {
        // The request code is matched in onRequestPermissionsResult.
        requestPermissions(
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA },
                PhotoUtils.REQUEST_PERMISSION_CAMERA);
    }

    private boolean shouldShowCameraRationale() {
        return shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }

    private boolean shouldShowStorageRationale() {
        return shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.switch_camera)
    public void onSwitchCameraClick() {
        presenter.switchCamera();
    }

    @OnClick(R.id.pick_photo)
    public void onPickPhotoClick() {
        startImagePicker();
    }

    private void startImagePicker() {
        // Started on the activity, so the picked image arrives in the activity's onActivityResult,
        // not this fragment's.
        getActivity().startActivityForResult(Intent.createChooser(
                PhotoUtils.createPhotoChooserIntent(),
                getActivity().getString(R.string.select_picture)),
                62);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Saves a separate blocked flag for each permission, using the same rule as
        // deniedCameraAccess and deniedStorageAccess.
        if (requestCode == PhotoUtils.REQUEST_PERMISSION_CAMERA) {
            permissionAsked = true;
            PhotoUtils.disableCameraAccessPrompt(getActivity(),
                    !PhotoUtils.isAbleToUseCamera(getActivity()) && !shouldShowCameraRationale());
            PhotoUtils.disableStorageAccessPrompt(getActivity(),
                    !PhotoUtils.isAbleToUseStorage(getActivity()) && !shouldShowStorageRationale());
        }
    }

}
