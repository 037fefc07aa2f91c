package com.brivivel.android.app.fragments.camera;

import c.b_2;

import com.brivivel.android.app.mvp.camera.CameraPresenter;

import javax.a.a_2;

public final class PhotoCameraFragment_MembersInjector implements b_2<PhotoCameraFragment> {
  private final a_2<CameraPresenter> cameraPresenterProvider;

  public PhotoCameraFragment_MembersInjector(a_2<CameraPresenter> cameraPresenterProvider) {
    assert cameraPresenterProvider != null;
    this.cameraPresenterProvider = cameraPresenterProvider;
  }

  public static b_2<PhotoCameraFragment> create(a_2<CameraPresenter> cameraPresenterProvider) {
    return new PhotoCameraFragment_MembersInjector(cameraPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoCameraFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = cameraPresenterProvider.get();
  }

  public static void injectCameraPresenter(PhotoCameraFragment instance, a_2<CameraPresenter> cameraPresenterProvider) {
    instance.presenter = cameraPresenterProvider.get();
  }
}
