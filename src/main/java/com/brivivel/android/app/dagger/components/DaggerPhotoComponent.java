/*
 * Builds the object graph for the photo screens: a Builder takes a required SystemModule,
 * initialize wires providers from it, and the two inject methods fill a PhotoCameraFragment or
 * CropPhotoFragment through its members injector. One app Context provider feeds both presenter
 * factories, and each presenter provider is recast to its interface type before reaching the
 * fragment injector. No provider here is wrapped in DoubleCheck, so nothing in this component
 * caches a presenter between injections.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.brivivel.android.app.dagger.SystemModule;
import com.brivivel.android.app.dagger.SystemModule_ProvideAppContextFactory;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment;
import com.brivivel.android.app.fragments.camera.CropPhotoFragment_MembersInjector;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment;
import com.brivivel.android.app.fragments.camera.PhotoCameraFragment_MembersInjector;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl_Factory;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl_Factory;

import javax.inject.Provider;

public final class DaggerPhotoComponent implements PhotoComponent {
  private Provider<Context> provideAppContextProvider;
  private Provider<CameraPresenterImpl> cameraPresenterImplProvider;
  private Provider<CameraPresenter> cameraPresenterProvider;
  private MembersInjector<PhotoCameraFragment> photoCameraFragmentMembersInjector;
  private Provider<CropperPresenterImpl> cropperPresenterImplProvider;
  private Provider<CropperPresenter> cropperPresenterProvider;
  private MembersInjector<CropPhotoFragment> cropPhotoFragmentMembersInjector;

  private DaggerPhotoComponent(Builder builder) {  
    // Only checked with assertions enabled; build() already guarantees a module was set.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create call receives the field's current value, so the context provider
   * must be set before both presenter factories, and each presenter provider before its fragment
   * injector, or they would capture null.
   */
  private void initialize(final Builder builder) {
    this.provideAppContextProvider = SystemModule_ProvideAppContextFactory.create(builder.systemModule);
    // The no-op members injector means nothing is injected into the presenter after construction;
    // only the context provider is passed in.
    this.cameraPresenterImplProvider = CameraPresenterImpl_Factory.create(MembersInjectors.<CameraPresenterImpl>noOp(), provideAppContextProvider);
    // Unchecked raw cast that reuses the same provider under the interface type, so the injector
    // gets whatever CameraPresenterImpl_Factory produces.
    this.cameraPresenterProvider = (Provider) cameraPresenterImplProvider;
    this.photoCameraFragmentMembersInjector = PhotoCameraFragment_MembersInjector.create(cameraPresenterProvider);
    this.cropperPresenterImplProvider = CropperPresenterImpl_Factory.create(MembersInjectors.<CropperPresenterImpl>noOp(), provideAppContextProvider);
    this.cropperPresenterProvider = (Provider) cropperPresenterImplProvider;
    this.cropPhotoFragmentMembersInjector = CropPhotoFragment_MembersInjector.create(cropperPresenterProvider);
  }

  @Override
  public void inject(PhotoCameraFragment target) {  
    photoCameraFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CropPhotoFragment target) {  
    cropPhotoFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private SystemModule systemModule;
  
    private Builder() {  
    }
  
    /**
     * Fails with IllegalStateException if systemModule(...) was never called, since every provider
     * depends on the module.
     */
    public PhotoComponent build() {  
      if (systemModule == null) {
        throw new IllegalStateException(SystemModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoComponent(this);
    }
  
    public Builder systemModule(SystemModule systemModule) {
      // A null argument is rejected here with NullPointerException instead of surfacing at
      // build().
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }
  }
}
