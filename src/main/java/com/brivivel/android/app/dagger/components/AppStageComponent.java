/*
 * Defines the stage-level object graph, which callers get from
 * AppComponent.createAppStageComponent with an AppStageModule, so an instance can exist only after
 * the application graph does. Its members fall into three kinds: getters that hand out shared
 * objects such as the Persister, preferences, presenter and providers; a no-argument factory for
 * the flavour-specific child graph; and void inject overloads that fill the fields of activities,
 * fragments, an adapter, the GCM intent service and helpers. A caller first holds an
 * AppStageComponent, then either pulls a dependency through a getter or passes itself to the
 * overload declared for its exact class.
 */
package com.brivivel.android.app.dagger.components;

import android.content.SharedPreferences;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.PoweredByBrivivelFragment;
import com.brivivel.android.app.fragments.RatingFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventFeatureBottomSheet;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardListFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.MapListFragment;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.guide.TweetDetailsFragment;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersHelper;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.fragments.note.ViewNoteFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailConfirmationFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.DayFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.EditProfileFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.gcm.GcmIntentService;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.utils.InsightsActivity;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.Set;

@AppStageScope
public interface AppStageComponent {

    /**
     * Getters like this one let code that is never passed to an inject overload pull a dependency
     * directly from a held AppStageComponent instead of receiving it in a field.
     */
    Persister getPersister();

    /**
     * Which preferences file backs the returned SharedPreferences is fixed by the graph's binding,
     * not by the caller, so every caller of this getter shares that one choice.
     */
    SharedPreferences getSharedPreferences();

    /**
     * Exposed as a getter so the presenter can be reached from places that do not go through one
     * of the inject overloads below.
     */
    NotificationsPresenter getNotificationsPresenter();

    HoustonProvider getHoustonProvider();

    /**
     * Returned as a java.util.Set, so callers receive every AppStageEpic in the graph together and
     * must not rely on any iteration order among them.
     */
    Set<AppStageEpic> appStageEpics();

    SessionReminderController getSessionReminderController();

    AppConfigsProvider getAppConfigsProvider();

    /**
     * Like AppConfigsProvider above, this provider is reachable only through an AppStageComponent,
     * so code that needs it cannot run before the stage graph is created.
     */
    NavigationProvider getAppNavigationProvider();

    // flavour
    FlavourSpecificAppStageComponent createFlavourAppComponent();

    // activities
    void inject(LogoutActivity logoutActivity);

    /**
     * Each inject overload writes into the fields of the instance passed in and returns nothing;
     * the caller keeps its own reference and must make the call before reading any of those
     * fields.
     */
    void inject(SplashActivity splashActivity);

    /**
     * Java picks among these overloads by the argument's static type at compile time, so a
     * reference typed as a subclass of a listed class resolves to that listed class's overload,
     * which is written against that class and not the subclass.
     */
    void inject(SingleActivity singleActivity);

    void inject(ModalEventActivity modalEventActivity);

    /**
     * ModalActivity and ModalEventActivity each have their own overload, since the overload chosen
     * is fixed by the declared parameter type.
     */
    void inject(ModalActivity modalActivity);

    void inject(GuideActivity guideActivity);

    void inject(FullScreenActivity fullScreenActivity);

    void inject(DetailsGuideActivity detailsGuideActivity);

    void inject(DetailsActivity detailsActivity);

    /**
     * Last of the activity overloads; a new activity that needs fields from this graph needs its
     * own entry here, otherwise a call passing it resolves to a listed supertype's overload or
     * fails to compile if none matches.
     */
    void inject(MainActivity mainActivity);

    // views
    void inject(TimeLineAdapter adapter);

    // fragments
    void inject(AccessCodeFragment fragment);

    /**
     * GuideDashboardFragment and its list and grid variants are declared as three distinct
     * parameter types, so each needs its own overload and each instance its own call.
     */
    void inject(GuideDashboardFragment fragment);

    void inject(GuideDashboardListFragment guideDashboardListFragment);

    void inject(GuideDashboardGridFragment guideDashboardContentFragment);

    void inject(AdsGalleryFragment fragment);

    void inject(ContactScanFragment fragment);

    void inject(EventsFragment fragment);

    void inject(EventsHomeFragment fragment);

    void inject(EventsSearchFragment fragment);

    void inject(FavoritesNotesByEventFragment fragment);

    void inject(LikesListFragment fragment);

    void inject(MentionsFragment fragment);

    void inject(NotificationsFragment fragment);

    void inject(PhotoDetailsFragment fragment);

    void inject(PostDetailsFragment fragment);

    void inject(PoweredByBrivivelFragment fragment);

    void inject(RatingFragment fragment);

    void inject(SocialButtonsFragment fragment);

    /**
     * The timeline fragment and TimeLineAdapter have separate overloads; an adapter built by hand
     * with new gets nothing from this graph until it is passed to its own overload.
     */
    void inject(TimeLineFragment fragment);

