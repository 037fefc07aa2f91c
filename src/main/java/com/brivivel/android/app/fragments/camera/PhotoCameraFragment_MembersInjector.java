/*
 * Puts a CameraPresenter into a PhotoCameraFragment's presenter field. create wraps a provider,
 * and each injectMembers call takes a new value from that provider and stores it on the given
 * fragment.
 */
package com.brivivel.android.app.fragments.camera;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.camera.CameraPresenter;

import javax.inject.Provider;

public final class PhotoCameraFragment_MembersInjector implements MembersInjector<PhotoCameraFragment> {
  private final Provider<CameraPresenter> cameraPresenterProvider;

  public PhotoCameraFragment_MembersInjector(Provider<CameraPresenter> cameraPresenterProvider) {
    assert cameraPresenterProvider != null;
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  public static MembersInjector<PhotoCameraFragment> create(Provider<CameraPresenter> cameraPresenterProvider) {
    return new PhotoCameraFragment_MembersInjector(cameraPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoCameraFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = cameraPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, taking the provider per call instead of the one stored in
   * this injector.
   */
  public static void injectCameraPresenter(PhotoCameraFragment instance, Provider<CameraPresenter> cameraPresenterProvider) {
    instance.presenter = cameraPresenterProvider.get();
  }
}
