/*
 * Supplies CropperPresenterImpl instances for dependency injection. get() constructs one with a
 * Context taken from its provider, then hands it to the members injector to fill injected fields.
 * The static create() method bundles both collaborators into this factory.
 */
package com.brivivel.android.app.mvp.camera;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CropperPresenterImpl_Factory
    implements Factory<CropperPresenterImpl> {
  private final MembersInjector<CropperPresenterImpl> cropperPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  public CropperPresenterImpl_Factory(
      MembersInjector<CropperPresenterImpl> cropperPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    // Assert-based checks, active only when assertions are enabled; a null otherwise fails later,
    // inside get().
    assert cropperPresenterImplMembersInjector != null;
    this.cropperPresenterImplMembersInjector = cropperPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CropperPresenterImpl get() {
    // A new cropper presenter is built on each call, so callers needing a single instance must
    // scope it elsewhere.
    return MembersInjectors.injectMembers(
        cropperPresenterImplMembersInjector, new CropperPresenterImpl(contextProvider.get()));
  }

  public static Factory<CropperPresenterImpl> create(
      MembersInjector<CropperPresenterImpl> cropperPresenterImplMembersInjector,
      Provider<Context> contextProvider) {
    return new CropperPresenterImpl_Factory(cropperPresenterImplMembersInjector, contextProvider);
  }
}
