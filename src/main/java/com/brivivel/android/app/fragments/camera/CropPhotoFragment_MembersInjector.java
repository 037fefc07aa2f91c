/*
 * Sets CropPhotoFragment's presenter field from a Provider. injectMembers rejects a null fragment
 * and calls get() on every injection, so any sharing of presenters depends on the provider's
 * scope.
 */
package com.brivivel.android.app.fragments.camera;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.camera.CropperPresenter;

import javax.inject.Provider;

public final class CropPhotoFragment_MembersInjector implements MembersInjector<CropPhotoFragment> {
  private final Provider<CropperPresenter> cropperPresenterProvider;

  public CropPhotoFragment_MembersInjector(Provider<CropperPresenter> cropperPresenterProvider) {
    // The assert is checked only when assertions are enabled at run time.
    assert cropperPresenterProvider != null;
    this.cropperPresenterProvider = cropperPresenterProvider;
  }

  public static MembersInjector<CropPhotoFragment> create(Provider<CropperPresenter> cropperPresenterProvider) {
    return new CropPhotoFragment_MembersInjector(cropperPresenterProvider);
  }

  @Override
  public void injectMembers(CropPhotoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = cropperPresenterProvider.get();
  }

  public static void injectCropperPresenter(
      CropPhotoFragment instance, Provider<CropperPresenter> cropperPresenterProvider) {
    instance.presenter = cropperPresenterProvider.get();
  }
}
