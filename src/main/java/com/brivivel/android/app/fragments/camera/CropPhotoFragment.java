/*
 * Shows an image in a cropping view, lets the user crop it (at a fixed 1:1 ratio when asked), and
 * returns the saved file path to the hosting activity. The argument bundle from createArguments,
 * optionally amended by fromGallery and needSquareCrop, carries the image uri and the flags.
 * onStart attaches the presenter and hands it the uri. The presenter drives the
 * CropperPresenter.View callbacks: onImageDisplay loads the picture, onImageCrop starts an async
 * crop, and onCropImageComplete forwards that result to saveImage. onImageSaved then finishes the
 * activity with RESULT_OK. Cropping needs storage write access; when the user has blocked the
 * prompt, the dialog sends them to app settings instead.
 */
package com.brivivel.android.app.fragments.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.theartofdev.edmodo.cropper.CropImageView;

import javax.inject.Inject;

/**
 * A fragment, that shows cropping UI to user and allows to resize
 * image, that was taken or selected from gallery.
 */
public class CropPhotoFragment extends Fragment implements CropperPresenter.View,
        CropImageView.OnCropImageCompleteListener {

    /**
     * Argument keys. They are written by the static helpers below and read in onViewCreated,
     * setupImageCropping, onStart and onRetakePhoto.
     */
    private static final String ARG_IMAGE_URI = "com.brivivel.android.app.fragments.camera.image_uri";
    private static final String ARG_REPLACE_FILE = "com.brivivel.android.app.fragments.camera.image_replace_file";
    private static final String ARG_FROM_GALLERY = "com.brivivel.android.app.fragments.camera.image_from_gallery";
    private static final String ARG_SQUARE_CROP = "com.brivivel.android.app.fragments.camera.image_crop_square";

    /**
     * Filled by the photo component in onAttach, before the first use in onStart.
     */
    @Inject
    CropperPresenter presenter;

    @BindView(R.id.crop_image_view) CropImageView cropImageView;
    @BindView(R.id.progress) MaterialProgressView progressView;

    /**
     * Host activity, cast in onAttach and nulled in onDetach, so showCameraFragment checks it
     * before switching.
     */
    private PhotoFragmentManager fragmentManager;

    /**
     * Set once a storage permission result comes back, so onResume requests automatically at most
     * once per fragment instance.
     */
    private boolean permissionAsked;

    /**
     * When replaceOriginalFile is true, the file behind imageUri is treated as disposable and is
     * deleted if the user retakes the photo.
     */
    public static Bundle createArguments(final Uri imageUri,
                                         final boolean replaceOriginalFile) {
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_IMAGE_URI, imageUri);
        arguments.putBoolean(ARG_REPLACE_FILE, replaceOriginalFile);
        return arguments;
    }

    public static void fromGallery(final Bundle arguments) {
        arguments.putBoolean(ARG_FROM_GALLERY, true);
    }

    public static void needSquareCrop(final Bundle arguments) {
        arguments.putBoolean(ARG_SQUARE_CROP, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement PhotoFragmentManager.
        fragmentManager = (PhotoFragmentManager) getActivity();
        BaseBrivivelApplication.getApp(context).getPhotoComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_photo_cropping, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Top padding equal to the status bar height keeps the cropping UI below the status bar.
        view.setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
        setupImageCropping();

        // For a gallery image the retake button reads Cancel, but it still leads back to the
        // camera fragment through onRetakePhoto.
        if (getArguments().getBoolean(ARG_FROM_GALLERY, false)) {
            BrivivelButton retakePhotoBtn = (BrivivelButton) view.findViewById(R.id.retake_button);
            retakePhotoBtn.setText(getString(android.R.string.cancel));
        }
    }

    private void setupImageCropping() {
        // The library's own spinner is turned off because progressView shows progress while a crop
        // runs.
        cropImageView.setShowProgressBar(false);
        if (getArguments().getBoolean(ARG_SQUARE_CROP)) {
            cropImageView.setAspectRatio(1, 1);
            cropImageView.setFixedAspectRatio(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The view is attached before init so the presenter can call back into this fragment.
        presenter.attachView(this);
        presenter.init(
                (Uri) getArguments().getParcelable(ARG_IMAGE_URI),
                getArguments().getBoolean(ARG_REPLACE_FILE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The crop listener is registered only between onResume and onPause, so crop results are
        // forwarded only while the fragment is resumed.
        cropImageView.setOnCropImageCompleteListener(this);

        // Asks the system once automatically, unless the user has already blocked the storage
        // prompt.
        if (!deniedStorage() && !permissionAsked) {
            requestPermissions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cropImageView.setOnCropImageCompleteListener(null);
        progressView.hide();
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

    @OnClick(R.id.retake_button)
    public void onRetakePhoto() {
        // remove unused photo
        if (getArguments().getBoolean(ARG_REPLACE_FILE)) {
            final Uri photoUri = getArguments().getParcelable(ARG_IMAGE_URI);
            PhotoUtils.removePhoto(photoUri);
        }
        showCameraFragment();
    }

    private void showCameraFragment() {
        if (fragmentManager != null) {
            fragmentManager.switchFragment(PhotoFragmentManager.FragmentType.CAMERA, new Bundle());
        }
    }

    @OnClick(R.id.attach_button)
    public void onPhotoOk() {
        // With storage usable the crop starts at once. On API 23+ without access a dialog explains
        // why; below API 23 the tap does nothing.
        if (PhotoUtils.isAbleToUseStorage(getContext())) {
            presenter.cropImage();
        } else if (Utils.isAtLeastM()) {
            // use requestPermissions or lead to settings page to enable
            MaterialDialog.Builder alertDialogBuilder =
                    new MaterialDialog.Builder(getContext());
            // The same deniedStorage test picks the title, the text and the button label, so all
            // three match one state.
            alertDialogBuilder.title(deniedStorage() ?
                    R.string.storage_access_denied_title : R.string.storage_access_title);
            alertDialogBuilder.content(deniedStorage() ?
                    R.string.storage_access_denied_text : R.string.storage_access_text);
            alertDialogBuilder.positiveText(deniedStorage() ?
                    R.string.enable_storage : R.string.allow_storage);
            alertDialogBuilder.
                    negativeText(android.R.string.cancel);
            alertDialogBuilder.onPositive((dialog, which) -> {
                // A blocked prompt cannot be shown again, so the positive button opens app
                // settings; otherwise it asks the system again.
                if (deniedStorage()) {
                    IntentUtils.openApplicationSettings(getContext());
                } else {
                    requestPermissions();
                }
            });
            alertDialogBuilder.show();
        }
    }

    private void requestPermissions() {
        // The request code is matched in onRequestPermissionsResult.
        requestPermissions(
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }
                , PhotoUtils.REQUEST_PERMISSION_FILE_MANAGE);
    }

    private boolean deniedStorage() {
        // True when no rationale is offered and the saved flag says the prompt is disabled, which
        // is the state after the user chose not to be asked again.
        return !shouldShowRationale() && PhotoUtils.storageAccessPromptDisabled(getContext());
    }

    private boolean shouldShowRationale() {
        return shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        presenter.saveImage(result);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == PhotoUtils.REQUEST_PERMISSION_FILE_MANAGE) {
            // Saves the prompt as disabled only when storage is still unusable and no rationale
            // would be shown; deniedStorage reads this flag later.
            permissionAsked = true;
            PhotoUtils.disableStorageAccessPrompt(getContext(),
                    !PhotoUtils.isAbleToUseStorage(getContext()) && !shouldShowRationale());
        }
    }

    @Override
    public void onImageDisplay(final Uri imageUri) {
        cropImageView.setImageUriAsync(imageUri);
    }

    @Override
    public void onImageCrop(final int squareOutSize) {
        // The crop result is delivered only through the listener registered while resumed, so a
        // crop is not started in any other state.
        if (isResumed()) {
            progressView.show();
            // The same size is used for both sides with RESIZE_INSIDE, which scales down while
            // keeping the aspect ratio; for example, with 500 a 1000x800 crop becomes 500x400.
            cropImageView.getCroppedImageAsync(squareOutSize, squareOutSize, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        }
    }

    @Override
    public void onImageSaved(final String imagePath) {
        // Hides the progress shown in onImageCrop before the activity closes.
        progressView.hide();
        final Intent intent = new Intent();
        intent.putExtra("com.brivivel.android.app.RESULT_IMAGE_PATH", imagePath);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onFormatNotSupported() {
        // Closing this alert returns to the camera fragment, since the image cannot be cropped.
        Utils.showAlert(getActivity(), getString(R.string.error),
                getString(R.string.error_unsupported_image_format), dialog -> showCameraFragment());
    }

    @Override
    public void onImageSaveError() {
        Utils.showAlert(getActivity(), getString(R.string.error),
                getString(R.string.error_cant_save_photo));
    }
}
