/*
 * Supplies an AdsGalleryFragment with an ObjectMapper and a KeenHelper taken from Dagger
 * providers. injectMembers sets both fields after checking the instance for null. The static
 * methods each set one field from a provider passed in by the caller. Every injection calls get
 * again.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class AdsGalleryFragment_MembersInjector implements MembersInjector<AdsGalleryFragment> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  public AdsGalleryFragment_MembersInjector(
      Provider<ObjectMapper> objectMapperProvider, Provider<KeenHelper> mKeenHelperProvider) {
    // These asserts check only when assertions are enabled, so with them off a null provider
    // surfaces later as a NullPointerException.
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<AdsGalleryFragment> create(
      Provider<ObjectMapper> objectMapperProvider, Provider<KeenHelper> mKeenHelperProvider) {
    return new AdsGalleryFragment_MembersInjector(objectMapperProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(AdsGalleryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.objectMapper = objectMapperProvider.get();
    // The provider named mKeenHelperProvider fills the field keenHelper, and injectMKeenHelper
    // writes that same field.
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectObjectMapper(
      AdsGalleryFragment instance, Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }

  public static void injectMKeenHelper(
      AdsGalleryFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
