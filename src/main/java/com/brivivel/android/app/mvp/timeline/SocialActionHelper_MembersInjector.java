/*
 * Assigns SocialActionHelper's flowUtils and actionPresenter fields from Providers. create wraps
 * the two providers, and injectMembers sets both fields by calling get() on each. The static
 * inject methods each set a single field from a given provider.
 */
package com.brivivel.android.app.mvp.timeline;

import dagger.MembersInjector;

import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link SocialActionHelper}.
 */
public final class SocialActionHelper_MembersInjector implements MembersInjector<SocialActionHelper> {
  private final Provider<FlowUtils> flowUtilsProvider;
  private final Provider<PostActionPresenter> actionPresenterProvider;

  public SocialActionHelper_MembersInjector(
      Provider<FlowUtils> flowUtilsProvider,
      Provider<PostActionPresenter> actionPresenterProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider is kept and
    // fails with a NullPointerException at injection.
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert actionPresenterProvider != null;
    this.actionPresenterProvider = actionPresenterProvider;
  }

  public static MembersInjector<SocialActionHelper> create(
      Provider<FlowUtils> flowUtilsProvider,
      Provider<PostActionPresenter> actionPresenterProvider) {
    return new SocialActionHelper_MembersInjector(flowUtilsProvider, actionPresenterProvider);
  }

  @Override
  public void injectMembers(SocialActionHelper instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.flowUtils = flowUtilsProvider.get();
    instance.actionPresenter = actionPresenterProvider.get();
  }

  public static void injectFlowUtils(
      SocialActionHelper instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectActionPresenter(
      SocialActionHelper instance, Provider<PostActionPresenter> actionPresenterProvider) {
    instance.actionPresenter = actionPresenterProvider.get();
  }
}
