/*
 * Checks whether a photo can be shown in the cropper, asks the view to crop it, and saves the
 * cropped bitmap either over the original file or to a new default path. Format checks and saves
 * are held in innerSubscription, which is added to each bind's subscriptions, so init and
 * saveImage must be called after a view is bound. replaceFile both selects the output path and
 * lets a photo that fails the format check be displayed anyway.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;
import android.net.Uri;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.PhotoUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CropperPresenterImpl extends BasePresenter<CropperPresenter.View> implements CropperPresenter {

    /**
     * Passed to the view through onImageCrop as its maxDimension argument.
     */
    private static final int MAX_IMAGE_DIMENSION = 4096;

    private final Context applicationContext;

    private Uri originPhotoUri;
    private boolean replaceFile;
    private CompositeSubscription innerSubscription;

    public CropperPresenterImpl(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subs) {
        innerSubscription = new CompositeSubscription();
        subs.add(innerSubscription);
    }

    @Override
    public void init(Uri originPhotoUri, boolean replaceFile) {
        this.originPhotoUri = originPhotoUri;
        this.replaceFile = replaceFile;

        innerSubscription.add(PhotoUtils.checkFormatSupport(applicationContext, this.originPhotoUri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageFormatSupport)
        );
    }

    private void onImageFormatSupport(boolean isSupportedFormat) {
        // When replacing the file, the photo is displayed even if the format check fails.
        if (isSupportedFormat || replaceFile) {
            withView(view -> view.onImageDisplay(originPhotoUri));
        } else {
            withView(View::onFormatNotSupported);
        }
    }

    @Override
    public void cropImage() {
        withView(view -> view.onImageCrop(MAX_IMAGE_DIMENSION));
    }

    @Override
    public void saveImage(CropImageView.CropResult cropResult) {
        // A failed crop is ignored and triggers no view callback.
        if (cropResult.isSuccessful()) {
            String croppedFilePath = getCroppedFilePath();
            innerSubscription.add(PhotoUtils.savePhoto(applicationContext, croppedFilePath, cropResult.getBitmap())
                    .subscribe(this::onPhotoSaved, this::onPhotoSaveError));
        }
    }

    private String getCroppedFilePath() {
        // With replaceFile the URI path is reused, overwriting the original; otherwise a fresh
        // default path is generated.
        return replaceFile ? originPhotoUri.getPath() :
                PhotoUtils.createDefaultPhotoPath();
    }

    private void onPhotoSaved(File savedFile) {
        withView(view -> view.onImageSaved(savedFile.getAbsolutePath()));
    }

    private void onPhotoSaveError(Throwable throwable) {
        // Logs the failure with Timber, then notifies the view.
        timber.log.Timber.e(throwable, "photo not saved");
        withView(View::onImageSaveError);
    }

}
