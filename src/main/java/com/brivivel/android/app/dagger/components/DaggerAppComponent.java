/*
 * Wires the app's dependency graph from a root component and a per-stage subcomponent. Builder
 * collects an AppModule and a SystemComponent, defaults the other modules, and hands itself to the
 * root, whose initialize links Provider objects so that one cached Reductor Store, fed by twenty
 * global epics, is both the app-wide Dispatcher and the root state cursor. Each call to
 * createAppStageComponent builds an AppStageComponentImpl that reads those root providers and
 * derives from them stage dispatchers, cursors, a persister, an RpcApi and datasets, then fills
 * activities, fragments and helpers through its inject overloads. Providers wrapped in DoubleCheck
 * hand out one instance per component; the others go back to their factory on every get(). None of
 * the initialize methods calls get() itself, so objects are first created when a component method
 * or an injector asks for them.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsActivity_MembersInjector;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity_MembersInjector;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.FullScreenActivity_MembersInjector;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.GuideActivity_MembersInjector;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.LogoutActivity_MembersInjector;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.MainActivity_MembersInjector;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalActivity_MembersInjector;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.ModalEventActivity_MembersInjector;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.activities.SingleActivity_MembersInjector;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.activities.SplashActivity_MembersInjector;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter_MembersInjector;
import com.brivivel.android.app.dagger.AppModule;
import com.brivivel.android.app.dagger.AppModule_ProvideAppIdFactory;
import com.brivivel.android.app.dagger.AppModule_ProvideAppRpcApiFactory;
import com.brivivel.android.app.dagger.AppModule_ProvideAppSharedPrefsFactory;
import com.brivivel.android.app.dagger.AppModule_ProvideIsSingleFactory;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.AppStageModule_ProvideAppStageIdFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideBriefcaseEventIdFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideEventIdFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvidePreferencesFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideRequestManagerFactory;
import com.brivivel.android.app.dagger.AppStageModule_ProvideRpcApiFactory;
import com.brivivel.android.app.dagger.EventsEpicsModule;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppConfigs_EpicsModule_CacheConfigFactory;
import com.brivivel.android.app.data.reductor.AppConfigs_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.data.reductor.AppNavigation_EpicsModule_CacheSelectionFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule;
import com.brivivel.android.app.data.reductor.AppReductorModule_AccessCursorFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_EventsStateCursorFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_MetaEpicFactory;
import com.brivivel.android.app.data.reductor.AppReductorModule_ProvideMetaStoreFactory;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.AppSettings_EpicsModule_CacheFactory;
import com.brivivel.android.app.data.reductor.AppSettings_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.AppStageState;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_CacheFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_LoadMoreFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_ReloadAvailableFiltersFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_ReloadFactory;
import com.brivivel.android.app.data.reductor.Attendees_EpicsModule_RestoreFromCacheFactory;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.Events_EventsEpics_ClearEventsFactory;
import com.brivivel.android.app.data.reductor.Events_EventsEpics_LoadEventsFactory;
import com.brivivel.android.app.data.reductor.Events_EventsEpics_SaveEventsFactory;
import com.brivivel.android.app.data.reductor.Events_PastEventsEpics_ClearEventsFactory;
import com.brivivel.android.app.data.reductor.Events_PastEventsEpics_LoadMoreUpcomingFactory;
import com.brivivel.android.app.data.reductor.Events_PastEventsEpics_PastProtoEpicFactory;
import com.brivivel.android.app.data.reductor.Events_PastEventsEpics_ReloadUpcomingFactory;
import com.brivivel.android.app.data.reductor.Events_PastEventsEpics_SaveLoadedEventsFactory;
import com.brivivel.android.app.data.reductor.Events_UpcomingEventsEpics_ClearEventsFactory;
import com.brivivel.android.app.data.reductor.Events_UpcomingEventsEpics_LoadMoreUpcomingFactory;
import com.brivivel.android.app.data.reductor.Events_UpcomingEventsEpics_ReloadUpcomingFactory;
import com.brivivel.android.app.data.reductor.Events_UpcomingEventsEpics_SaveLoadedEventsFactory;
import com.brivivel.android.app.data.reductor.Events_UpcomingEventsEpics_UpcomingProtoEpicFactory;
import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.data.reductor.Leaderboard_LeaderboardEpics_ReloadFactory;
import com.brivivel.android.app.data.reductor.ReductorModule;
import com.brivivel.android.app.data.reductor.ReductorModule_AppAppearanceStateFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AppColorsCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AppConfigCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_AttendeesCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_BriefcasesCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_HubSettingsCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_LeaderboardCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_NavigationCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_ProvideAppStateCursorFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_ProvideDispatcherFactory;
import com.brivivel.android.app.data.reductor.ReductorModule_SettingsCursorFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessDeniedFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessGrantedFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_CacheAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_CacheBriefcasesFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SyncFactory;
import com.brivivel.android.app.data.reductor.meta.EventsState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AccessCodeFragment_MembersInjector;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.fragments.AdsGalleryFragment_MembersInjector;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.ContactScanFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment_MembersInjector;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.LikesListFragment_MembersInjector;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.MentionsFragment_MembersInjector;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.NotificationsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment_MembersInjector;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.RatingFragment_MembersInjector;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment_MembersInjector;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.TimeLineFragment_MembersInjector;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment_MembersInjector;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment_MembersInjector;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment_MembersInjector;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment_MembersInjector;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment_MembersInjector;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment_MembersInjector;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet_MembersInjector;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.MapListFragment;
import com.brivivel.android.app.fragments.guide.MapListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.TweetDetailsFragment;
import com.brivivel.android.app.fragments.guide.TweetDetailsFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment_MembersInjector;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.AddTagFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.fragments.note.NotesFragment_MembersInjector;
import com.brivivel.android.app.fragments.note.ViewNoteFragment;
import com.brivivel.android.app.fragments.note.ViewNoteFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangeEmailConfirmationFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailConfirmationFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment_MembersInjector;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController_Factory;
import com.brivivel.android.app.fragments.profiles.AttendeeInfoController_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController_Factory;
import com.brivivel.android.app.fragments.profiles.AttendeeSocialController_MembersInjector;
import com.brivivel.android.app.fragments.schedule.DayFragment;
import com.brivivel.android.app.fragments.schedule.DayFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment_MembersInjector;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment_MembersInjector;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment_MembersInjector;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment_MembersInjector;
import com.brivivel.android.app.gcm.GcmIntentService;
import com.brivivel.android.app.gcm.GcmIntentService_MembersInjector;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.keen.KeenHelper_Factory;
import com.brivivel.android.app.keen.KeenHelper_MembersInjector;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.ColorsPresenterImpl;
import com.brivivel.android.app.mvp.ColorsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.mvp.events.EventFeaturePresenterImpl;
import com.brivivel.android.app.mvp.events.EventFeaturePresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl_MembersInjector;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl_Factory;
import com.brivivel.android.app.mvp.timeline.PostActionPresenter;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl_Factory;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper_MembersInjector;
import com.brivivel.android.app.persistance.AppPersisterImpl;
import com.brivivel.android.app.persistance.AppPersisterImpl_Factory;
import com.brivivel.android.app.persistance.AppStagePersisterImpl;
import com.brivivel.android.app.persistance.AppStagePersisterImpl_Factory;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper_Factory;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.HoustonProvider_Factory;
import com.brivivel.android.app.providers.HoustonProvider_MembersInjector;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.ReminderHelper_Factory;
import com.brivivel.android.app.providers.ReminderHelper_MembersInjector;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider_Factory;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider_Factory;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider_Factory;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider_Factory;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset_Factory;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset_MembersInjector;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider_Factory;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_MembersInjector;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset_Factory;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.Rpcfit;
import com.brivivel.android.app.providers.retroapi.Rpcfit_Factory;
import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.AccessManager_Factory;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager_Factory;
import com.brivivel.android.app.providers.retroapi.management.SessionManager;
import com.brivivel.android.app.providers.retroapi.management.SessionManager_Factory;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager_Factory;
import com.brivivel.android.app.providers.timeline.RecentAtteneeAgregator;
import com.brivivel.android.app.providers.timeline.RecentAtteneeAgregator_Factory;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator_Factory;
import com.brivivel.android.app.providers.timeline.TimeLineCustomItemsProvider;
import com.brivivel.android.app.providers.timeline.TimeLineCustomItemsProvider_Factory;
import com.brivivel.android.app.providers.timeline.TimeLineCustomItemsProvider_MembersInjector;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcApiClient_Factory;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcHeaders_Factory;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppMetadataHelper_Factory;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.FlowUtils_Factory;
import com.brivivel.android.app.utils.InsightsActivity;
import com.brivivel.android.app.utils.InsightsActivity_MembersInjector;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.utils.helpers.LogoutHelper_MembersInjector;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.FollowBookmarkController_Factory;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.GuideActionFabController_Factory;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.brivivel.android.app.widget.controller.RatingPanelController_Factory;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.controller.SessionReminderController_Factory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Root component. Its provider fields are assigned once, in initialize, and are not reassigned
 * afterwards; the one exception is provideMetaStoreProvider, which initialize itself swaps from a
 * placeholder to the real provider. The per-stage component reads these fields directly as an
 * inner class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * AppReductorModule's own epic, and the first of the twenty members of the global epic set.
   */
  private Provider<GlobalAppEpic> metaEpicProvider;

  /**
   * Bridge to SystemComponent.getAppContext(). Nothing caches it here, so every get() asks the
   * SystemComponent again.
   */
  private Provider<Context> getAppContextProvider;

  /**
   * The app id string that feeds shared prefs, RPC headers, metadata, both persisters and most
   * stage bindings. It is not wrapped in DoubleCheck, so each get() goes back to AppModule's
   * factory.
   */
  private Provider<String> provideAppIdProvider;

  /**
   * App-wide preferences, chosen from the app context and the app id and cached once for the whole
   * root component. Stage code receives it alongside its own per-stage preferences.
   */
  private Provider<SharedPreferences> provideAppSharedPrefsProvider;

  private Provider<ObjectMapper> getObjectMapperProvider;

  /**
   * Uncached construction route for AppPersisterImpl. Callers use the cached Persister binding
   * below instead of this provider.
   */
  private Provider<AppPersisterImpl> appPersisterImplProvider;

  /**
   * The single Persister of the root component. The global epics, SessionManager and LogoutHelper
   * all use it, and each stage persister receives it as an input.
   */
  private Provider<Persister> providesPersisterProvider;

  private Provider<GlobalAppEpic> accessGrantedProvider;

  private Provider<GlobalAppEpic> accessDeniedProvider;

  /**
   * Bridge to SystemComponent.getOkHttpClient(). It is re-read on every get().
   */
  private Provider<OkHttpClient> getOkHttpClientProvider;

  /**
   * Built from the OkHttp client and the ObjectMapper. It is not cached, so each get() produces
   * whatever the factory returns fresh.
   */
  private Provider<RpcApiClient> rpcApiClientProvider;

  /**
   * Derived from the app id alone and not cached.
   */
  private Provider<RpcHeaders> rpcHeadersProvider;

  /**
   * Cached. Every AccessManager built here, at root or stage level, shares this one
   * SessionManager.
   */
  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Holds a DelegateFactory placeholder until near the end of initialize, then holds the cached
   * store provider. Read the explanation at the placeholder's creation before reordering anything
   * here.
   */
  private Provider<Store<GlobalAppState>> provideMetaStoreProvider;

  /**
   * Still points at the DelegateFactory placeholder after the field above is replaced. The
   * placeholder forwards to the cached store, so cursor readers and dispatcher users reach the
   * same Store object.
   */
  private Provider<Cursor<GlobalAppState>> appStateCursorProvider;

  /**
   * The access slice of the global state. It is read by AccessManager, the activities, splash,
   * login and signup.
   */
  private Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private Provider<AccessManager> accessManagerProvider;

  /**
   * Root RequestManager. It is not cached, unlike the stage's requestManagerProvider1.
   */
  private Provider<RequestManager> requestManagerProvider;

  /**
   * Cached RpcApi. The briefcase and events epics of the global set use it to reach the server.
   */
  private Provider<RpcApi> provideAppRpcApiProvider;

  private Provider<GlobalAppEpic> saveAddedBriefcaseProvider;

  private Provider<GlobalAppEpic> syncProvider;

  private Provider<GlobalAppEpic> cacheBriefcasesProvider;

  private Provider<GlobalAppEpic> updateAppearanceProvider;

  private Provider<GlobalAppEpic> restoreFromCacheAppearanceProvider;

  private Provider<GlobalAppEpic> cacheAppearanceProvider;

  private Provider<GlobalAppEpic> loadEventsProvider;

  private Provider<GlobalAppEpic> saveEventsProvider;

  private Provider<GlobalAppEpic> clearEventsProvider;

  /**
   * Not itself a member of the epic set. The four upcoming-events epics below all take this same
   * provider.
   */
  private Provider<Events.ProtoEventsEpics> upcomingProtoEpicProvider;

  private Provider<GlobalAppEpic> reloadUpcomingProvider;

  private Provider<GlobalAppEpic> loadMoreUpcomingProvider;

  private Provider<GlobalAppEpic> saveLoadedEventsProvider;

  /**
   * Upcoming-events clear epic. clearEventsProvider is the plain events one and
   * clearEventsProvider3 the past-events one.
   */
  private Provider<GlobalAppEpic> clearEventsProvider2;

  /**
   * Plays the same role for the past-events epics as upcomingProtoEpicProvider does for the
   * upcoming ones.
   */
  private Provider<Events.ProtoEventsEpics> pastProtoEpicProvider;

  /**
   * A past-events epic: the factory uses the upcoming-style method name and the field carries
   * suffix 2 to tell them apart.
   */
  private Provider<GlobalAppEpic> reloadUpcomingProvider2;

  private Provider<GlobalAppEpic> loadMoreUpcomingProvider2;

  private Provider<GlobalAppEpic> saveLoadedEventsProvider2;

  private Provider<GlobalAppEpic> clearEventsProvider3;

  /**
   * Provider of the twenty global epics. It is consumed only by the store factory.
   */
  private Provider<Set<GlobalAppEpic>> setOfGlobalAppEpicProvider;

  /**
   * The cached store, typed as Dispatcher. The stage dispatchers and LogoutHelper build on it.
   */
  private Provider<Dispatcher> dispatcherProvider;

  private Provider<AppMetadataHelper> appMetadataHelperProvider;

  /**
   * Derived from AppMetadataHelper and not cached. The stage event id, briefcase event id,
   * FlowUtils and several injectors read it.
   */
  private Provider<Boolean> provideIsSingleProvider;

  /**
   * Bridge to SystemComponent.getCommitHandler(). The reactive datasets receive it as a
   * constructor argument.
   */
  private Provider<Handler> getCommitHandlerProvider;

  /**
   * The events slice of the global state. The stage EventsProvider takes it together with the
   * stage dispatcher.
   */
  private Provider<Cursor<EventsState>> eventsStateCursorProvider;

  /**
   * Reached only from Builder.build(), after that method has filled in the defaults and checked
   * the required modules. All wiring happens in initialize.
   */
  private DaggerAppComponent(Builder builder) {
    // Active only when assertions are enabled. Otherwise a null builder would fail with a
    // NullPointerException at the first field read in initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for wiring the root. Both appModule and systemComponent must be set before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates the providers in dependency order. A factory receives the field value as it is at that
   * moment, so a field read before it is assigned would be captured as null. The unchecked and
   * rawtypes warnings come from the raw Provider casts used for bindings and for the store cycle.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {

    this.metaEpicProvider = AppReductorModule_MetaEpicFactory.create(builder.appReductorModule);
    // Context source for shared prefs, the appearance epics, the metadata helper and many stage
    // objects.
    this.getAppContextProvider = new AppContextProvider(builder.systemComponent);
    this.provideAppIdProvider = AppModule_ProvideAppIdFactory.create(builder.appModule);
    // DoubleCheck memoizes: the first get() builds the SharedPreferences from the context and the
    // app id, and later calls return that same object. Concurrent first calls still end with one
    // instance.
    this.provideAppSharedPrefsProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppSharedPrefsFactory.create(
                builder.appModule, getAppContextProvider, provideAppIdProvider));
    // ObjectMapper bridge, re-read from the SystemComponent on each get(). The persisters, the RPC
    // client and the datasets take it.
    this.getObjectMapperProvider = new ObjectMapperProvider(builder.systemComponent);
    // AppPersisterImpl takes a no-op members injector, so only its constructor arguments (shared
    // prefs and ObjectMapper) are supplied. No field is injected afterwards.
    this.appPersisterImplProvider =
        AppPersisterImpl_Factory.create(
            MembersInjectors.noOp(),
            provideAppSharedPrefsProvider,
            getObjectMapperProvider);
    // The raw cast binds Persister to the AppPersisterImpl provider. Wrapping it in DoubleCheck
    // makes every Persister user in the root share one AppPersisterImpl.
    this.providesPersisterProvider = DoubleCheck.provider((Provider) appPersisterImplProvider);
    // The access-granted and access-denied epics both write through the shared persister.
    this.accessGrantedProvider =
        AccessSettings_EpicsModule_AccessGrantedFactory.create(
            builder.epicsModule, providesPersisterProvider);
    this.accessDeniedProvider =
        AccessSettings_EpicsModule_AccessDeniedFactory.create(
            builder.epicsModule, providesPersisterProvider);
    this.getOkHttpClientProvider = new OkHttpClientProvider(builder.systemComponent);
    // The RPC client depends on the OkHttp bridge and the ObjectMapper bridge, so both must be
    // assigned above.
    this.rpcApiClientProvider =
        RpcApiClient_Factory.create(getOkHttpClientProvider, getObjectMapperProvider);
    // Headers depend only on the app id. Both the root and stage RequestManagers take this
    // provider.
    this.rpcHeadersProvider = RpcHeaders_Factory.create(provideAppIdProvider);
    // Cached SessionManager built from the persister, the RPC client and the headers. This is the
    // first object that ties the persister into the RPC stack.
    this.sessionManagerProvider =
        DoubleCheck.provider(
            SessionManager_Factory.create(
                providesPersisterProvider, rpcApiClientProvider, rpcHeadersProvider));
    // Placeholder that breaks a cycle. The store needs its epics; the epics need the RpcApi; the
    // RpcApi needs a RequestManager, which needs an AccessManager, which reads the access cursor,
    // which is a slice of the store itself. A DelegateFactory can be handed out now and pointed at
    // the real provider later. A get() on it before that link throws IllegalStateException.
    this.provideMetaStoreProvider = new DelegateFactory<Store<GlobalAppState>>();
    // The raw cast reuses the store provider as the Cursor<GlobalAppState> provider, so cursor
    // readers receive the Store object itself.
    this.appStateCursorProvider = (Provider) provideMetaStoreProvider;
    // Built on the placeholder. Its first get() can only succeed after the link made further down.
    this.accessCursorProvider =
        AppReductorModule_AccessCursorFactory.create(builder.appReductorModule, appStateCursorProvider);
    // AccessManager combines the cached SessionManager with the access cursor. It is not cached.
    this.accessManagerProvider =
        AccessManager_Factory.create(sessionManagerProvider, accessCursorProvider);
    // RequestManager built from the access manager, the headers and the RPC client.
    this.requestManagerProvider =
        RequestManager_Factory.create(
            accessManagerProvider, rpcHeadersProvider, rpcApiClientProvider);
    // Cached RpcApi created by AppModule from the request manager.
    this.provideAppRpcApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppRpcApiFactory.create(builder.appModule, requestManagerProvider));
    // Briefcase epics: save-added and sync talk to the server through the cached RpcApi, while the
    // cache epic writes through the persister.
    this.saveAddedBriefcaseProvider =
        Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory.create(
            builder.briefcasesEpics, provideAppRpcApiProvider);
    this.syncProvider =
        Briefcases_BriefcasesEpics_SyncFactory.create(builder.briefcasesEpics, provideAppRpcApiProvider);
    this.cacheBriefcasesProvider =
        Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(
            builder.briefcasesEpics, providesPersisterProvider);
    // Appearance epics: update and restore-from-cache take the app context, and the cache epic
    // takes the persister.
    this.updateAppearanceProvider =
        AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory.create(
            builder.appearanceEpics, getAppContextProvider);
    this.restoreFromCacheAppearanceProvider =
        AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory.create(
            builder.appearanceEpics, getAppContextProvider);
    this.cacheAppearanceProvider =
        AppearanceSettings_AppearanceEpics_CacheAppearanceFactory.create(
            builder.appearanceEpics, providesPersisterProvider);
    // Plain events epics: load uses the RpcApi, while save and clear use the persister.
    this.loadEventsProvider =
        Events_EventsEpics_LoadEventsFactory.create(builder.eventsEpics, provideAppRpcApiProvider);
    this.saveEventsProvider =
        Events_EventsEpics_SaveEventsFactory.create(builder.eventsEpics, providesPersisterProvider);
    this.clearEventsProvider =
        Events_EventsEpics_ClearEventsFactory.create(builder.eventsEpics, providesPersisterProvider);
    // Upcoming events start from one proto epic built from the RpcApi. The reload, load-more, save
    // and clear epics each take that proto-epic provider, and save and clear also take the
    // persister.
    this.upcomingProtoEpicProvider =
        Events_UpcomingEventsEpics_UpcomingProtoEpicFactory.create(
            builder.upcomingEventsEpics, provideAppRpcApiProvider);
    this.reloadUpcomingProvider =
        Events_UpcomingEventsEpics_ReloadUpcomingFactory.create(
            builder.upcomingEventsEpics, upcomingProtoEpicProvider);
    this.loadMoreUpcomingProvider =
        Events_UpcomingEventsEpics_LoadMoreUpcomingFactory.create(
            builder.upcomingEventsEpics, upcomingProtoEpicProvider);
    this.saveLoadedEventsProvider =
        Events_UpcomingEventsEpics_SaveLoadedEventsFactory.create(
            builder.upcomingEventsEpics, upcomingProtoEpicProvider, providesPersisterProvider);
    this.clearEventsProvider2 =
        Events_UpcomingEventsEpics_ClearEventsFactory.create(
            builder.upcomingEventsEpics, upcomingProtoEpicProvider, providesPersisterProvider);
    // Past events follow the same shape using pastProtoEpicProvider. These factories reuse the
    // upcoming-style names, which is why the fields carry numbered suffixes.
    this.pastProtoEpicProvider =
        Events_PastEventsEpics_PastProtoEpicFactory.create(
            builder.pastEventsEpics, provideAppRpcApiProvider);
    this.reloadUpcomingProvider2 =
        Events_PastEventsEpics_ReloadUpcomingFactory.create(
            builder.pastEventsEpics, pastProtoEpicProvider);
    this.loadMoreUpcomingProvider2 =
        Events_PastEventsEpics_LoadMoreUpcomingFactory.create(
            builder.pastEventsEpics, pastProtoEpicProvider);
    this.saveLoadedEventsProvider2 =
        Events_PastEventsEpics_SaveLoadedEventsFactory.create(
            builder.pastEventsEpics, pastProtoEpicProvider, providesPersisterProvider);
    this.clearEventsProvider3 =
        Events_PastEventsEpics_ClearEventsFactory.create(
            builder.pastEventsEpics, pastProtoEpicProvider, providesPersisterProvider);
    // Collects the twenty epic providers. The 20 is the number of single-element contributions and
    // the 0 the number of set-valued ones, matching the addProvider calls below. Each get() on the
    // result calls get() on every contributor and builds a new set, so two equal epics would
    // appear once.
    this.setOfGlobalAppEpicProvider =
        SetFactory.<GlobalAppEpic>builder(20, 0)
            .addProvider(metaEpicProvider)
            .addProvider(accessGrantedProvider)
            .addProvider(accessDeniedProvider)
            .addProvider(saveAddedBriefcaseProvider)
            .addProvider(syncProvider)
            .addProvider(cacheBriefcasesProvider)
            .addProvider(updateAppearanceProvider)
            .addProvider(restoreFromCacheAppearanceProvider)
            .addProvider(cacheAppearanceProvider)
            .addProvider(loadEventsProvider)
            .addProvider(saveEventsProvider)
            .addProvider(clearEventsProvider)
            .addProvider(reloadUpcomingProvider)
            .addProvider(loadMoreUpcomingProvider)
            .addProvider(saveLoadedEventsProvider)
            .addProvider(clearEventsProvider2)
            .addProvider(reloadUpcomingProvider2)
            .addProvider(loadMoreUpcomingProvider2)
            .addProvider(saveLoadedEventsProvider2)
            .addProvider(clearEventsProvider3)
            .build();
    // Keeps the placeholder in a local variable so that the field can be overwritten with the real
    // provider and the placeholder can then be pointed at it.
    DelegateFactory<Store<GlobalAppState>> provideMetaStoreProvider =
        (DelegateFactory) this.provideMetaStoreProvider;
    // The real store provider. It is built from the epic set and the persister and cached, so the
    // whole root has one Store.
    this.provideMetaStoreProvider =
        DoubleCheck.provider(
            AppReductorModule_ProvideMetaStoreFactory.create(
                builder.appReductorModule,
                setOfGlobalAppEpicProvider,
                providesPersisterProvider));
    // Links the placeholder to the cached store. From here on, appStateCursorProvider,
    // accessCursorProvider, eventsStateCursorProvider and everything built on them resolve to that
    // one Store. DelegateFactory accepts this link only once; a second call throws
    // IllegalStateException.
    provideMetaStoreProvider.setDelegatedProvider(this.provideMetaStoreProvider);
    // The raw cast exposes the same cached store as the Dispatcher, so dispatching and reading
    // state go to one object.
    this.dispatcherProvider = (Provider) this.provideMetaStoreProvider;
    // Built from the context and the app id and not cached. It is injected widely and also feeds
    // isSingle.
    this.appMetadataHelperProvider =
        AppMetadataHelper_Factory.create(getAppContextProvider, provideAppIdProvider);
    // The isSingle flag comes from AppModule using the metadata helper. It is not cached, so each
    // get() re-evaluates it.
    this.provideIsSingleProvider =
        AppModule_ProvideIsSingleFactory.create(builder.appModule, appMetadataHelperProvider);
    this.getCommitHandlerProvider = new CommitHandlerProvider(builder.systemComponent);
    // Assigned after the link, but it captures the placeholder provider like the access cursor
    // does. Both resolve to the same store.
    this.eventsStateCursorProvider =
        AppReductorModule_EventsStateCursorFactory.create(builder.appReductorModule, appStateCursorProvider);
  }

  /**
   * The first call runs the store factory with the epic set and the persister providers. Later
   * calls return the same cached store.
   */
  @Override
  public Dispatcher dispatcher() {
    return dispatcherProvider.get();
  }

  /**
   * Each call builds an independent stage component with its own cached HoustonProvider, stage
   * persister, stage RpcApi, datasets and helpers. The root's store, shared prefs and
   * SessionManager stay shared across stages. A null module throws NullPointerException.
   */
  @Override
  public AppStageComponent createAppStageComponent(AppStageModule module) {
    return new AppStageComponentImpl(module);
  }

  /**
   * An inner, non-static class, so its factories read the root's provider fields directly. Its
   * modules other than AppStageModule are created in the constructor with no-arg constructors
   * rather than supplied through a builder.
   */
  private final class AppStageComponentImpl implements AppStageComponent {
    /**
     * Supplied by the caller and checked non-null. It is the source of the event id, stage id,
     * briefcase event id, preferences, request manager and RpcApi bindings.
     */
    private final AppStageModule appStageModule;

    /**
     * Derived from the AppStageModule, the isSingle flag and the app id. It is not cached, so each
     * get() recomputes it.
     */
    private Provider<String> provideEventIdProvider;

    /**
     * Stage dispatcher made from the app id, the event id and the root Dispatcher. It is not
     * cached.
     */
    private Provider<Dispatcher> provideDispatcherProvider;

    /**
     * Stage view of the state, made from the app id, the event id and the root cursor. The config,
     * navigation, settings, attendees and leaderboard cursors derive from it.
     */
    private Provider<Cursor<AppStageState>> provideAppStateCursorProvider;

    private Provider<Cursor<AppConfigs.State>> appConfigCursorProvider;

    /**
     * Each get() yields a new AppConfigsProvider built from the stage dispatcher and the config
     * cursor.
     */
    private Provider<AppConfigsProvider> appConfigsProvider;

    /**
     * Reads the root cursor, not the stage cursor. The colors cursor built from it therefore does
     * the same.
     */
    private Provider<Cursor<AppearanceSettings.State>> appAppearanceStateProvider;

    private Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

    private MembersInjector<HoustonProvider> houstonProviderMembersInjector;

    /**
     * One HoustonProvider per stage component. Its fields are filled by
     * houstonProviderMembersInjector after construction.
     */
    private Provider<HoustonProvider> houstonProvider;

    /**
     * Also built from the root cursor rather than the stage cursor.
     */
    private Provider<Cursor<Briefcases.State>> briefcasesCursorProvider;

    /**
     * Cached per stage, and shared by every injector and controller that handles briefcases.
     */
    private Provider<BriefcaseHelper> briefcaseHelperProvider;

    private Provider<String> provideAppStageIdProvider;

    /**
     * Chosen from the stage id, the app id and isSingle, then cached. This differs from
     * provideEventIdProvider, which is recomputed on each get().
     */
    private Provider<String> briefcaseEventIdProvider;

    /**
     * Per-stage preferences from the context and the app id, cached. They are distinct from the
     * root's app-wide shared prefs.
     */
    private Provider<SharedPreferences> providePreferencesProvider;

    private Provider<AppStagePersisterImpl> appStagePersisterImplProvider;

    /**
     * Stage Persister. It is distinct from the root's providesPersisterProvider, which it receives
     * as one input. The stage epics and getPersister use this one.
     */
    private Provider<Persister> providesPersisterProvider1;

    /**
     * Created in the constructor. It supplies the stage cursor and dispatcher slices.
     */
    private final ReductorModule reductorModule;

    /**
     * Cached per stage. It is built with the app id and then filled by keenHelperMembersInjector.
     */
    private Provider<KeenHelper> keenHelperProvider;

    private MembersInjector<KeenHelper> keenHelperMembersInjector;

    private MembersInjector<ReminderHelper> reminderHelperMembersInjector;

    private Provider<ReminderHelper> reminderHelperProvider;

    /**
     * Used by the favorites, schedule, day, speaker and fab-controller injectors.
     * getSessionReminderController builds its own instance instead of calling this provider.
     */
    private Provider<SessionReminderController> sessionReminderControllerProvider;

    private Provider<Cursor<AppNavigation.State>> navigationCursorProvider;

    private Provider<Cursor<AppSettings.State>> settingsCursorProvider;

    /**
     * Per-stage epic modules created in the constructor. Their factories make up the eleven
     * members of the stage epic set.
     */
    private final Attendees.EpicsModule attendeesEpicsModule;

    private final AppSettings.EpicsModule appSettingsEpicsModule;

    private final AppConfigs.EpicsModule appConfigsEpicsModule;

    private final Leaderboard.LeaderboardEpics leaderboardEpics;

    private final AppNavigation.EpicsModule appNavigationEpicsModule;

    /**
     * Not cached. Each AppSettingsProvider it yields gets its own AppConfigsProvider.
     */
    private Provider<AppSettingsProvider> appSettingsProvider;

    private Provider<NavigationProvider> appNavigationProvider;

    /**
     * Stage RequestManager from AppStageModule, built on the root access manager, headers and RPC
     * client. It is cached per stage, unlike the root's requestManagerProvider.
     */
    private Provider<RequestManager> requestManagerProvider1;

    /**
     * Combines the event id with the stage request manager. It is not cached, but the RpcApi built
     * from it is.
     */
    private Provider<Rpcfit> rpcfitProvider;

    /**
     * Cached stage RpcApi. Nearly every dataset, presenter and fragment in the stage reaches the
     * server through it.
     */
    private Provider<RpcApi> provideRpcApiProvider;

    /**
     * Supplies only the RpcApi. The dataset's constructor takes the app-wide prefs, the
     * ObjectMapper and the commit handler.
     */
    private MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector;

    private Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

    /**
     * Like the profile injector, it supplies only the RpcApi, but MyAttendeeDataset's constructor
     * takes the stage preferences instead.
     */
    private MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector;

    private Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

    private Provider<FlowUtils> flowUtilsProvider;

    private Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;

    private Provider<ChatReactiveDataset> chatReactiveDatasetProvider;

    private Provider<NotificationsPresenterImpl> notificationsPresenterImplProvider;

    /**
     * Interface binding taken from the Impl provider. Nothing caches the Impl, so each injection
     * and each getNotificationsPresenter call goes back to the factory.
     */
    private Provider<NotificationsPresenter> provideNotificationsPresenterProvider;

    /**
     * The numbered suffixes separate the modules: reloadProvider, loadMoreProvider, cacheProvider
     * and restoreFromCacheProvider are attendee epics; reloadProvider1 and cacheProvider1 are
     * app-settings epics; reloadProvider2 and cacheConfigProvider are app-configs epics;
     * reloadProvider3 is the leaderboard epic.
     */
    private Provider<AppStageEpic> reloadProvider;

    private Provider<AppStageEpic> reloadAvailableFiltersProvider;

    private Provider<AppStageEpic> loadMoreProvider;

    private Provider<AppStageEpic> cacheProvider;

    private Provider<AppStageEpic> restoreFromCacheProvider;

    private Provider<AppStageEpic> reloadProvider1;

    private Provider<AppStageEpic> cacheProvider1;

    private Provider<AppStageEpic> reloadProvider2;

    private Provider<AppStageEpic> cacheConfigProvider;

    private Provider<AppStageEpic> reloadProvider3;

    private Provider<AppStageEpic> cacheSelectionProvider;

    /**
     * Returned by appStageEpics(). Every get() rebuilds the set from the eleven epic providers.
     */
    private Provider<Set<AppStageEpic>> setOfAppStageEpicProvider;

    /**
     * Each MembersInjector field holds the providers for one target type. inject() passes the
     * target to it, and it assigns each injectable member from a get() on the matching provider.
     */
    private MembersInjector<AboutListFragment> aboutListFragmentBaseMembersInjector;

    private MembersInjector<MainActivity> mainActivityBaseMembersInjector;

    private MembersInjector<DetailsActivity> detailsActivityBaseMembersInjector;

    private MembersInjector<GuideActivity> guideActivityBaseMembersInjector;

    private MembersInjector<DetailsGuideActivity> detailsGuideActivityBaseMembersInjector;

    private MembersInjector<SplashActivity> splashActivityBaseMembersInjector;

    private Provider<FollowBookmarkController> followBookmarkControllerProvider;

    private MembersInjector<SpeakersFragment> speakersFragmentBaseMembersInjector;

    private MembersInjector<SponsorsFragment> sponsorsFragmentBaseMembersInjector;

    private Provider<ColorsPresenterImpl> colorsPresenterImplProvider;

    private Provider<ColorsPresenter> provideColorsPresenterProvider;

    private Provider<EventsProvider> eventsProvider;

    private Provider<EventsLocalListPresenterImpl> eventsLocalListPresenterImplProvider;

    private Provider<EventsLocalListPresenter> provideEventsLocalListPresenterProvider;

    private MembersInjector<EventsFragment> eventsFragmentBaseMembersInjector;

    private Provider<Cursor<Attendees.State>> attendeesCursorProvider;

    private Provider<AttendeesProvider> attendeesProvider;

    private Provider<AttendeesPresenterImpl> attendeesPresenterImplProvider;

    private Provider<AttendeesPresenter> bindAttendeesPresenterProvider;

    private MembersInjector<AttendeeFragment> attendeeFragmentBaseMembersInjector;

    private Provider<NotificationsListPresenterImpl> notificationsListPresenterImplProvider;

    private Provider<NotificationsListPresenter> bindNotificationsListPresenterProvider;

    private MembersInjector<NotificationsFragment> notificationsFragmentBaseMembersInjector;

    /**
     * Applied to ConversationListPresenterImpl after construction. It sets only the event id.
     */
    private MembersInjector<ConversationListPresenterImpl> membersInjector;

    private Provider<ConversationListPresenterImpl> conversationListPresenterImplProvider;

    private Provider<ConversationListPresenter> provideConversationListPresenterProvider;

    private MembersInjector<ConversationsFragment> conversationsFragmentBaseMembersInjector;

    /**
     * Applied to ChatPresenterImpl after construction, again with only the event id.
     */
    private MembersInjector<ChatPresenterImpl> membersInjector1;

    private Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider;

    private Provider<ChatPresenterImpl> chatPresenterImplProvider;

    private Provider<ChatPresenter> bindChatPresenterProvider;

    private MembersInjector<ChatFragment> chatFragmentBaseMembersInjector;

    private MembersInjector<BadgeFragment> badgeFragmentBaseMembersInjector;

    private Provider<TimelineReactiveDataset> timelineReactiveDatasetProvider;

    private Provider<LocalTimelineManager> localTimelineManagerProvider;

    private Provider<HubSettingsReactiveDataset> hubSettingsReactiveDatasetProvider;

    private MembersInjector<SendMessageFragment> sendMessageFragmentBaseMembersInjector;

    private MembersInjector<SignupFragment> signupFragmentBaseMembersInjector;

    private MembersInjector<LoginFragment> loginFragmentBaseMembersInjector;

    private MembersInjector<ProfileVerificationFragment> profileVerificationFragmentBaseMembersInjector;

    /**
     * Fills TimeLineCustomItemsProvider with the profile dataset, the stage preferences and the
     * ObjectMapper. It is the factory's only argument.
     */
    private MembersInjector<TimeLineCustomItemsProvider> membersInjector2;

    private Provider<TimeLineCustomItemsProvider> timeLineCustomItemsProvider;

    private Provider<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetProvider;

    private Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;

    private Provider<RecentAtteneeAgregator> recentAtteneeAgregatorProvider;

    private Provider<TimeLineAgregator> timeLineAgregatorProvider;

    private MembersInjector<TimeLineFragment> timeLineFragmentBaseMembersInjector;

    private MembersInjector<PostDetailsFragment> postDetailsFragmentBaseMembersInjector;

    private MembersInjector<PhotoDetailsFragment> photoDetailsFragmentBaseMembersInjector;

    private MembersInjector<NewsQueryFragment> newsQueryFragmentBaseMembersInjector;

    private MembersInjector<ExhibitorsFragment> exhibitorsFragmentBaseMembersInjector;

    /**
     * Members injector for ModalEventActivity, used by inject(ModalEventActivity).
     */
    private MembersInjector<ModalEventActivity> bindActivitiesProvider2;

    private MembersInjector<PoweredByBrivivelFragment> poweredByBrivivelFragmentBaseMembersInjector;

    private MembersInjector<AppSettingsFragment> appSettingsFragmentBaseMembersInjector;

    private MembersInjector<DevicesManageFragment> devicesManageFragmentBaseMembersInjector;

    private MembersInjector<NotificationSettingsFragment> notificationSettingsFragmentBaseMembersInjector;

    private MembersInjector<FavoritesNotesPagerFragment> favoritesNotesPagerFragmentBaseMembersInjector;

    /**
     * Derived from the settings cursor, so it follows the stage settings slice.
     */
    private Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

    private MembersInjector<FavoritesFragment> favoritesFragmentBaseMembersInjector;

    private MembersInjector<FavoritesNotesByEventFragment> favoritesNotesByEventFragmentBaseMembersInjector;

    private MembersInjector<NotesFragment> notesFragmentBaseMembersInjector;

    private MembersInjector<MapListFragment> mapListFragmentBaseMembersInjector;

    private MembersInjector<GcmIntentService> gcmIntentServiceMembersInjector;

    private Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

    private Provider<ProfileEditingPresenterImpl> profileEditingPresenterImplProvider;

    private Provider<ProfileEditingPresenter> bindProfileEditingPresenterProvider;

    private Provider<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplProvider;

    private Provider<ProfileSocialNetworksPresenter> bindProfileSocialNetworksPresenterProvider;

    private MembersInjector<EditProfileFragment> editProfileFragmentBaseMembersInjector;

    private MembersInjector<UpdateProfileFragment> updateProfileFragmentBaseMembersInjector;

    private MembersInjector<GuideDashboardFragment> guideDashboardFragmentBaseMembersInjector;

    private MembersInjector<GuideDashboardGridFragment> guideDashboardGridFragmentBaseMembersInjector;

    private MembersInjector<WebViewFeatureFragment> webViewFeatureFragmentBaseMembersInjector;

    private MembersInjector<GuideDashboardListFragment> guideDashboardListFragmentBaseMembersInjector;

    private MembersInjector<ResetPasswordStep1Fragment> resetPasswordStep1FragmentBaseMembersInjector;

    private Provider<GlobalSearchPresenterImpl> globalSearchPresenterImplProvider;

    private Provider<GlobalSearchPresenter> bindGlobalSearchPresenterProvider;

    private MembersInjector<SearchFragment> searchFragmentBaseMembersInjector;

    private MembersInjector<ScheduleFilteredListFragment> scheduleFilteredListFragmentBaseMembersInjector;

    private Provider<GuideActionFabController> guideActionFabControllerProvider;

    private Provider<RatingPanelController> ratingPanelControllerProvider;

    private MembersInjector<ExhibitorDetailsFragment> exhibitorDetailsFragmentBaseMembersInjector;

    private MembersInjector<ExhibitMapQueryFragment> exhibitMapQueryFragmentBaseMembersInjector;

    private MembersInjector<EditMessageFragment> editMessageFragmentBaseMembersInjector;

    private MembersInjector<SocialButtonsFragment> socialButtonsFragmentBaseMembersInjector;

    private MembersInjector<LikesListFragment> likesListFragmentBaseMembersInjector;

    private MembersInjector<SessionPollsFragment> sessionPollsFragmentBaseMembersInjector;

    private MembersInjector<TimeLineAdapter> timeLineAdapterBaseMembersInjector;

    private Provider<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplProvider;

    private Provider<MentionAttendeesPresenter> bindMentionAttendeesPresenterProvider;

    private MembersInjector<MentionsFragment> mentionsFragmentBaseMembersInjector;

    private MembersInjector<TwitterQueryFragment> twitterQueryFragmentBaseMembersInjector;

    private MembersInjector<AdsGalleryFragment> adsGalleryFragmentBaseMembersInjector;

    private Provider<CredentialsModificationPresenterImpl>
        credentialsModificationPresenterImplProvider;

    private Provider<CredentialsModificationPresenter>
        bindCredentialsModificationPresenterProvider;

    private MembersInjector<ChangePasswordFragment> changePasswordFragmentBaseMembersInjector;

    private MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector;

    private Provider<AttendeeInfoController> attendeeInfoControllerProvider;

    private MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector;

    private Provider<AttendeeSocialController> attendeeSocialControllerProvider;

    private MembersInjector<AttendeeProfileFragment> attendeeProfileFragmentBaseMembersInjector;

    private MembersInjector<AddTagFragment> addTagFragmentBaseMembersInjector;

    private MembersInjector<NewNoteFragment> newNoteFragmentBaseMembersInjector;

    private MembersInjector<ViewNoteFragment> viewNoteFragmentBaseMembersInjector;

    private MembersInjector<LogoutActivity> logoutActivityBaseMembersInjector;

    private MembersInjector<AddEmailFragment> addEmailFragmentBaseMembersInjector;

    private MembersInjector<RatingFragment> ratingFragmentBaseMembersInjector;

    private MembersInjector<SessionFragment> sessionFragmentBaseMembersInjector;

    private MembersInjector<DayFragment> dayFragmentBaseMembersInjector;

    private MembersInjector<SpeakerDetailsFragment> speakerDetailsFragmentBaseMembersInjector;

    private MembersInjector<SponsorDetailsFragment> sponsorDetailsFragmentBaseMembersInjector;

    private MembersInjector<AttendeeFilteredListFragment> attendeeFilteredListFragmentBaseMembersInjector;

    /**
     * Members injector for ModalActivity, with the same ten providers as the ModalEventActivity
     * one.
     */
    private MembersInjector<ModalActivity> bindActivitiesProvider1;

    private MembersInjector<MapsFilteredListFragment> mapsFilteredListFragmentBaseMembersInjector;

    private MembersInjector<SchedulePagerFragment> schedulePagerFragmentBaseMembersInjector;

    private MembersInjector<PlaceFragment> placeFragmentBaseMembersInjector;

    private MembersInjector<ChangeEmailFragment> changeEmailFragmentBaseMembersInjector;

    private MembersInjector<ChangeEmailConfirmationFragment> changeEmailConfirmationFragmentBaseMembersInjector;

    /**
     * Members injector for FullScreenActivity, with the same ten providers again.
     */
    private MembersInjector<FullScreenActivity> bindActivitiesProvider;

    private MembersInjector<InteractiveMapFragment> interactiveMapFragmentBaseMembersInjector;

    private MembersInjector<AccessCodeFragment> accessCodeFragmentBaseMembersInjector;

    private MembersInjector<SingleActivity> singleActivityBaseMembersInjector;

    private MembersInjector<ContactScanFragment> contactScanFragmentBaseMembersInjector;

    private MembersInjector<TweetDetailsFragment> tweetDetailsFragmentBaseMembersInjector;

    private MembersInjector<InteractiveMapFeatureFragment> interactiveMapFeatureFragmentBaseMembersInjector;

    private MembersInjector<InsightsActivity> insightsActivityMembersInjector;

    private MembersInjector<SponsoredPostsFragment> sponsoredPostsFragmentBaseMembersInjector;

    private MembersInjector<MapFeatureFragment> mapFeatureFragmentBaseMembersInjector;

    private MembersInjector<FindEventFragment> findEventFragmentBaseMembersInjector;

    private MembersInjector<AttendeeFilterFragment> attendeeFilterFragmentBaseMembersInjector;

    private Provider<AttendeeHostPresenterImpl> attendeeHostPresenterImplProvider;

    private Provider<AttendeeHostPresenter> bindAttendeesHostPresenterProvider;

    private MembersInjector<AttendeesHostFragment> attendeesHostFragmentBaseMembersInjector;

    private Provider<Cursor<Leaderboard.State>> leaderboardCursorProvider;

    private Provider<LeaderboardPresenterImpl> leaderboardPresenterImplProvider;

    private Provider<LeaderboardPresenter> bindLeaderboardPresenterProvider;

    private MembersInjector<LeaderboardFragment> leaderboardFragmentBaseMembersInjector;

    /**
     * Applied to MenuNavigationPresenterImpl with the event id and EventsProvider.
     * membersInjector4 and membersInjector5 do the same for the navigation-events and header
     * presenters.
     */
    private MembersInjector<MenuNavigationPresenterImpl> membersInjector3;

    private Provider<MenuNavigationPresenterImpl> menuNavigationPresenterImplProvider;

    private Provider<MenuNavigationPresenter> bindMenuNavigationPresenterProvider;

    private MembersInjector<MenuNavigationEventsPresenterImpl> membersInjector4;

    private Provider<MenuNavigationEventsPresenterImpl> menuNavigationEventsPresenterImplProvider;

    private Provider<MenuNavigationEventsPresenter> bindMenuNavigationEventsPresenterProvider;

    private MembersInjector<MenuHeaderPresenterImpl> membersInjector5;

    private Provider<MenuHeaderPresenterImpl> menuHeaderPresenterImplProvider;

    private Provider<MenuHeaderPresenter> bindMenuHeaderPresenterProvider;

    private MembersInjector<NavigationFragment> navigationFragmentBaseMembersInjector;

    private MembersInjector<EventPasswordFragment> eventPasswordFragmentBaseMembersInjector;

    private Provider<EventsPresenterImpl> eventsPresenterImplProvider;

    private Provider<EventsPresenter> bindEventsListPresenterProvider;

    private MembersInjector<EventsHomeFragment> eventsHomeFragmentBaseMembersInjector;

    private MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector;

    private Provider<EventCardPresenterImpl> eventCardPresenterImplProvider;

    private Provider<EventCardPresenter> provideEventCardPresenterProvider;

    private MembersInjector<EventCardFragment> eventCardFragmentBaseMembersInjector;

    private Provider<EventFeaturePresenterImpl> eventFeaturePresenterImplProvider;

    private Provider<EventFeaturePresenter> provideEventFeaturePresenterProvider;

    private MembersInjector<EventFeatureBottomSheet> eventFeatureBottomSheetBaseMembersInjector;

    private MembersInjector<AboutDetailsFragment> aboutDetailsFragmentBaseMembersInjector;

    private Provider<PostActionPresenterImpl> postActionPresenterImplProvider;

    private Provider<PostActionPresenter> providePostActionPresenterProvider;

    private MembersInjector<SocialActionHelper> socialActionHelperMembersInjector;

    private Provider<EventsSearchPresenterImpl> eventsSearchPresenterImplProvider;

    private Provider<EventsSearchPresenter> bindEventsSearchPresenterProvider;

    private MembersInjector<EventsSearchFragment> eventsSearchFragmentBaseMembersInjector;

    private MembersInjector<LogoutHelper> logoutHelperMembersInjector;

    /**
     * Modules other than AppStageModule are created here. The three initialize methods then run in
     * order, because initialize1 and initialize2 read providers assigned by initialize, such as
     * eventsProvider, flowUtilsProvider and profileReactiveDatasetProvider.
     */
    private AppStageComponentImpl(AppStageModule module) {
      // A null module throws NullPointerException here, before any wiring.
      this.appStageModule = Preconditions.checkNotNull(module);
      this.reductorModule = new ReductorModule();
      this.attendeesEpicsModule = new Attendees.EpicsModule();
      this.appSettingsEpicsModule = new AppSettings.EpicsModule();
      this.appConfigsEpicsModule = new AppConfigs.EpicsModule();
      this.leaderboardEpics = new Leaderboard.LeaderboardEpics();
      this.appNavigationEpicsModule = new AppNavigation.EpicsModule();
      this.initialize();
      this.initialize1();
      this.initialize2();
    }

    /**
     * First part of the wiring: stage identity, cursors, persister, RPC, datasets, the stage epic
     * set and the first batch of injectors. The statements follow dependency order, so a provider
     * must be assigned above its first use.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
      // Combines the stage module with the root's isSingle and app-id providers.
      this.provideEventIdProvider =
          AppStageModule_ProvideEventIdFactory.create(
              appStageModule, provideIsSingleProvider, provideAppIdProvider);
      // Takes the root dispatcherProvider, which is the cached store.
      this.provideDispatcherProvider =
          ReductorModule_ProvideDispatcherFactory.create(
              reductorModule,
              provideAppIdProvider,
              provideEventIdProvider,
              dispatcherProvider);
      // Takes the root appStateCursorProvider, which is the linked placeholder, so it reaches the
      // same store.
      this.provideAppStateCursorProvider =
          ReductorModule_ProvideAppStateCursorFactory.create(
              reductorModule,
              provideAppIdProvider,
              provideEventIdProvider,
              appStateCursorProvider);
      this.appConfigCursorProvider =
          ReductorModule_AppConfigCursorFactory.create(
              reductorModule, provideAppStateCursorProvider);
      // Not cached. Each consumer receives an AppConfigsProvider built from the stage dispatcher
      // and the config cursor.
      this.appConfigsProvider =
          AppConfigsProvider_Factory.create(provideDispatcherProvider, appConfigCursorProvider);
      this.appAppearanceStateProvider =
          ReductorModule_AppAppearanceStateFactory.create(
              reductorModule, appStateCursorProvider);
      this.appColorsCursorProvider =
          ReductorModule_AppColorsCursorFactory.create(
              reductorModule, appAppearanceStateProvider);
      // Needs appConfigsProvider and the colors cursor, so both must already be assigned.
      this.houstonProviderMembersInjector =
          HoustonProvider_MembersInjector.create(appConfigsProvider, appColorsCursorProvider);
      // The factory receives only the members injector. The cached HoustonProvider is shared by
      // activities, fragments and the timeline aggregator of this stage.
      this.houstonProvider =
          DoubleCheck.provider(HoustonProvider_Factory.create(houstonProviderMembersInjector));
      this.briefcasesCursorProvider =
          ReductorModule_BriefcasesCursorFactory.create(
              reductorModule, appStateCursorProvider);
      // Cached helper built on the briefcases cursor and the stage dispatcher.
      this.briefcaseHelperProvider =
          DoubleCheck.provider(
              BriefcaseHelper_Factory.create(
                  briefcasesCursorProvider, provideDispatcherProvider));
      // Stage id from the module and the app id, cached.
      this.provideAppStageIdProvider =
          DoubleCheck.provider(
              AppStageModule_ProvideAppStageIdFactory.create(
                  appStageModule, provideAppIdProvider));
      // Cached because several controllers and fragments compare briefcases against this id.
      this.briefcaseEventIdProvider =
          DoubleCheck.provider(
              AppStageModule_ProvideBriefcaseEventIdFactory.create(
                  appStageModule,
                  provideAppStageIdProvider,
                  provideAppIdProvider,
                  provideIsSingleProvider));
      // Per-stage preferences selected from the context and the app id. They are cached and later
      // shared by the persister, datasets and injectors.
      this.providePreferencesProvider =
          DoubleCheck.provider(
              AppStageModule_ProvidePreferencesFactory.create(
                  appStageModule, getAppContextProvider, provideAppIdProvider));
      // The stage persister needs the root persister, the stage prefs, the mapper, the context,
      // the app id and the event id. It takes a no-op members injector, so nothing is set after
      // construction.
      this.appStagePersisterImplProvider =
          AppStagePersisterImpl_Factory.create(
              MembersInjectors.noOp(),
              providesPersisterProvider,
              providePreferencesProvider,
              getObjectMapperProvider,
              getAppContextProvider,
              provideAppIdProvider,
              provideEventIdProvider);
      // The raw cast binds Persister to AppStagePersisterImpl, and DoubleCheck makes it one
      // instance per stage.
      this.providesPersisterProvider1 =
          DoubleCheck.provider((Provider) appStagePersisterImplProvider);
      // KeenHelper receives both the app-wide and the stage preferences, plus the stage persister.
      this.keenHelperMembersInjector =
          KeenHelper_MembersInjector.create(
              provideEventIdProvider,
              provideAppSharedPrefsProvider,
              providePreferencesProvider,
              providesPersisterProvider1);
      // The app id goes to the constructor and the rest comes through the injector above. The
      // result is cached per stage.
      this.keenHelperProvider =
          DoubleCheck.provider(
              KeenHelper_Factory.create(keenHelperMembersInjector, provideAppIdProvider));
      // ReminderHelper reads the config and briefcases cursors, the context, the briefcase event
      // id and the app id through field injection.
      this.reminderHelperMembersInjector =
          ReminderHelper_MembersInjector.create(
              appConfigCursorProvider,
              briefcasesCursorProvider,
              getAppContextProvider,
              briefcaseEventIdProvider,
              provideAppIdProvider);
      // Not cached, so each consumer or get() obtains its ReminderHelper from the factory again.
      this.reminderHelperProvider =
          ReminderHelper_Factory.create(reminderHelperMembersInjector);
      // Combines the cached briefcase helper, the briefcase event id and the KeenHelper with an
      // uncached ReminderHelper. It is not cached itself.
      this.sessionReminderControllerProvider =
          SessionReminderController_Factory.create(
              briefcaseHelperProvider,
              briefcaseEventIdProvider,
              keenHelperProvider,
              reminderHelperProvider);
      this.navigationCursorProvider =
          ReductorModule_NavigationCursorFactory.create(
              reductorModule, provideAppStateCursorProvider);
      this.settingsCursorProvider =
          ReductorModule_SettingsCursorFactory.create(
              reductorModule, provideAppStateCursorProvider);
      // Takes the appConfigsProvider provider rather than an instance, so each AppSettingsProvider
      // pulls its own AppConfigsProvider.
      this.appSettingsProvider =
          AppSettingsProvider_Factory.create(
              provideDispatcherProvider, settingsCursorProvider, appConfigsProvider);
      // Built from the context, the stage dispatcher, the navigation cursor and the app configs
      // and settings providers. It is not cached.
      this.appNavigationProvider =
          NavigationProvider_Factory.create(
              getAppContextProvider,
              provideDispatcherProvider,
              navigationCursorProvider,
              appConfigsProvider,
              appSettingsProvider);
      // Uses the root accessManagerProvider, so stage requests pass through the same access state
      // and SessionManager as the root.
      this.requestManagerProvider1 =
          DoubleCheck.provider(
              AppStageModule_ProvideRequestManagerFactory.create(
                  appStageModule,
                  accessManagerProvider,
                  rpcHeadersProvider,
                  rpcApiClientProvider));
      this.rpcfitProvider =
          Rpcfit_Factory.create(provideEventIdProvider, requestManagerProvider1);
      // Cached stage RpcApi that AppStageModule builds from Rpcfit.
      this.provideRpcApiProvider = DoubleCheck.provider(AppStageModule_ProvideRpcApiFactory.create(appStageModule, rpcfitProvider));
      this.profileReactiveDatasetMembersInjector =
          ProfileReactiveDataset_MembersInjector.create(provideRpcApiProvider);
      // Cached per stage even though it reads the app-wide shared prefs. Its RpcApi arrives
      // through the injector after construction.
      this.profileReactiveDatasetProvider =
          DoubleCheck.provider(
              ProfileReactiveDataset_Factory.create(
                  profileReactiveDatasetMembersInjector,
                  provideAppSharedPrefsProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider));
      this.myAttendeeDatasetMembersInjector =
          MyAttendeeDataset_MembersInjector.create(provideRpcApiProvider);
      // Cached per stage and backed by the stage preferences.
      this.myAttendeeDatasetProvider =
          DoubleCheck.provider(
              MyAttendeeDataset_Factory.create(
                  myAttendeeDatasetMembersInjector,
                  providePreferencesProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider));
      // Not cached. It reads isSingle and both profile datasets.
      this.flowUtilsProvider =
          FlowUtils_Factory.create(
              provideIsSingleProvider,
              profileReactiveDatasetProvider,
              myAttendeeDatasetProvider);
      // Cached notifications dataset on the app-wide prefs. It takes a no-op injector, so all its
      // inputs come through the constructor.
      this.notificationsReactiveDatasetProvider =
          DoubleCheck.provider(
              NotificationsReactiveDataset_Factory.create(
                  MembersInjectors.noOp(),
                  provideAppSharedPrefsProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider,
                  provideRpcApiProvider));
      // Same pattern as the notifications dataset, with the briefcase helper added.
      this.chatReactiveDatasetProvider =
          DoubleCheck.provider(
              ChatReactiveDataset_Factory.create(
                  MembersInjectors.noOp(),
                  provideAppSharedPrefsProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider,
                  provideRpcApiProvider,
                  briefcaseHelperProvider));
      // The notifications presenter needs both the notifications and chat datasets, so it must
      // follow them.
      this.notificationsPresenterImplProvider =
          NotificationsPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              flowUtilsProvider,
              briefcaseHelperProvider,
              notificationsReactiveDatasetProvider,
              profileReactiveDatasetProvider,
              chatReactiveDatasetProvider);
      // Unchecked raw cast to the interface binding. The compiler does not check it, so a mismatch
      // would surface as a ClassCastException where the value is used.
      this.provideNotificationsPresenterProvider = (Provider) notificationsPresenterImplProvider;
      // Attendee epics: reload, available filters and load-more use the stage RpcApi, while cache
      // and restore use the stage persister.
      this.reloadProvider =
          Attendees_EpicsModule_ReloadFactory.create(attendeesEpicsModule, provideRpcApiProvider);
      this.reloadAvailableFiltersProvider =
          Attendees_EpicsModule_ReloadAvailableFiltersFactory.create(
              attendeesEpicsModule, provideRpcApiProvider);
      this.loadMoreProvider =
          Attendees_EpicsModule_LoadMoreFactory.create(
              attendeesEpicsModule, provideRpcApiProvider);
      this.cacheProvider =
          Attendees_EpicsModule_CacheFactory.create(
              attendeesEpicsModule, providesPersisterProvider1);
      this.restoreFromCacheProvider =
          Attendees_EpicsModule_RestoreFromCacheFactory.create(
              attendeesEpicsModule, providesPersisterProvider1);
      // App-settings and app-configs epics pair a reload through the RpcApi with a cache through
      // the stage persister.
      this.reloadProvider1 =
          AppSettings_EpicsModule_ReloadFactory.create(appSettingsEpicsModule, provideRpcApiProvider);
      this.cacheProvider1 = AppSettings_EpicsModule_CacheFactory.create(appSettingsEpicsModule, providesPersisterProvider1);
      this.reloadProvider2 =
          AppConfigs_EpicsModule_ReloadFactory.create(appConfigsEpicsModule, provideRpcApiProvider);
      this.cacheConfigProvider =
          AppConfigs_EpicsModule_CacheConfigFactory.create(appConfigsEpicsModule, providesPersisterProvider1);
      // Leaderboard reload uses the RpcApi. The navigation cache-selection epic below uses the
      // stage persister.
      this.reloadProvider3 =
          Leaderboard_LeaderboardEpics_ReloadFactory.create(leaderboardEpics, provideRpcApiProvider);
      this.cacheSelectionProvider =
          AppNavigation_EpicsModule_CacheSelectionFactory.create(
              appNavigationEpicsModule, providesPersisterProvider1);
      // Eleven single-element contributions and no set-valued ones, matching the addProvider
      // calls.
      this.setOfAppStageEpicProvider =
          SetFactory.<AppStageEpic>builder(11, 0)
              .addProvider(reloadProvider)
              .addProvider(reloadAvailableFiltersProvider)
              .addProvider(loadMoreProvider)
              .addProvider(cacheProvider)
              .addProvider(restoreFromCacheProvider)
              .addProvider(reloadProvider1)
              .addProvider(cacheProvider1)
              .addProvider(reloadProvider2)
              .addProvider(cacheConfigProvider)
              .addProvider(reloadProvider3)
              .addProvider(cacheSelectionProvider)
              .build();
      // AboutListFragment gets configs, settings, colors, a notifications presenter and the
      // metadata helper.
      this.aboutListFragmentBaseMembersInjector =
          AboutListFragment_MembersInjector.create(
              appConfigsProvider,
              appSettingsProvider,
              appColorsCursorProvider,
              provideNotificationsPresenterProvider,
              appMetadataHelperProvider);
      // Fifteen providers. DetailsActivity below takes the identical list, and GuideActivity and
      // DetailsGuideActivity add three more.
      this.mainActivityBaseMembersInjector =
          MainActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider,
              requestManagerProvider1,
              profileReactiveDatasetProvider,
              settingsCursorProvider,
              accessCursorProvider,
              appNavigationProvider);
      this.detailsActivityBaseMembersInjector =
          DetailsActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider,
              requestManagerProvider1,
              profileReactiveDatasetProvider,
              settingsCursorProvider,
              accessCursorProvider,
              appNavigationProvider);
      // Same fifteen as MainActivity plus the reminder helper, app settings and the appearance
      // state.
      this.guideActivityBaseMembersInjector =
          GuideActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider,
              requestManagerProvider1,
              profileReactiveDatasetProvider,
              settingsCursorProvider,
              accessCursorProvider,
              appNavigationProvider,
              reminderHelperProvider,
              appSettingsProvider,
              appAppearanceStateProvider);
      this.detailsGuideActivityBaseMembersInjector =
          DetailsGuideActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider,
              requestManagerProvider1,
              profileReactiveDatasetProvider,
              settingsCursorProvider,
              accessCursorProvider,
              appNavigationProvider,
              reminderHelperProvider,
              appSettingsProvider,
              appAppearanceStateProvider);
      // The splash screen needs the RpcApi, FlowUtils, configs, settings and the access cursor, so
      // those must exist first.
      this.splashActivityBaseMembersInjector =
          SplashActivity_MembersInjector.create(
              keenHelperProvider,
              provideRpcApiProvider,
              appMetadataHelperProvider,
              flowUtilsProvider,
              appConfigsProvider,
              appSettingsProvider,
              accessCursorProvider);
      // Not cached. It combines the cached briefcase helper with the briefcase event id.
      this.followBookmarkControllerProvider =
          FollowBookmarkController_Factory.create(
              briefcaseHelperProvider, briefcaseEventIdProvider);
      // Speakers, sponsors and exhibitors fragments share this six-provider list.
      this.speakersFragmentBaseMembersInjector =
          SpeakersFragment_MembersInjector.create(
              appConfigsProvider,
              appSettingsProvider,
              appColorsCursorProvider,
              provideNotificationsPresenterProvider,
              appMetadataHelperProvider,
              followBookmarkControllerProvider);
      this.sponsorsFragmentBaseMembersInjector =
          SponsorsFragment_MembersInjector.create(
              appConfigsProvider,
              appSettingsProvider,
              appColorsCursorProvider,
              provideNotificationsPresenterProvider,
              appMetadataHelperProvider,
              followBookmarkControllerProvider);
      // The colors presenter reads only the colors cursor and takes a no-op injector.
      this.colorsPresenterImplProvider =
          ColorsPresenterImpl_Factory.create(
              MembersInjectors.noOp(), appColorsCursorProvider);
      this.provideColorsPresenterProvider = (Provider) colorsPresenterImplProvider;
      // EventsProvider mixes the stage dispatcher with the root eventsStateCursorProvider. It is
      // not cached.
      this.eventsProvider =
          EventsProvider_Factory.create(
              provideRpcApiProvider, keenHelperProvider, provideDispatcherProvider, eventsStateCursorProvider);
      this.eventsLocalListPresenterImplProvider =
          EventsLocalListPresenterImpl_Factory.create(
              MembersInjectors.noOp(), appConfigsProvider, eventsProvider);
      this.provideEventsLocalListPresenterProvider = (Provider) eventsLocalListPresenterImplProvider;
      // EventsFragment receives the colors and events-list presenter bindings plus the app id and
      // app-wide prefs.
      this.eventsFragmentBaseMembersInjector =
          EventsFragment_MembersInjector.create(
              provideAppIdProvider,
              provideColorsPresenterProvider,
              provideEventsLocalListPresenterProvider,
              provideAppSharedPrefsProvider);
      // The attendees slice comes from the stage cursor. AttendeesProvider, the host presenter and
      // ViewNoteFragment read it.
      this.attendeesCursorProvider =
          ReductorModule_AttendeesCursorFactory.create(
              reductorModule, provideAppStateCursorProvider);
      this.attendeesProvider =
          AttendeesProvider_Factory.create(attendeesCursorProvider, provideDispatcherProvider);
      this.attendeesPresenterImplProvider =
          AttendeesPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              attendeesProvider,
              flowUtilsProvider,
              followBookmarkControllerProvider,
              appSettingsProvider);
      this.bindAttendeesPresenterProvider = (Provider) attendeesPresenterImplProvider;
      // AttendeeFragment receives the follow controller and the attendees presenter binding.
      this.attendeeFragmentBaseMembersInjector =
          AttendeeFragment_MembersInjector.create(
              followBookmarkControllerProvider, bindAttendeesPresenterProvider);
      // Nine inputs, including the uncached EventsProvider and FlowUtils, so each presenter built
      // gets fresh ones from their factories.
      this.notificationsListPresenterImplProvider =
          NotificationsListPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              getAppContextProvider,
              appColorsCursorProvider,
              reminderHelperProvider,
              briefcaseHelperProvider,
              appMetadataHelperProvider,
              notificationsReactiveDatasetProvider,
              flowUtilsProvider,
              eventsProvider);
      this.bindNotificationsListPresenterProvider = (Provider) notificationsListPresenterImplProvider;
      // NotificationsFragment gets the app id and the list presenter binding.
      this.notificationsFragmentBaseMembersInjector =
          NotificationsFragment_MembersInjector.create(
              provideAppIdProvider, bindNotificationsListPresenterProvider);
      this.membersInjector =
          ConversationListPresenterImpl_MembersInjector.create(provideEventIdProvider);
      // The factory applies membersInjector after construction, so the event id is set only after
      // the constructor runs.
      this.conversationListPresenterImplProvider =
          ConversationListPresenterImpl_Factory.create(
              membersInjector,
              getAppContextProvider,
              appMetadataHelperProvider,
              appColorsCursorProvider,
              profileReactiveDatasetProvider,
              chatReactiveDatasetProvider,
              briefcaseHelperProvider,
              flowUtilsProvider,
              attendeesProvider);
      this.provideConversationListPresenterProvider = (Provider) conversationListPresenterImplProvider;
      this.conversationsFragmentBaseMembersInjector =
          ConversationsFragment_MembersInjector.create(provideConversationListPresenterProvider);
      this.membersInjector1 = ChatPresenterImpl_MembersInjector.create(provideEventIdProvider);
      // Not cached, unlike the chat dataset. Each get() builds a block dataset from the app-wide
      // prefs.
      this.chatBlockReactiveDatasetProvider =
          ChatBlockReactiveDataset_Factory.create(
              MembersInjectors.noOp(),
              provideAppSharedPrefsProvider,
              getObjectMapperProvider,
              getCommitHandlerProvider,
              provideRpcApiProvider);
      // The chat presenter uses both chat datasets, the briefcase helper, my-attendee data and
      // settings, with the event id injected after construction.
      this.chatPresenterImplProvider =
          ChatPresenterImpl_Factory.create(
              membersInjector1,
              getAppContextProvider,
              provideRpcApiProvider,
              chatReactiveDatasetProvider,
              chatBlockReactiveDatasetProvider,
              briefcaseHelperProvider,
              myAttendeeDatasetProvider,
              appSettingsProvider,
              appColorsCursorProvider,
              profileReactiveDatasetProvider);
      this.bindChatPresenterProvider = (Provider) chatPresenterImplProvider;
      this.chatFragmentBaseMembersInjector =
          ChatFragment_MembersInjector.create(bindChatPresenterProvider);
      // BadgeFragment reads only the colors and settings cursors.
      this.badgeFragmentBaseMembersInjector =
          BadgeFragment_MembersInjector.create(appColorsCursorProvider, settingsCursorProvider);
      // Cached timeline dataset on the stage preferences. Both the local timeline manager and the
      // aggregator read it.
      this.timelineReactiveDatasetProvider =
          DoubleCheck.provider(
              TimelineReactiveDataset_Factory.create(
                  MembersInjectors.noOp(),
                  provideRpcApiProvider,
                  providePreferencesProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider));
      // Cached, and shares the OkHttp client with the root RPC client.
      this.localTimelineManagerProvider =
          DoubleCheck.provider(
              LocalTimelineManager_Factory.create(
                  myAttendeeDatasetProvider,
                  provideRpcApiProvider,
                  timelineReactiveDatasetProvider,
                  getOkHttpClientProvider,
                  getAppContextProvider));
      // Not cached. It reads the stage prefs and the app settings provider.
      this.hubSettingsReactiveDatasetProvider =
          HubSettingsReactiveDataset_Factory.create(
              MembersInjectors.noOp(),
              providePreferencesProvider,
              getObjectMapperProvider,
              getCommitHandlerProvider,
              appSettingsProvider);
      // SendMessageFragment reads the local timeline manager and the hub settings dataset, so both
      // must be assigned above.
      this.sendMessageFragmentBaseMembersInjector =
          SendMessageFragment_MembersInjector.create(
              appColorsCursorProvider,
              profileReactiveDatasetProvider,
              provideRpcApiProvider,
              getObjectMapperProvider,
              flowUtilsProvider,
              localTimelineManagerProvider,
              hubSettingsReactiveDatasetProvider);
      // Signup, login and profile verification share most inputs. Signup also adds the metadata
      // helper and colors, and login adds colors.
      this.signupFragmentBaseMembersInjector =
          SignupFragment_MembersInjector.create(
              provideRpcApiProvider,
              appSettingsProvider,
              accessCursorProvider,
              eventsProvider,
              profileReactiveDatasetProvider,
              myAttendeeDatasetProvider,
              flowUtilsProvider,
              appMetadataHelperProvider,
              appColorsCursorProvider);
      this.loginFragmentBaseMembersInjector =
          LoginFragment_MembersInjector.create(
              provideRpcApiProvider,
              appSettingsProvider,
              accessCursorProvider,
              eventsProvider,
              profileReactiveDatasetProvider,
              myAttendeeDatasetProvider,
              flowUtilsProvider,
              appColorsCursorProvider);
      this.profileVerificationFragmentBaseMembersInjector =
          ProfileVerificationFragment_MembersInjector.create(
              provideRpcApiProvider,
              appSettingsProvider,
              accessCursorProvider,
              eventsProvider,
              profileReactiveDatasetProvider,
              myAttendeeDatasetProvider,
              flowUtilsProvider);
      this.membersInjector2 =
          TimeLineCustomItemsProvider_MembersInjector.create(
              profileReactiveDatasetProvider, providePreferencesProvider, getObjectMapperProvider);
      // The factory takes only the injector, so all inputs arrive through field injection.
      this.timeLineCustomItemsProvider =
          TimeLineCustomItemsProvider_Factory.create(membersInjector2);
      // Not cached, while the sponsor ads dataset below is.
      this.timelinePollsReactiveDatasetProvider =
          TimelinePollsReactiveDataset_Factory.create(
              MembersInjectors.noOp(),
              providePreferencesProvider,
              getObjectMapperProvider,
              getCommitHandlerProvider,
              provideRpcApiProvider);
      this.sponsorAdsReactiveDatasetProvider =
          DoubleCheck.provider(
              SponsorAdsReactiveDataset_Factory.create(
                  MembersInjectors.noOp(),
                  providePreferencesProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider,
                  provideRpcApiProvider));
      // Not cached. It reads settings, the mapper, the stage prefs and the RpcApi.
      this.recentAtteneeAgregatorProvider =
          RecentAtteneeAgregator_Factory.create(
              appSettingsProvider,
              getObjectMapperProvider,
              providePreferencesProvider,
              provideRpcApiProvider);
      // Cached per stage and takes ten providers. Every dataset and helper it names must be
      // assigned above this line.
      this.timeLineAgregatorProvider =
          DoubleCheck.provider(
              TimeLineAgregator_Factory.create(
                  houstonProvider,
                  myAttendeeDatasetProvider,
                  timelineReactiveDatasetProvider,
                  timeLineCustomItemsProvider,
                  getObjectMapperProvider,
                  briefcaseHelperProvider,
                  localTimelineManagerProvider,
                  timelinePollsReactiveDatasetProvider,
                  sponsorAdsReactiveDatasetProvider,
                  recentAtteneeAgregatorProvider));
      // The timeline fragment draws on the cached aggregator, Houston, datasets, KeenHelper and
      // the local timeline manager.
      this.timeLineFragmentBaseMembersInjector =
          TimeLineFragment_MembersInjector.create(
              timeLineAgregatorProvider,
              houstonProvider,
              appConfigsProvider,
              hubSettingsReactiveDatasetProvider,
              myAttendeeDatasetProvider,
              profileReactiveDatasetProvider,
              keenHelperProvider,
              flowUtilsProvider,
              localTimelineManagerProvider,
              provideAppSharedPrefsProvider,
              appAppearanceStateProvider);
      // Post details reuse the cached timeline dataset and local timeline manager shared with the
      // timeline.
      this.postDetailsFragmentBaseMembersInjector =
          PostDetailsFragment_MembersInjector.create(
              provideRpcApiProvider,
              myAttendeeDatasetProvider,
              hubSettingsReactiveDatasetProvider,
              timelineReactiveDatasetProvider,
              keenHelperProvider,
              flowUtilsProvider,
              localTimelineManagerProvider,
              appMetadataHelperProvider);
      this.photoDetailsFragmentBaseMembersInjector =
          PhotoDetailsFragment_MembersInjector.create(
              keenHelperProvider,
              provideRpcApiProvider,
              myAttendeeDatasetProvider,
              settingsCursorProvider,
              localTimelineManagerProvider);
      this.newsQueryFragmentBaseMembersInjector =
          NewsQueryFragment_MembersInjector.create(provideRpcApiProvider);
      // Same six providers as the speakers and sponsors fragments.
      this.exhibitorsFragmentBaseMembersInjector =
          ExhibitorsFragment_MembersInjector.create(
              appConfigsProvider,
              appSettingsProvider,
              appColorsCursorProvider,
              provideNotificationsPresenterProvider,
              appMetadataHelperProvider,
              followBookmarkControllerProvider);
    }

    /**
     * Second part of the wiring: injectors and presenters that depend on the providers from
     * initialize. This is also where the hub settings cursor first appears.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize1() {
      // Ten providers, the first ten of MainActivity's list. LogoutActivity, ModalActivity,
      // FullScreenActivity and SingleActivity use the same set.
      this.bindActivitiesProvider2 =
          ModalEventActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider);
      // The settings-side fragments here take small subsets of the profile dataset, the RpcApi,
      // the app id and the app-wide prefs.
      this.poweredByBrivivelFragmentBaseMembersInjector =
          PoweredByBrivivelFragment_MembersInjector.create(
              profileReactiveDatasetProvider, provideRpcApiProvider);
      this.appSettingsFragmentBaseMembersInjector =
          AppSettingsFragment_MembersInjector.create(
              provideAppIdProvider, provideRpcApiProvider, profileReactiveDatasetProvider);
      this.devicesManageFragmentBaseMembersInjector =
          DevicesManageFragment_MembersInjector.create(
              provideAppIdProvider, provideRpcApiProvider, profileReactiveDatasetProvider);
      this.notificationSettingsFragmentBaseMembersInjector =
          NotificationSettingsFragment_MembersInjector.create(
              provideRpcApiProvider,
              profileReactiveDatasetProvider,
              provideAppSharedPrefsProvider);
      // FavoritesNotesPagerFragment combines the briefcase event id and helper with configs,
      // settings and colors.
      this.favoritesNotesPagerFragmentBaseMembersInjector =
          FavoritesNotesPagerFragment_MembersInjector.create(
              getAppContextProvider,
              briefcaseEventIdProvider,
              briefcaseHelperProvider,
              appConfigsProvider,
              appSettingsProvider,
              appColorsCursorProvider);
      // Defined here, so every injector that takes it must stay below this line. Nothing in
      // initialize reads it.
      this.hubSettingsCursorProvider =
          ReductorModule_HubSettingsCursorFactory.create(
              reductorModule, settingsCursorProvider);
      // The favorites fragment takes ten providers, including both controllers and the briefcases
      // cursor.
      this.favoritesFragmentBaseMembersInjector =
          FavoritesFragment_MembersInjector.create(
              keenHelperProvider,
              profileReactiveDatasetProvider,
              appMetadataHelperProvider,
              briefcaseEventIdProvider,
              briefcaseHelperProvider,
              followBookmarkControllerProvider,
              sessionReminderControllerProvider,
              hubSettingsCursorProvider,
              appConfigsProvider,
              briefcasesCursorProvider);
      this.favoritesNotesByEventFragmentBaseMembersInjector =
          FavoritesNotesByEventFragment_MembersInjector.create(
              provideAppIdProvider,
              provideIsSingleProvider,
              briefcaseHelperProvider,
              appMetadataHelperProvider,
              profileReactiveDatasetProvider,
              briefcasesCursorProvider,
              appColorsCursorProvider);
      this.notesFragmentBaseMembersInjector =
          NotesFragment_MembersInjector.create(
              briefcaseHelperProvider,
              appMetadataHelperProvider,
              profileReactiveDatasetProvider,
              briefcaseEventIdProvider,
              appConfigsProvider,
              hubSettingsCursorProvider,
              briefcasesCursorProvider);
      this.mapListFragmentBaseMembersInjector =
          MapListFragment_MembersInjector.create(
              keenHelperProvider, followBookmarkControllerProvider);
      // The GCM service is filled from the chat and notifications datasets, the briefcase helper,
      // the metadata helper, the profile dataset and the app-wide prefs.
      this.gcmIntentServiceMembersInjector =
          GcmIntentService_MembersInjector.create(
              chatReactiveDatasetProvider,
              briefcaseHelperProvider,
              appMetadataHelperProvider,
              profileReactiveDatasetProvider,
              provideAppSharedPrefsProvider,
              notificationsReactiveDatasetProvider);
      // Cached badge tags dataset on the app-wide prefs. Profile editing, attendee info, the
      // profile fragment and the filter fragment all share it.
      this.badgeTagsReactiveDatasetProvider =
          DoubleCheck.provider(
              BadgeTagsReactiveDataset_Factory.create(
                  MembersInjectors.noOp(),
                  provideAppSharedPrefsProvider,
                  provideRpcApiProvider,
                  getObjectMapperProvider,
                  getCommitHandlerProvider));
      // The profile-editing presenter also takes the OkHttp client directly. It is not cached.
      this.profileEditingPresenterImplProvider =
          ProfileEditingPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              getAppContextProvider,
              provideRpcApiProvider,
              getOkHttpClientProvider,
              settingsCursorProvider,
              profileReactiveDatasetProvider,
              badgeTagsReactiveDatasetProvider,
              myAttendeeDatasetProvider);
      this.bindProfileEditingPresenterProvider = (Provider) profileEditingPresenterImplProvider;
      this.profileSocialNetworksPresenterImplProvider =
          ProfileSocialNetworksPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              profileReactiveDatasetProvider,
              settingsCursorProvider,
              getObjectMapperProvider,
              provideRpcApiProvider);
      this.bindProfileSocialNetworksPresenterProvider =
          (Provider) profileSocialNetworksPresenterImplProvider;
      // EditProfileFragment gets both profile presenter bindings, while UpdateProfileFragment
      // below gets only the editing one.
      this.editProfileFragmentBaseMembersInjector =
          EditProfileFragment_MembersInjector.create(
              bindProfileEditingPresenterProvider, bindProfileSocialNetworksPresenterProvider, appColorsCursorProvider);
      this.updateProfileFragmentBaseMembersInjector =
          UpdateProfileFragment_MembersInjector.create(
              bindProfileEditingPresenterProvider, appColorsCursorProvider);
      this.guideDashboardFragmentBaseMembersInjector =
          GuideDashboardFragment_MembersInjector.create(
              appConfigsProvider, appAppearanceStateProvider);
      // The grid fragment needs only the cached HoustonProvider.
      this.guideDashboardGridFragmentBaseMembersInjector =
          GuideDashboardGridFragment_MembersInjector.create(houstonProvider);
      this.webViewFeatureFragmentBaseMembersInjector =
          WebViewFeatureFragment_MembersInjector.create(
              profileReactiveDatasetProvider, houstonProvider, provideAppSharedPrefsProvider);
      this.guideDashboardListFragmentBaseMembersInjector =
          GuideDashboardListFragment_MembersInjector.create(
              houstonProvider, appAppearanceStateProvider);
      this.resetPasswordStep1FragmentBaseMembersInjector =
          ResetPasswordStep1Fragment_MembersInjector.create(provideRpcApiProvider);
      // The global search presenter reads the colors, hub settings and config cursors.
      // AddTagFragment reuses the same binding.
      this.globalSearchPresenterImplProvider =
          GlobalSearchPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              provideRpcApiProvider,
              appColorsCursorProvider,
              hubSettingsCursorProvider,
              appConfigCursorProvider);
      this.bindGlobalSearchPresenterProvider = (Provider) globalSearchPresenterImplProvider;
      this.searchFragmentBaseMembersInjector =
          SearchFragment_MembersInjector.create(
              bindGlobalSearchPresenterProvider,
              keenHelperProvider,
              hubSettingsCursorProvider);
      this.scheduleFilteredListFragmentBaseMembersInjector =
          ScheduleFilteredListFragment_MembersInjector.create(
              keenHelperProvider, sessionReminderControllerProvider);
      // Not cached. It combines the follow and reminder controllers with the briefcase helper and
      // the context.
      this.guideActionFabControllerProvider =
          GuideActionFabController_Factory.create(
              followBookmarkControllerProvider,
              sessionReminderControllerProvider,
              briefcaseHelperProvider,
              getAppContextProvider);
      // Not cached. The rating panel reads hub settings through the cursor, not through the
      // reactive dataset.
      this.ratingPanelControllerProvider =
          RatingPanelController_Factory.create(
              provideRpcApiProvider,
              briefcaseHelperProvider,
              appMetadataHelperProvider,
              flowUtilsProvider,
              hubSettingsCursorProvider);
      // Exhibitor, speaker and sponsor details share eight providers. Speaker details also adds
      // the session reminder controller.
      this.exhibitorDetailsFragmentBaseMembersInjector =
          ExhibitorDetailsFragment_MembersInjector.create(
              keenHelperProvider,
              provideRpcApiProvider,
              followBookmarkControllerProvider,
              guideActionFabControllerProvider,
              ratingPanelControllerProvider,
              appConfigCursorProvider,
              appColorsCursorProvider,
              timeLineAgregatorProvider);
      this.exhibitMapQueryFragmentBaseMembersInjector =
          ExhibitMapQueryFragment_MembersInjector.create(getOkHttpClientProvider);
      this.editMessageFragmentBaseMembersInjector =
          EditMessageFragment_MembersInjector.create(
              appColorsCursorProvider, profileReactiveDatasetProvider, localTimelineManagerProvider);
      this.socialButtonsFragmentBaseMembersInjector =
          SocialButtonsFragment_MembersInjector.create(hubSettingsReactiveDatasetProvider);
      this.likesListFragmentBaseMembersInjector =
          LikesListFragment_MembersInjector.create(
              myAttendeeDatasetProvider,
              hubSettingsReactiveDatasetProvider,
              followBookmarkControllerProvider,
              provideRpcApiProvider,
              flowUtilsProvider);
      this.sessionPollsFragmentBaseMembersInjector =
          SessionPollsFragment_MembersInjector.create(
              provideRpcApiProvider, keenHelperProvider, hubSettingsReactiveDatasetProvider);
      // TimeLineAdapter is injected like a fragment, using FlowUtils, the RpcApi, settings, the
      // metadata helper and the timeline manager.
      this.timeLineAdapterBaseMembersInjector =
          TimeLineAdapter_MembersInjector.create(
              flowUtilsProvider,
              provideRpcApiProvider,
              appSettingsProvider,
              appMetadataHelperProvider,
              localTimelineManagerProvider);
      this.mentionAttendeesPresenterImplProvider =
          MentionAttendeesPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              hubSettingsReactiveDatasetProvider,
              provideRpcApiProvider);
      this.bindMentionAttendeesPresenterProvider = (Provider) mentionAttendeesPresenterImplProvider;
      this.mentionsFragmentBaseMembersInjector =
          MentionsFragment_MembersInjector.create(bindMentionAttendeesPresenterProvider);
      this.twitterQueryFragmentBaseMembersInjector =
          TwitterQueryFragment_MembersInjector.create(
              flowUtilsProvider,
              profileReactiveDatasetProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appColorsCursorProvider);
      this.adsGalleryFragmentBaseMembersInjector =
          AdsGalleryFragment_MembersInjector.create(
              getObjectMapperProvider, keenHelperProvider);
      // The credentials presenter binding serves ChangePassword, AddEmail and ChangeEmail
      // fragments alike.
      this.credentialsModificationPresenterImplProvider =
          CredentialsModificationPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              appColorsCursorProvider,
              profileReactiveDatasetProvider,
              provideRpcApiProvider);
      this.bindCredentialsModificationPresenterProvider =
          (Provider) credentialsModificationPresenterImplProvider;
      this.changePasswordFragmentBaseMembersInjector =
          ChangePasswordFragment_MembersInjector.create(
              bindCredentialsModificationPresenterProvider);
      // AttendeeInfoController is filled entirely by field injection, because its factory takes
      // only this injector.
      this.attendeeInfoControllerMembersInjector =
          AttendeeInfoController_MembersInjector.create(
              flowUtilsProvider,
              myAttendeeDatasetProvider,
              badgeTagsReactiveDatasetProvider,
              appSettingsProvider,
              provideRpcApiProvider);
      this.attendeeInfoControllerProvider =
          AttendeeInfoController_Factory.create(attendeeInfoControllerMembersInjector);
      this.attendeeSocialControllerMembersInjector =
          AttendeeSocialController_MembersInjector.create(
              profileReactiveDatasetProvider,
              hubSettingsReactiveDatasetProvider,
              flowUtilsProvider,
              provideRpcApiProvider,
              getObjectMapperProvider);
      this.attendeeSocialControllerProvider =
          AttendeeSocialController_Factory.create(attendeeSocialControllerMembersInjector);
      // The attendee profile fragment combines both attendee controllers with the fab controller
      // and the datasets.
      this.attendeeProfileFragmentBaseMembersInjector =
          AttendeeProfileFragment_MembersInjector.create(
              provideRpcApiProvider,
              houstonProvider,
              myAttendeeDatasetProvider,
              badgeTagsReactiveDatasetProvider,
              hubSettingsReactiveDatasetProvider,
              keenHelperProvider,
              guideActionFabControllerProvider,
              attendeeInfoControllerProvider,
              attendeeSocialControllerProvider,
              appColorsCursorProvider);
      this.addTagFragmentBaseMembersInjector =
          AddTagFragment_MembersInjector.create(bindGlobalSearchPresenterProvider);
      // NewNoteFragment receives the briefcase event id, the briefcase helper and colors.
      this.newNoteFragmentBaseMembersInjector =
          NewNoteFragment_MembersInjector.create(briefcaseEventIdProvider, briefcaseHelperProvider, appColorsCursorProvider);
      this.viewNoteFragmentBaseMembersInjector =
          ViewNoteFragment_MembersInjector.create(
              provideAppIdProvider, attendeesCursorProvider, keenHelperProvider);
      // Same ten-provider list as ModalEventActivity.
      this.logoutActivityBaseMembersInjector =
          LogoutActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider);
      this.addEmailFragmentBaseMembersInjector =
          AddEmailFragment_MembersInjector.create(bindCredentialsModificationPresenterProvider);
      // RatingFragment reads Houston, the hub settings cursor and the briefcase event id.
      this.ratingFragmentBaseMembersInjector =
          RatingFragment_MembersInjector.create(
              houstonProvider, hubSettingsCursorProvider, briefcaseEventIdProvider);
      this.sessionFragmentBaseMembersInjector =
          SessionFragment_MembersInjector.create(
              keenHelperProvider,
              provideRpcApiProvider,
              followBookmarkControllerProvider,
              guideActionFabControllerProvider,
              ratingPanelControllerProvider,
              appConfigCursorProvider,
              appColorsCursorProvider);
      // DayFragment reads the config cursor, the reminder controller and KeenHelper.
      this.dayFragmentBaseMembersInjector =
          DayFragment_MembersInjector.create(
              appConfigCursorProvider,
              sessionReminderControllerProvider,
              keenHelperProvider);
      this.speakerDetailsFragmentBaseMembersInjector =
          SpeakerDetailsFragment_MembersInjector.create(
              keenHelperProvider,
              provideRpcApiProvider,
              followBookmarkControllerProvider,
              guideActionFabControllerProvider,
              ratingPanelControllerProvider,
              appConfigCursorProvider,
              appColorsCursorProvider,
              timeLineAgregatorProvider,
              sessionReminderControllerProvider);
      this.sponsorDetailsFragmentBaseMembersInjector =
          SponsorDetailsFragment_MembersInjector.create(
              keenHelperProvider,
              provideRpcApiProvider,
              followBookmarkControllerProvider,
              guideActionFabControllerProvider,
              ratingPanelControllerProvider,
              appConfigCursorProvider,
              appColorsCursorProvider,
              timeLineAgregatorProvider);
      this.attendeeFilteredListFragmentBaseMembersInjector =
          AttendeeFilteredListFragment_MembersInjector.create(
              keenHelperProvider,
              followBookmarkControllerProvider,
              houstonProvider,
              provideRpcApiProvider,
              hubSettingsCursorProvider);
      this.bindActivitiesProvider1 =
          ModalActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider);
      this.mapsFilteredListFragmentBaseMembersInjector =
          MapsFilteredListFragment_MembersInjector.create(
              keenHelperProvider, followBookmarkControllerProvider);
      // The schedule pager uses the stage preferences, not the app-wide ones.
      this.schedulePagerFragmentBaseMembersInjector =
          SchedulePagerFragment_MembersInjector.create(
              providePreferencesProvider,
              appConfigsProvider,
              provideNotificationsPresenterProvider,
              appColorsCursorProvider);
      this.placeFragmentBaseMembersInjector =
          PlaceFragment_MembersInjector.create(guideActionFabControllerProvider);
      this.changeEmailFragmentBaseMembersInjector =
          ChangeEmailFragment_MembersInjector.create(bindCredentialsModificationPresenterProvider);
      this.changeEmailConfirmationFragmentBaseMembersInjector =
          ChangeEmailConfirmationFragment_MembersInjector.create(appColorsCursorProvider);
      this.bindActivitiesProvider =
          FullScreenActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider);
      // The interactive map takes the OkHttp client straight from the root bridge.
      this.interactiveMapFragmentBaseMembersInjector =
          InteractiveMapFragment_MembersInjector.create(getOkHttpClientProvider, keenHelperProvider);
      this.accessCodeFragmentBaseMembersInjector =
          AccessCodeFragment_MembersInjector.create(appSettingsProvider, accessCursorProvider);
      this.singleActivityBaseMembersInjector =
          SingleActivity_MembersInjector.create(
              provideAppIdProvider,
              provideEventIdProvider,
              appMetadataHelperProvider,
              houstonProvider,
              appConfigsProvider,
              briefcaseHelperProvider,
              appColorsCursorProvider,
              keenHelperProvider,
              providePreferencesProvider,
              provideAppSharedPrefsProvider);
      this.contactScanFragmentBaseMembersInjector =
          ContactScanFragment_MembersInjector.create(myAttendeeDatasetProvider);
      this.tweetDetailsFragmentBaseMembersInjector =
          TweetDetailsFragment_MembersInjector.create(hubSettingsReactiveDatasetProvider);
      this.interactiveMapFeatureFragmentBaseMembersInjector =
          InteractiveMapFeatureFragment_MembersInjector.create(
              appConfigsProvider, provideNotificationsPresenterProvider, appColorsCursorProvider);
      // InsightsActivity receives only the app id and the isSingle flag.
      this.insightsActivityMembersInjector =
          InsightsActivity_MembersInjector.create(provideAppIdProvider, provideIsSingleProvider);
      this.sponsoredPostsFragmentBaseMembersInjector =
          SponsoredPostsFragment_MembersInjector.create(
              timeLineAgregatorProvider, sponsorAdsReactiveDatasetProvider);
      this.mapFeatureFragmentBaseMembersInjector =
          MapFeatureFragment_MembersInjector.create(appConfigCursorProvider, appColorsCursorProvider);
      this.findEventFragmentBaseMembersInjector =
          FindEventFragment_MembersInjector.create(provideRpcApiProvider);
      this.attendeeFilterFragmentBaseMembersInjector =
          AttendeeFilterFragment_MembersInjector.create(badgeTagsReactiveDatasetProvider);
      // The attendee host presenter reads the stage dispatcher, settings, the attendees cursor and
      // colors.
      this.attendeeHostPresenterImplProvider =
          AttendeeHostPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              provideDispatcherProvider,
              appSettingsProvider,
              attendeesCursorProvider,
              appColorsCursorProvider);
      this.bindAttendeesHostPresenterProvider = (Provider) attendeeHostPresenterImplProvider;
      this.attendeesHostFragmentBaseMembersInjector =
          AttendeesHostFragment_MembersInjector.create(
              bindAttendeesHostPresenterProvider,
              provideNotificationsPresenterProvider,
              attendeesProvider);
      // The leaderboard slice comes from the stage cursor.
      this.leaderboardCursorProvider =
          ReductorModule_LeaderboardCursorFactory.create(
              reductorModule, provideAppStateCursorProvider);
      this.leaderboardPresenterImplProvider =
          LeaderboardPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              leaderboardCursorProvider,
              provideDispatcherProvider,
              appSettingsProvider,
              myAttendeeDatasetProvider);
      this.bindLeaderboardPresenterProvider = (Provider) leaderboardPresenterImplProvider;
      this.leaderboardFragmentBaseMembersInjector =
          LeaderboardFragment_MembersInjector.create(
              bindLeaderboardPresenterProvider, followBookmarkControllerProvider);
      this.membersInjector3 =
          MenuNavigationPresenterImpl_MembersInjector.create(
              provideEventIdProvider, eventsProvider);
      // The navigation presenter gets its event id and EventsProvider through membersInjector3
      // after construction.
      this.menuNavigationPresenterImplProvider =
          MenuNavigationPresenterImpl_Factory.create(
              membersInjector3,
              appSettingsProvider,
              appMetadataHelperProvider,
              profileReactiveDatasetProvider,
              appNavigationProvider);
      this.bindMenuNavigationPresenterProvider = (Provider) menuNavigationPresenterImplProvider;
      this.membersInjector4 =
          MenuNavigationEventsPresenterImpl_MembersInjector.create(
              provideAppIdProvider, provideAppSharedPrefsProvider, eventsProvider);
      // The constructor takes the RpcApi, KeenHelper and configs, and membersInjector4 then adds
      // the app id, the prefs and EventsProvider.
      this.menuNavigationEventsPresenterImplProvider =
          MenuNavigationEventsPresenterImpl_Factory.create(
              membersInjector4, provideRpcApiProvider, keenHelperProvider, appConfigsProvider);
      this.bindMenuNavigationEventsPresenterProvider =
          (Provider) menuNavigationEventsPresenterImplProvider;
      this.membersInjector5 = MenuHeaderPresenterImpl_MembersInjector.create(provideEventIdProvider);
      this.menuHeaderPresenterImplProvider =
          MenuHeaderPresenterImpl_Factory.create(
              membersInjector5,
              profileReactiveDatasetProvider,
              myAttendeeDatasetProvider,
              flowUtilsProvider,
              appMetadataHelperProvider);
      this.bindMenuHeaderPresenterProvider = (Provider) menuHeaderPresenterImplProvider;
      // The navigation fragment needs all three menu presenter bindings plus the notifications
      // presenter, so each must be defined above.
      this.navigationFragmentBaseMembersInjector =
          NavigationFragment_MembersInjector.create(
              bindMenuNavigationPresenterProvider,
              bindMenuNavigationEventsPresenterProvider,
              bindMenuHeaderPresenterProvider,
              provideNotificationsPresenterProvider);
      this.eventPasswordFragmentBaseMembersInjector =
          EventPasswordFragment_MembersInjector.create(
              provideRpcApiProvider, eventsProvider);
      // The events-list presenter reads EventsProvider, settings, configs and the appearance
      // state.
      this.eventsPresenterImplProvider =
          EventsPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              eventsProvider,
              appSettingsProvider,
              appConfigsProvider,
              appAppearanceStateProvider);
      this.bindEventsListPresenterProvider = (Provider) eventsPresenterImplProvider;
      this.eventsHomeFragmentBaseMembersInjector =
          EventsHomeFragment_MembersInjector.create(
              provideAppIdProvider,
              bindEventsListPresenterProvider,
              provideAppSharedPrefsProvider,
              appMetadataHelperProvider,
              provideNotificationsPresenterProvider,
              appColorsCursorProvider);
    }

    /**
     * Third part of the wiring: event-card, event-feature, post-action and events-search
     * presenters, plus LogoutHelper.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2() {
      // Adds the app-wide prefs, colors and EventsProvider after the presenter's constructor has
      // run.
      this.eventCardPresenterImplMembersInjector =
          EventCardPresenterImpl_MembersInjector.create(
              provideAppSharedPrefsProvider, appColorsCursorProvider, eventsProvider);
      this.eventCardPresenterImplProvider =
          EventCardPresenterImpl_Factory.create(
              eventCardPresenterImplMembersInjector,
              getAppContextProvider,
              provideRpcApiProvider,
              profileReactiveDatasetProvider,
              flowUtilsProvider);
      this.provideEventCardPresenterProvider = (Provider) eventCardPresenterImplProvider;
      // The event card fragment receives the app id, the event id, KeenHelper and the card
      // presenter binding.
      this.eventCardFragmentBaseMembersInjector =
          EventCardFragment_MembersInjector.create(
              provideAppIdProvider, provideEventIdProvider, keenHelperProvider, provideEventCardPresenterProvider);
      this.eventFeaturePresenterImplProvider =
          EventFeaturePresenterImpl_Factory.create(
              MembersInjectors.noOp(), appColorsCursorProvider);
      this.provideEventFeaturePresenterProvider = (Provider) eventFeaturePresenterImplProvider;
      this.eventFeatureBottomSheetBaseMembersInjector =
          EventFeatureBottomSheet_MembersInjector.create(provideEventFeaturePresenterProvider);
      this.aboutDetailsFragmentBaseMembersInjector =
          AboutDetailsFragment_MembersInjector.create(appConfigCursorProvider);
      // The post-action presenter is used only through SocialActionHelper's injector below.
      this.postActionPresenterImplProvider =
          PostActionPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              getAppContextProvider,
              provideRpcApiProvider,
              appMetadataHelperProvider,
              briefcaseHelperProvider);
      this.providePostActionPresenterProvider = (Provider) postActionPresenterImplProvider;
      this.socialActionHelperMembersInjector =
          SocialActionHelper_MembersInjector.create(
              flowUtilsProvider, providePostActionPresenterProvider);
      this.eventsSearchPresenterImplProvider =
          EventsSearchPresenterImpl_Factory.create(
              MembersInjectors.noOp(),
              provideAppIdProvider,
              provideAppSharedPrefsProvider,
              eventsProvider);
      this.bindEventsSearchPresenterProvider = (Provider) eventsSearchPresenterImplProvider;
      this.eventsSearchFragmentBaseMembersInjector =
          EventsSearchFragment_MembersInjector.create(bindEventsSearchPresenterProvider);
      // LogoutHelper is wired to the root dispatcher and the root persister, not the stage ones.
      // Whatever it dispatches or clears therefore reaches the global store and the app persister.
      this.logoutHelperMembersInjector =
          LogoutHelper_MembersInjector.create(
              provideAppIdProvider,
              dispatcherProvider,
              providesPersisterProvider,
              eventsProvider,
              provideAppSharedPrefsProvider);
    }

    /**
     * Cached, so repeated calls on one stage component return the same HoustonProvider.
     */
    @Override
    public HoustonProvider getHoustonProvider() {
      return houstonProvider.get();
    }

    /**
     * Builds a new controller on each call rather than using sessionReminderControllerProvider. It
     * uses the same inputs, so only the cached helpers and the briefcase event id repeat between
     * calls, while the ReminderHelper is new each time.
     */
    @Override
    public SessionReminderController getSessionReminderController() {
      return new SessionReminderController(
          briefcaseHelperProvider.get(),
          briefcaseEventIdProvider.get(),
          keenHelperProvider.get(),
          reminderHelperProvider.get());
    }

    /**
     * Returns the per-stage preferences, not the root's app-wide shared prefs.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
      return providePreferencesProvider.get();
    }

    /**
     * Each call constructs a new AppConfigsProvider from a dispatcher get() and a config cursor
     * get().
     */
    @Override
    public AppConfigsProvider getAppConfigsProvider() {
      return new AppConfigsProvider(provideDispatcherProvider.get(), appConfigCursorProvider.get());
    }

    /**
     * Each call creates four objects: the NavigationProvider, an AppConfigsProvider for it, an
     * AppSettingsProvider, and a second AppConfigsProvider inside that. The uncached stage
     * dispatcher is asked four times.
     */
    @Override
    public NavigationProvider getAppNavigationProvider() {
      return new NavigationProvider(
          getAppContextProvider.get(),
          provideDispatcherProvider.get(),
          navigationCursorProvider.get(),
          new AppConfigsProvider(provideDispatcherProvider.get(), appConfigCursorProvider.get()),
          new AppSettingsProvider(
              provideDispatcherProvider.get(),
              settingsCursorProvider.get(),
              new AppConfigsProvider(provideDispatcherProvider.get(), appConfigCursorProvider.get())));
    }

    /**
     * Not cached, so consecutive calls return whatever the presenter factory yields each time.
     */
    @Override
    public NotificationsPresenter getNotificationsPresenter() {
      return provideNotificationsPresenterProvider.get();
    }

    /**
     * Each call rebuilds the set from the eleven uncached epic providers, so callers should not
     * rely on getting the same epic objects twice.
     */
    @Override
    public Set<AppStageEpic> appStageEpics() {
      return setOfAppStageEpicProvider.get();
    }

    /**
     * Returns the cached stage persister. This is not the root persister used by LogoutHelper and
     * the global epics.
     */
    @Override
    public Persister getPersister() {
      return providesPersisterProvider1.get();
    }

    /**
     * Every inject overload works this way: the target's injectable members are assigned through
     * the prepared injector, and cached bindings repeat across calls while the others are fetched
     * anew.
     */
    @Override
    public void inject(AboutListFragment fragment) {
      aboutListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MainActivity activity) {
      // Assigns fifteen members. Houston, the briefcase helper, KeenHelper, both preferences, the
      // stage request manager and the profile dataset come from cached providers; the event id,
      // configs, navigation and the cursor slices are fetched fresh.
      mainActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DetailsActivity activity) {
      detailsActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GuideActivity activity) {
      guideActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DetailsGuideActivity activity) {
      detailsGuideActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      // The splash activity's members include the access cursor, which resolves through the root
      // placeholder to the global store.
      splashActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SpeakersFragment fragment) {
      speakersFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SponsorsFragment fragment) {
      sponsorsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EventsFragment fragment) {
      // Receives new colors and events-list presenters on every injection, since neither binding
      // is cached.
      eventsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeFragment fragment) {
      attendeeFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      notificationsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ConversationsFragment fragment) {
      conversationsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatFragment fragment) {
      chatFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BadgeFragment fragment) {
      badgeFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SendMessageFragment fragment) {
      sendMessageFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SignupFragment fragment) {
      signupFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
      loginFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ProfileVerificationFragment fragment) {
      profileVerificationFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TimeLineFragment fragment) {
      // The timeline fragment shares the cached aggregator and timeline manager with the details
      // fragments of the same stage.
      timeLineFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PostDetailsFragment fragment) {
      postDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PhotoDetailsFragment fragment) {
      photoDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewsQueryFragment fragment) {
      newsQueryFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExhibitorsFragment fragment) {
      exhibitorsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ModalEventActivity activity) {
      // Uses the ten-provider list shared by the modal, full-screen, single and logout activities.
      bindActivitiesProvider2.injectMembers(activity);
    }

    @Override
    public void inject(PoweredByBrivivelFragment fragment) {
      poweredByBrivivelFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AppSettingsFragment fragment) {
      appSettingsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DevicesManageFragment fragment) {
      devicesManageFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NotificationSettingsFragment fragment) {
      notificationSettingsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FavoritesNotesPagerFragment fragment) {
      favoritesNotesPagerFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FavoritesFragment fragment) {
      favoritesFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FavoritesNotesByEventFragment fragment) {
      favoritesNotesByEventFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NotesFragment fragment) {
      notesFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MapListFragment fragment) {
      mapListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GcmIntentService service) {
      // Fills the GCM service from stage-cached datasets, so it should be injected from the stage
      // component whose event the push belongs to.
      gcmIntentServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void inject(EditProfileFragment fragment) {
      editProfileFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(UpdateProfileFragment fragment) {
      updateProfileFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GuideDashboardFragment fragment) {
      guideDashboardFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GuideDashboardGridFragment fragment) {
      guideDashboardGridFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WebViewFeatureFragment fragment) {
      webViewFeatureFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GuideDashboardListFragment fragment) {
      guideDashboardListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ResetPasswordStep1Fragment fragment) {
      resetPasswordStep1FragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      searchFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ScheduleFilteredListFragment fragment) {
      scheduleFilteredListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExhibitorDetailsFragment fragment) {
      exhibitorDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ExhibitMapQueryFragment fragment) {
      exhibitMapQueryFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EditMessageFragment fragment) {
      editMessageFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SocialButtonsFragment fragment) {
      socialButtonsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LikesListFragment fragment) {
      likesListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SessionPollsFragment fragment) {
      sessionPollsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TimeLineAdapter adapter) {
      // Adapters are injected the same way as fragments. Nothing here ties the adapter's lifetime
      // to the stage.
      timeLineAdapterBaseMembersInjector.injectMembers(adapter);
    }

    @Override
    public void inject(MentionsFragment fragment) {
      mentionsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TwitterQueryFragment fragment) {
      twitterQueryFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AdsGalleryFragment fragment) {
      adsGalleryFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChangePasswordFragment fragment) {
      changePasswordFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeProfileFragment fragment) {
      attendeeProfileFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AddTagFragment fragment) {
      addTagFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NewNoteFragment fragment) {
      newNoteFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ViewNoteFragment fragment) {
      viewNoteFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LogoutActivity activity) {
      logoutActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddEmailFragment fragment) {
      addEmailFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RatingFragment fragment) {
      ratingFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SessionFragment fragment) {
      sessionFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DayFragment fragment) {
      dayFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SpeakerDetailsFragment fragment) {
      speakerDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SponsorDetailsFragment fragment) {
      sponsorDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeFilteredListFragment fragment) {
      attendeeFilteredListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ModalActivity activity) {
      // Uses the same ten-provider list as ModalEventActivity.
      bindActivitiesProvider1.injectMembers(activity);
    }

    @Override
    public void inject(MapsFilteredListFragment fragment) {
      mapsFilteredListFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SchedulePagerFragment fragment) {
      schedulePagerFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PlaceFragment fragment) {
      placeFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChangeEmailFragment fragment) {
      changeEmailFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChangeEmailConfirmationFragment fragment) {
      changeEmailConfirmationFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FullScreenActivity activity) {
      // Uses the same ten-provider list as ModalEventActivity.
      bindActivitiesProvider.injectMembers(activity);
    }

    @Override
    public void inject(InteractiveMapFragment fragment) {
      interactiveMapFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AccessCodeFragment fragment) {
      accessCodeFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SingleActivity activity) {
      // Uses the same ten-provider list as ModalEventActivity.
      singleActivityBaseMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ContactScanFragment fragment) {
      contactScanFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TweetDetailsFragment fragment) {
      tweetDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InteractiveMapFeatureFragment fragment) {
      interactiveMapFeatureFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InsightsActivity activity) {
      insightsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SponsoredPostsFragment fragment) {
      sponsoredPostsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ScheduleFiltersHelper helper) {
      // The no-op injector assigns nothing, so this call leaves the helper unchanged.
      MembersInjectors.noOp().injectMembers(helper);
    }

    @Override
    public void inject(MapFeatureFragment fragment) {
      mapFeatureFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(FindEventFragment fragment) {
      findEventFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendeeFilterFragment fragment) {
      attendeeFilterFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendeesHostFragment fragment) {
      attendeesHostFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LeaderboardFragment fragment) {
      leaderboardFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NavigationFragment fragment) {
      // Fills the navigation fragment with three menu presenters and the notifications presenter,
      // each newly created from its factory.
      navigationFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EventPasswordFragment fragment) {
      eventPasswordFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EventsHomeFragment fragment) {
      eventsHomeFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EventCardFragment fragment) {
      eventCardFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EventFeatureBottomSheet sheet) {
      eventFeatureBottomSheetBaseMembersInjector.injectMembers(sheet);
    }

    @Override
    public void inject(AboutDetailsFragment fragment) {
      aboutDetailsFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SocialActionHelper helper) {
      // Supplies FlowUtils and a post-action presenter binding.
      socialActionHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(EventsSearchFragment fragment) {
      eventsSearchFragmentBaseMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LogoutHelper helper) {
      // Assigns root-level dispatcher and persister providers together with the app id,
      // EventsProvider and app-wide prefs.
      logoutHelperMembersInjector.injectMembers(helper);
    }

    /**
     * Returns a new empty implementation on each call.
     */
    @Override
    public FlavourSpecificAppStageComponent createFlavourAppComponent() {
      return new FlavourAppStageComponentImpl();
    }

    /**
     * It declares no members, which compiles only because FlavourSpecificAppStageComponent leaves
     * no abstract method to implement.
     */
    private final class FlavourAppStageComponentImpl
        implements FlavourSpecificAppStageComponent {}
  }

  /**
   * Raw Provider adapter that reads one value from the SystemComponent on each get(). The four
   * adapter classes differ only in the getter they call.
   */
  private static class AppContextProvider implements Provider {
    private final SystemComponent systemComponent;

    AppContextProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Object get() {
      // The raw get() returns Object, and the typed method below does the work.
      return provideAppContext();
    }

    public Context provideAppContext() {
      // A null from the SystemComponent becomes a NullPointerException with this message at the
      // moment of get(), not when the component is built.
      return Preconditions.checkNotNull(systemComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, reading the OkHttp client.
   */
  private static class OkHttpClientProvider implements Provider {
    private final SystemComponent systemComponent;

    OkHttpClientProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Object get() {
      return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
      // A null client fails here, when the RPC client, map fragments or editing presenter first
      // ask for it.
      return Preconditions.checkNotNull(systemComponent.getOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, reading the commit Handler.
   */
  private static class CommitHandlerProvider implements Provider {
    private final SystemComponent systemComponent;

    CommitHandlerProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Object get() {
      return provideCommitHandler();
    }

    public Handler provideCommitHandler() {
      // A null handler fails when a reactive dataset is first created.
      return Preconditions.checkNotNull(systemComponent.getCommitHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, reading the ObjectMapper.
   */
  private static class ObjectMapperProvider implements Provider {
    private final SystemComponent systemComponent;

    ObjectMapperProvider(SystemComponent systemComponent) {
      this.systemComponent = systemComponent;
    }

    @Override
    public Object get() {
      return provideObjectMapper();
    }

    public ObjectMapper provideObjectMapper() {
      // A null mapper fails on first use by a persister, the RPC client or a dataset.
      return Preconditions.checkNotNull(systemComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the modules for the root. The component reads these fields only once, during
   * construction.
   */
  public static final class Builder {
    private AppReductorModule appReductorModule;

    private AppModule appModule;

    private Briefcases.BriefcasesEpics briefcasesEpics;

    private AccessSettings.EpicsModule epicsModule;

    private Events.EventsEpics eventsEpics;

    private Events.UpcomingEventsEpics upcomingEventsEpics;

    private Events.PastEventsEpics pastEventsEpics;

    /**
     * Required: it backs the context, OkHttp client, commit handler and ObjectMapper adapters.
     */
    private SystemComponent systemComponent;

    private AppearanceSettings.AppearanceEpics appearanceEpics;

    private Builder() {}

    /**
     * Fills missing optional modules with new instances and fails on the two required ones. The
     * defaults are stored in the builder, so building twice from one builder shares those module
     * objects between the two components. Example: builder().build() with nothing set throws
     * IllegalStateException naming AppModule, because that check comes before the SystemComponent
     * check.
     */
    public AppComponent build() {
      if (appReductorModule == null) {
        this.appReductorModule = new AppReductorModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (epicsModule == null) {
        this.epicsModule = new AccessSettings.EpicsModule();
      }
      if (briefcasesEpics == null) {
        this.briefcasesEpics = new Briefcases.BriefcasesEpics();
      }
      if (appearanceEpics == null) {
        this.appearanceEpics = new AppearanceSettings.AppearanceEpics();
      }
      if (eventsEpics == null) {
        this.eventsEpics = new Events.EventsEpics();
      }
      if (upcomingEventsEpics == null) {
        this.upcomingEventsEpics = new Events.UpcomingEventsEpics();
      }
      if (pastEventsEpics == null) {
        this.pastEventsEpics = new Events.PastEventsEpics();
      }
      if (systemComponent == null) {
        throw new IllegalStateException(SystemComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws NullPointerException immediately. This is one of the two modules
     * build() insists on.
     */
    public Builder appModule(AppModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder appReductorModule(AppReductorModule module) {
      this.appReductorModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder epicsModule(AccessSettings.EpicsModule module) {
      this.epicsModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder briefcasesEpics(Briefcases.BriefcasesEpics epics) {
      this.briefcasesEpics = Preconditions.checkNotNull(epics);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder appearanceEpics(AppearanceSettings.AppearanceEpics epics) {
      this.appearanceEpics = Preconditions.checkNotNull(epics);
      return this;
    }

    /**
     * Checks the argument for null and then discards it. No field stores it and nothing in the
     * wiring reads an EventsEpicsModule.
     */
    @Deprecated
    public Builder eventsEpicsModule(EventsEpicsModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder eventsEpics(Events.EventsEpics epics) {
      this.eventsEpics = Preconditions.checkNotNull(epics);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder upcomingEventsEpics(Events.UpcomingEventsEpics epics) {
      this.upcomingEventsEpics = Preconditions.checkNotNull(epics);
      return this;
    }

    /**
     * A null argument throws NullPointerException. If this is never called, build() creates a
     * default instance.
     */
    public Builder pastEventsEpics(Events.PastEventsEpics epics) {
      this.pastEventsEpics = Preconditions.checkNotNull(epics);
      return this;
    }

    /**
     * Required: a null argument throws NullPointerException here, and leaving it unset makes
     * build() throw IllegalStateException.
     */
    public Builder systemComponent(SystemComponent component) {
      this.systemComponent = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
