/*
 * Supplies CameraPresenterImpl instances for dependency injection. get() builds one from the
 * Context provider and then applies the members injector, so injected fields are set after the
 * constructor has run. create() wraps the two collaborators in a new factory.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CameraPresenterImpl_Factory
    implements Factory<CameraPresenterImpl> {
  private final MembersInjector<CameraPresenterImpl> cameraPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  public CameraPresenterImpl_Factory(
      MembersInjector<CameraPresenterImpl> cameraPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    // These asserts only fire when assertions are enabled; otherwise a null is noticed only when
    // get() uses it.
    assert cameraPresenterImplMembersInjector != null;
    this.cameraPresenterImplMembersInjector = cameraPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraPresenterImpl get() {
    // Every call yields a new presenter, since nothing is cached here.
    return MembersInjectors.injectMembers(
        cameraPresenterImplMembersInjector, new CameraPresenterImpl(contextProvider.get()));
  }

  public static Factory<CameraPresenterImpl> create(
      MembersInjector<CameraPresenterImpl> cameraPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    return new CameraPresenterImpl_Factory(cameraPresenterImplMembersInjector, contextProvider);
  }
}
