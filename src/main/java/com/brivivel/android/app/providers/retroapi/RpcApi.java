/*
 * Declares the remote calls that Rpcfit.create turns into a proxy. For each method, the @RPC value
 * is the remote name and the arguments become a positional parameter list in declared order. The
 * Single's type argument is passed to RequestManager as the result type. Methods without
 * @RPCSession are session-bound, carry the current event id in their headers and use
 * DefaultSessionUpdater. Completable methods are sent with result type Object and converted back.
 * A null @RPCOptional argument is left out, and an @RPCEvent first argument moves into the event
 * header.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.ads.AdsListResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatBlockBriefcase;
import com.brivivel.android.app.model.chat.ChatMessagesResponse;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.events.EventsHomeResponse;
import com.brivivel.android.app.model.events.EventsListResponse;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.brivivel.android.app.model.profile.tags.BadgeTagsListResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.rss.RssFeedResponse;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.retroapi.management.session.LoginSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.LogoutSessionUpdater;
import com.brivivel.android.app.providers.retroapi.management.session.TokenLogoutSessionUpdater;

import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Single;

public interface RpcApi {
    @RPCSession(sessionUpdater = LoginSessionUpdater.class)
    @RPC("device.createOrAcceptProfile")
    Single<LoginResponse> register(String login, String pass, String eventId);

    /**
     * Routed the same way as register: three positional parameters plus the current event header,
     * with LoginSessionUpdater handed to RequestManager instead of the default updater.
     */
    @RPCSession(sessionUpdater = LoginSessionUpdater.class)
    @RPC("device.loginIntoProfile")
    Single<LoginResponse> login(String login, String pass, String eventId);

    @RPCSession(sessionUpdater = LogoutSessionUpdater.class)
    @RPC("device.logout")
    Single<String> logout();

    /**
     * Uses a different updater class from logout and logoutFromAll, which both name
     * LogoutSessionUpdater; each of those two methods still gets its own updater instance.
     */
    @RPCSession(sessionUpdater = TokenLogoutSessionUpdater.class)
    @RPC("device.logoutByToken")
    Single<ProfileSessionListResponse> logoutFrom(String token);

    @RPCSession(sessionUpdater = LogoutSessionUpdater.class)
    @RPC("device.logoutAll")
    Single<String> logoutFromAll();

    @RPC("device.describe")
    Single<String> deviceDescribe(DeviceInfo deviceInfo);

    @RPC("device.subscribe")
    Single<String> deviceSubscribe(String deviceToken, String gcmSenderId);

    @RPC("rating.fetch")
    Single<Rating> rating(String contentId);

    /**
     * The result type handed on is the full parameterized ListResponse<LeaderboardAttendee> taken
     * from the Single's type argument, not the raw ListResponse class.
     */
    @RPC("gamification.fetchTopAttendees")
    Single<ListResponse<LeaderboardAttendee>> fetchTopAttendees();

    @RPC("gamification.fetchAttendee")
    Single<LeaderboardAttendee> fetchLeaderboardAttendee(String attendeeId);

    //region Attendee
    @RPC("attendee.fetch")
    Single<Attendee> attendeeFetch(final String attendeeId);

    @RPC("attendee.initialFetch")
    Single<StreamResponse<Attendee>> attendeesInitialConfig(AttendeesConfig config);

    @RPC("attendee.fetchPage")
    Single<StreamResponse<Attendee>> attendeesFetchPage(String cursor);

    @RPC("attendee.typeaheadSearch")
    Single<ListResponse<AttendeeStripped>> attendeeTypeAheadSearch(String query, int limit);

    /**
     * A method without arguments reaches the proxy with a null argument array, which Rpcfit turns
     * into an empty parameter list.
     */
    @RPC("attendee.me")
    Single<Attendee> attendeeMe();

    @RPC("attendee.fetchAvailableFilters")
    Single<AttendeeAvailableFilters> attendeeAvailableFilters();

    @RPC("attendee.recents")
    Single<ListResponse<AttendeeStripped>> attendeeRecents();
    //endregion

    //region Activity
    @RPC("activity.fetch")
    Single<AttendeeActivityItemsResponse> activityFetch(
            @RPCOptional String pageCursor, String attendeeId);
    //endregion

    @RPC("timeline.fetch")
    Single<TimeLineResponse> timelineFetch(@RPCOptional String cursor);

    //region Profile
    @RPC("profile.settings")
    Single<String> profileSettings(String key, String value);

    /**
     * Overloads the String version under the same remote name. Each Method gets its own call
     * entry, and the value keeps its Java type, a boxed Boolean, in the parameter list.
     */
    @RPC("profile.settings")
    Single<String> profileSettings(String key, boolean value);

    @RPC("profile.me")
    Single<Profile> myProfile();

    @RPC("profile.save")
    Single<String[]> profileSave(BadgeAttributes attributes);

    @RPC("profile.connect")
    Single<String> profileConnect(SocialNetwork provider, String token);

    /**
     * Shares the remote name with the SocialNetwork overload; the provider is passed as given, so
     * each form reaches the parameter list with its own type.
     */
    @RPC("profile.connect")
    Single<String> profileConnect(String provider, String token);

    @RPC("profile.disconnect")
    Single<String> profileDisconnect(SocialNetwork provider, String accountId);
    //endregion

    @RPC("briefcase.sync")
    Single<ListResponse<Briefcase>> briefcaseSync(@RPCOptional String selection);

    @RPC("briefcase.save")
    Single<IdAndRev> briefcaseSave(Briefcase entry);

    //region Timeline content operations
    @RPC("content.replyTo")
    Single<String[]> replyTo(String threadId, String text);

    /**
     * Returns Completable, so the request is built with result type Object and the Single is
     * converted with toCompletable, keeping only success or error.
     */
    @RPC("content.like")
    Completable like(String contentId);

    @RPC("content.unlike")
    Completable unlike(String contentId);

    @RPC("content.markAsInappropriate")
    Completable contentMarkInappropriate(String contentId);

    @RPC("content.hide")
    Completable contentHide(String contentId);

    @RPC("content.unhide")
    Completable contentUnhide(String contentId);

    @RPC("content.editReply")
    Single<String[]> editReply(String contentId, String replyId, String newText);
    //endregion

    @RPC("content.post.fetchThread")
    Single<TimelineDetails> fetchTimelinePostThread(String threadId);

    @RPC("content.photo.fetchThread")
    Single<TimelineDetails> fetchTimelinePhotoThread(String threadId);

    @RPC("content.post.create")
    Single<String[]> timelineCreatePost(String text,
                                     List<? extends Attachment> attachments,
                                     Map<String, Boolean> mentions);

    @RPC("content.post.edit")
    Single<String[]>
    timelineEditPost(String contentId, String newText,
                     String messageId, List<? extends Attachment> attachments);

    @RPC("content.photo.create")
    Single<String[]> timelineCreatePhoto(
            String text, String photoUrl, List<Attachment> attachments, Map<String, Boolean> flags);

    @RPC("content.photo.edit")
    Single<String[]>
    timelineEditPhoto(String contentId, String newText, String messageId, List<Attachment> attachments);

    @RPC("events.fetchPersonalized")
    Single<EventsListResponse> eventsPersonalized();

    @RPC("events.initialFetch")
    Single<StreamResponse<Event>> eventsInitialFetch(EventsFetchConfig config);

    @RPC("events.fetchPage")
    Single<StreamResponse<Event>> eventsFetchPage(String cursor);

    @RPC("attendifyapp.fetchHome")
    Single<EventsHomeResponse> brivivelFetchHome();

    //region Polls
    @RPC("poll.linkedTo")
    Single<PollsListResponse> pollsForSession(String sessionId);

    @RPC("poll.linkedToTimeline")
    Single<PollsListResponse> pollsForTimeline();

    @RPC("poll.vote")
    Single<String[]> vote(String pollId, int index);
    //endregion

    @RPC("notify.fetch")
    Single<NotificationListResponse> notifyFetch(@RPCOptional String cursor);

    //region Account
    @RPC("account.changePassword")
    Single<String> profileChangePassword(String currentPass, String newPass);

    @RPC("account.changeCredentials")
    Single<String> profileChangeCredentials(String newEmail, String newPassword);

    @RPC("account.resendVerificationEmail")
    Single<String> profileResendVerification();

    @RPC("account.sendResetPasswordLink")
    Single<String> profileResetPasswordEmail(String email);
    //endregion

    @RPC("rss.fetchFeed")
    Single<RssFeedResponse> getRssFeed(String url);

    /**
     * A null cursor is dropped, so the first fetch is sent with an empty parameter list; a
     * non-null cursor becomes the only parameter.
     */
    @RPC("chat.fetch")
    Single<ChatMessagesResponse> chatFetch(@RPCOptional String cursor);

    /**
     * All three arguments are mandatory, so a null name or text is still sent as a null entry in
     * its slot.
     */
    @RPC("chat.send")
    Single<IdAndRev> chatSend(String recipient_id, String recipient_name, String text);

    @RPC("chat.blocked")
    Single<ListResponse<ChatBlockBriefcase>> chatFetchBlocks();

    //region Events join
    @RPC("events.join")
    Single<IdAndRev> joinEvent(@RPCEvent String eventId, @RPCOptional String inviteCode);

    /**
     * The eventId replaces the current event id in the header, which leaves an empty parameter
     * list. The Completable discards the reply.
     */
    @RPC("event.checkout")
    Completable checkoutEvent(@RPCEvent String eventId);

    /**
     * For example, ("e1", "abc") sends header event "e1" with parameters ["abc"]. ("e1", null)
     * sends the same header with an empty parameter list.
     */
    @RPC("events.joinAndGetSuggestedFields")
    Single<EventJoinResponse> joinEventAndCheckProfile(@RPCEvent String eventId,
                                                    @RPCOptional String inviteCode);

    @RPC("events.fetchEventById")
    Single<FindEventResponse> fetchEventById(String id);

    @RPC("events.fetchByCode")
    Single<FindEventResponse> findEventByCode(String eventCode);
    //endregion

    @RPC("ads.all")
    Single<AdsListResponse> adsAll(@RPCOptional String adType);

    @RPC("hub.snapshot.fetchPersonalized")
    Single<AppStageConfig> hubSnapshot(String hubId);

    @RPC("hub.settings")
    Single<HubSettings> hubSettings();

    /**
     * Four mandatory positional parameters, with the reply discarded through toCompletable.
     */
    @RPC("hub.requestDemo")
    Completable requestDemo(final String name, final String email, final String role,
                    final String phone);

    @RPC("badge.listTags")
    Single<BadgeTagsListResponse> badgeTagsList();
}
