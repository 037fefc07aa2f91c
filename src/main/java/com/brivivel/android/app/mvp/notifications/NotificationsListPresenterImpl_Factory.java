/*
 * Creates notification list presenters for Dagger. Each get() asks the eight providers for one
 * value each, in the order the presenter's constructor takes them. The new presenter then goes
 * through the members injector, and whatever that call returns is what get() yields. Nothing is
 * cached, so each call builds a separate presenter.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class NotificationsListPresenterImpl_Factory
    implements Factory<NotificationsListPresenterImpl> {
  /**
   * Applied after construction, so any injected fields or methods of the presenter are set only
   * once its constructor has finished.
   */
  private final MembersInjector<NotificationsListPresenterImpl>
      notificationsListPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  /**
   * Supplies a reductor Cursor rather than a colors value, so the presenter is handed the cursor
   * object itself, not colors taken at construction time.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<ReminderHelper> reminderHelperProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  private final Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<EventsProvider> eventsProvider;

  public NotificationsListPresenterImpl_Factory(
      MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ReminderHelper> reminderHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<EventsProvider> eventsProvider) {
    // These checks act only when assertions are enabled. Otherwise a null provider is kept and
    // fails with a NullPointerException the first time get() calls it.
    assert notificationsListPresenterImplMembersInjector != null;
    this.notificationsListPresenterImplMembersInjector =
        notificationsListPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert notificationsReactiveDatasetProvider != null;
    this.notificationsReactiveDatasetProvider = notificationsReactiveDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public NotificationsListPresenterImpl get() {
    // Java evaluates arguments left to right, so the providers are called in the listed order.
    // Reordering these arguments needs the same change in the constructor's parameter list;
    // several parameters differ only in type, and a mismatch would not compile.
    return MembersInjectors.injectMembers(
        notificationsListPresenterImplMembersInjector,
        new NotificationsListPresenterImpl(
            contextProvider.get(),
            appColorsCursorProvider.get(),
            reminderHelperProvider.get(),
            briefcaseHelperProvider.get(),
            appMetadataHelperProvider.get(),
            notificationsReactiveDatasetProvider.get(),
            flowUtilsProvider.get(),
            eventsProvider.get()));
  }

  /**
   * Static form of the constructor, typed as the Factory interface so callers depend only on
   * get().
   */
  public static Factory<NotificationsListPresenterImpl> create(
      MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ReminderHelper> reminderHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<EventsProvider> eventsProvider) {
    return new NotificationsListPresenterImpl_Factory(
        notificationsListPresenterImplMembersInjector,
        contextProvider,
        appColorsCursorProvider,
        reminderHelperProvider,
        briefcaseHelperProvider,
        appMetadataHelperProvider,
        notificationsReactiveDatasetProvider,
        flowUtilsProvider,
        eventsProvider);
  }
}