    void inject(WebViewFeatureFragment fragment);

    void inject(AttendeeFragment fragment);

    void inject(AttendeesHostFragment fragment);

    void inject(LeaderboardFragment fragment);

    void inject(FavoritesFragment fragment);

    void inject(FavoritesNotesPagerFragment fragment);

    void inject(BadgeFragment fragment);

    void inject(ChatFragment fragment);

    void inject(ConversationsFragment fragment);

    void inject(EditMessageFragment fragment);

    void inject(SendMessageFragment fragment);

    void inject(EventCardFragment fragment);

    /**
     * EventFeatureBottomSheet is injected the same way as the fragments; an overload only needs a
     * declared parameter type, not any particular base class.
     */
    void inject(EventFeatureBottomSheet bottomSheet);

    void inject(EventPasswordFragment fragment);

    void inject(FindEventFragment fragment);

    void inject(AboutDetailsFragment fragment);

    void inject(AboutListFragment fragment);

    void inject(ExhibitMapQueryFragment fragment);

    void inject(ExhibitorDetailsFragment fragment);

    void inject(ExhibitorsFragment fragment);

    void inject(InteractiveMapFeatureFragment fragment);

    /**
     * InteractiveMapFeatureFragment and InteractiveMapFragment both have overloads; when one
     * argument type matches several, Java chooses the most specific declared one, so removing
     * either entry changes which overload such a call reaches.
     */
    void inject(InteractiveMapFragment fragment);

    void inject(MapListFragment fragment);

    void inject(NewsQueryFragment fragment);

    void inject(PlaceFragment fragment);

    void inject(SpeakerDetailsFragment fragment);

    void inject(SpeakersFragment fragment);

    void inject(SponsorDetailsFragment fragment);

    void inject(SponsoredPostsFragment fragment);

    void inject(SponsorsFragment fragment);

    void inject(TweetDetailsFragment fragment);

    void inject(TwitterQueryFragment fragment);

    void inject(AttendeeFilterFragment fragment);

    void inject(AttendeeFilteredListFragment fragment);

    void inject(MapsFilteredListFragment fragment);

    /**
     * The filtered-list fragments each take their own overload; ScheduleFiltersHelper, declared
     * further down, is injected separately and not as part of ScheduleFilteredListFragment.
     */
    void inject(ScheduleFilteredListFragment fragment);

    void inject(MapFeatureFragment fragment);

    void inject(AddTagFragment fragment);

    void inject(NewNoteFragment fragment);

    void inject(NotesFragment fragment);

    void inject(ViewNoteFragment fragment);

    void inject(AddEmailFragment fragment);

    void inject(ChangeEmailConfirmationFragment fragment);

    void inject(ChangeEmailFragment fragment);

    void inject(ChangePasswordFragment fragment);

    /**
     * Login, signup, password and email fragments are injected one by one; sharing a screen flow
     * does not let one call cover several of them.
     */
    void inject(LoginFragment fragment);

    void inject(ProfileVerificationFragment fragment);

    void inject(ResetPasswordStep1Fragment fragment);

    void inject(SignupFragment fragment);

    void inject(AttendeeProfileFragment fragment);

    void inject(DayFragment fragment);

    void inject(SchedulePagerFragment fragment);

    void inject(SessionFragment fragment);

    /**
     * SessionPollsFragment and SessionFragment are separate parameter types, so each instance
     * needs its own call even when shown together.
     */
    void inject(SessionPollsFragment fragment);

    void inject(AppSettingsFragment fragment);

    void inject(DevicesManageFragment fragment);

    void inject(EditProfileFragment fragment);

    void inject(NotificationSettingsFragment fragment);

    void inject(UpdateProfileFragment fragment);

    /**
     * NavigationProvider is also exposed by the getAppNavigationProvider getter, so code outside
     * this fragment can obtain it without being injected.
     */
    void inject(NavigationFragment fragment);

    /**
     * Last fragment overload; fragments added later need entries here to be injected from this
     * graph.
     */
    void inject(SearchFragment fragment);

    // gcm services
    void inject(GcmIntentService gcmIntentService);

    // helpers
    void inject(SocialActionHelper socialActionHelper);

    /**
     * Overloads for helpers let objects created outside the graph, by new or by the platform,
     * receive dependencies after construction; each must be called before the object uses an
     * injected field.
     */
    void inject(InsightsActivity insightsActivity);

    /**
     * LogoutHelper and LogoutActivity take separate overloads, so each needs its own call with its
     * own instance.
     */
    void inject(LogoutHelper logoutHelper);

    /**
     * ScheduleFiltersHelper has its own overload apart from the filter fragments, so whoever
     * creates the helper must pass it here before it uses injected fields.
     */
    void inject(ScheduleFiltersHelper helper);
}
