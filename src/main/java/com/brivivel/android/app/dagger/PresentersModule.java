/*
 * Maps each of 22 presenter interfaces to its implementation class, one abstract method per pair,
 * each taking the implementation from the same package as its only parameter and returning the
 * interface. Nothing here builds objects or keeps state; the class only declares these pairs. The
 * events list and search presenters are declared in EventsPresenterModule instead, so check both
 * classes before adding an events presenter.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.ColorsPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenterImpl;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenterImpl;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.mvp.attendees.LeaderboardPresenterImpl;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenterImpl;
import com.brivivel.android.app.mvp.camera.CameraPresenter;
import com.brivivel.android.app.mvp.camera.CameraPresenterImpl;
import com.brivivel.android.app.mvp.camera.CropperPresenter;
import com.brivivel.android.app.mvp.camera.CropperPresenterImpl;
import com.brivivel.android.app.mvp.chat.ChatPresenter;
import com.brivivel.android.app.mvp.chat.ChatPresenterImpl;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.mvp.chat.ConversationListPresenterImpl;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.mvp.events.EventFeaturePresenterImpl;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenterImpl;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenterImpl;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenterImpl;
import com.brivivel.android.app.mvp.timeline.PostActionPresenter;
import com.brivivel.android.app.mvp.timeline.PostActionPresenterImpl;

public abstract class PresentersModule {

    public abstract CropperPresenter cropperPresenter(CropperPresenterImpl cropperPresenter);

    public abstract CameraPresenter cameraPresenter(CameraPresenterImpl cameraPresenter);

    public abstract GlobalSearchPresenter globalSearchPresenter(GlobalSearchPresenterImpl globalSearchPresenter);

    public abstract EventCardPresenter eventCardPresenter(EventCardPresenterImpl eventCardPresenter);

    /**
     * The method name says profile events but the pair is EventsLocalListPresenter to
     * EventsLocalListPresenterImpl; anything that refers to it by name must use
     * profileEventsPresenter.
     */
    public abstract EventsLocalListPresenter profileEventsPresenter(EventsLocalListPresenterImpl eventsPresenter);

    /**
     * The parameter named profilePresenter holds the ProfileEditingPresenterImpl; the other two
     * settings presenters come further down, at credentials modification and social networks.
     */
    public abstract ProfileEditingPresenter profileEditingPresenter(ProfileEditingPresenterImpl profilePresenter);

    public abstract EventFeaturePresenter eventFeaturePresenter(EventFeaturePresenterImpl eventFeaturePresenter);

    /**
     * This pair and notificationsPresenter below are two distinct interfaces from the
     * notifications package, each with its own implementation class.
     */
    public abstract NotificationsListPresenter notificationsListPresenter(NotificationsListPresenterImpl notificationsPresenter);

    public abstract PostActionPresenter postActionPresenter(PostActionPresenterImpl postActionPresenter);


    public abstract NotificationsPresenter notificationsPresenter(NotificationsPresenterImpl notificationsPresenter);

    /**
     * Three navigation presenters in a row, menu navigation, its events variant and the menu
     * header, each an independent interface and implementation pair.
     */
    public abstract MenuNavigationPresenter menuNavigationPresenter(MenuNavigationPresenterImpl menuNavigationPresenter);

    public abstract MenuNavigationEventsPresenter menuNavigationEventsPresenter(MenuNavigationEventsPresenterImpl menuNavigationEventsPresenter);

    public abstract MenuHeaderPresenter menuHeaderPresenter(MenuHeaderPresenterImpl menuHeaderPresenter);

    /**
     * Attendee pairs are split: the list and host presenters sit here, while mentions and
     * leaderboard come at the end after chat.
     */
    public abstract AttendeesPresenter attendeesPresenter(AttendeesPresenterImpl attendeesPresenter);

    /**
     * ColorsPresenter is imported from the mvp package root rather than a feature subpackage,
     * unlike every other pair in this class.
     */
    public abstract ColorsPresenter colorsPresenter(ColorsPresenterImpl colorsPresenter);

    public abstract AttendeeHostPresenter attendeeHostPresenter(AttendeeHostPresenterImpl attendeeHostPresenter);

    public abstract CredentialsModificationPresenter credentialsModificationPresenter(CredentialsModificationPresenterImpl credentialsModificationPresenter);

    public abstract ProfileSocialNetworksPresenter profileSocialNetworksPresenter(ProfileSocialNetworksPresenterImpl profileSocialNetworksPresenter);

    /**
     * Named conversationsPresenter while the types are ConversationListPresenter and its Impl; the
     * space before the parameter list here and in the next two lines does not change the
     * declaration.
     */
    public abstract ConversationListPresenter conversationsPresenter (ConversationListPresenterImpl conversationListPresenter);

    public abstract ChatPresenter chatPresenter (ChatPresenterImpl chatPresenter);

    public abstract MentionAttendeesPresenter mentionAttendeesPresenter (MentionAttendeesPresenterImpl mentionAttendeesPresenter);

    /**
     * The only method here with a provide prefix; the name differs in style from the rest, but the
     * pair it declares is LeaderboardPresenter to LeaderboardPresenterImpl.
     */
    public abstract LeaderboardPresenter provideLeaderboardPresenter(LeaderboardPresenterImpl leaderboardPresente);

}
