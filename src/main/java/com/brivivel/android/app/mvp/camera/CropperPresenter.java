/*
 * Contract for the photo cropping screen: init checks the photo, cropImage asks the view to crop
 * with a size limit, and saveImage writes the CropResult, with every outcome reported through
 * View.
 */
package com.brivivel.android.app.mvp.camera;

import android.net.Uri;

import com.brivivel.android.app.mvp.Presenter;
import com.theartofdev.edmodo.cropper.CropImageView;

public interface CropperPresenter extends Presenter<CropperPresenter.View> {

    interface View {
        void onFormatNotSupported();
        void onImageDisplay(Uri photoUri);
        void onImageCrop(int maxDimension);
        void onImageSaveError();
        void onImageSaved(String photoPath);
    }

    void init(Uri photoUri, boolean replaceFile);

    void cropImage();

    void saveImage(CropImageView.CropResult cropResult);

}
