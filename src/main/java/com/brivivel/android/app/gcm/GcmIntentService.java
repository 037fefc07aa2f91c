/*
 * Turns incoming push messages into status-bar notifications for three kinds of payload: a social
 * story update keyed by "notify", a chat message keyed by "chat" and an announcement keyed by
 * "announcement". onMessageReceived runs all three checks in turn, so one payload carrying several
 * keys can raise several notifications. Each check that finds its key first injects the datasets
 * and preferences from the app stage component. It then blocks on reactive dataset queries, each
 * capped at three minutes, to find the matching item, and finally posts through showNotification.
 * onCreate must have run before any check, since it sets the notification manager, broadcast
 * manager, intent factory and ringtone, while the injected fields are filled only once a check
 * finds its key.
 */
package com.brivivel.android.app.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.notifications.Announcement;
import com.brivivel.android.app.mvp.notifications.NotificationIntentFactory;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.transformation.CropSquareTransformation;
import com.brivivel.android.app.transformation.RoundedTransformation;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.LettersAvatar;
import com.squareup.picasso.Picasso;
import com.google.android.gms.gcm.GcmListenerService;

import timber.log.Timber;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.internal.util.UtilityFunctions;

public class GcmIntentService extends GcmListenerService {

    /**
     * Action of the local broadcast sent for every story update, carrying the updated item's id
     * under ITEM_ID, so listening screens can refresh even when no notification is shown.
     */
    public static final String ACTION_NOTIFICATION = "COM.BRIVIVEL.LIKE_REPLY_UPDATE";
    public static final String ITEM_ID = "itemId";

    /**
     * Id shared by story and announcement notifications; the per-item tag passed to notify keeps
     * them apart, so a repeat push for the same item replaces its notification.
     */
    public static final int NOTIFICATION_CENTER_ID = 98;
    /**
     * Chat notifications use their own id with the sender badge id as tag, so each conversation
     * keeps a single notification that is replaced on every new push.
     */
    public static final int NOTIFICATION_CHAT_ID = 99;

    /**
     * Built once in onCreate from the package name and used as the notification sound whenever
     * sound is enabled in settings.
     */
    private Uri ringtoneUri;

    /**
     * Read by showNotification for the sound setting; it is filled only by the injection inside
     * the check methods, so showNotification must not run before one of them has injected.
     */
    @ForApplication
    SharedPreferences sharedPreferences;
    /**
     * Set in onCreate together with the broadcast manager and intent factory; injection does not
     * touch these three fields.
     */
    NotificationManager notificationManager;
    AppMetadataHelper appMetadataHelper;
    ProfileReactiveDataset profileReactiveDataset;
    NotificationIntentFactory notificationIntentFactory;
    NotificationsReactiveDataset notificationsReactiveDataset;
    ChatReactiveDataset chatReactiveDataset;
    LocalBroadcastManager localBroadcastManager;
    BriefcaseHelper briefcaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        ringtoneUri = Uri.parse("android.resource://" + getPackageName() + "/2131689472");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The factory is bound to the builder app id from resources, the same id used to look up
        // the app stage component for injection.
        notificationIntentFactory = new NotificationIntentFactory(this, getString(R.string.builder_app_id));
    }

    @Override
    public void onMessageReceived(final String from, final Bundle extra) {
        Timber.d("GCM message received from %s", from);
        // The display text used by all three checks; a payload without a "message" key yields
        // null.
        final String message = extra.getString("message");
        Timber.d("message = %s", message);
        Timber.d("extra = %s", extra);

        // check social stuff
        checkNotifications(extra, message);
        // Chat and announcement checks run whatever the story check found, so each payload key is
        // handled independently.
        checkChat(extra, message);
        checkAnnouncement(extra, message);
    }

    /**
     * Shows an announcement notification when the payload's announcement id is a prefix of a
     * loaded announcement's id after a fresh dataset update; any failure, including the
     * three-minute timeout, is logged and nothing is shown.
     */
    private void checkAnnouncement(final Bundle extra, final String message) {
        final String announcementId = extra.getString("announcement");
        if (announcementId != null) {

            // inject dependencies from the app stage component
            BaseBrivivelApplication.getApp(this)
                    .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                    .inject(this);

            try {
                // Prefix match: a payload id "ab" matches a loaded announcement "ab12"; when
                // several match, firstOrDefault takes the first one emitted, and null when none
                // do.
                Announcement announcement = notificationsReactiveDataset.update()
                        .flatMap(notifications ->
                                Observable.from(notifications)
                                        .ofType(Announcement.class)
                                        .filter(candidate -> candidate.getId().startsWith(announcementId))
                        )
                        .defaultIfEmpty(null)
                        .timeout(3, TimeUnit.MINUTES)
                        .toBlocking()
                        .firstOrDefault(null);
                if (announcement != null) {
                    // The full announcement id, not the payload prefix, becomes the tag, so each
                    // announcement has at most one visible notification.
                    showSimpleNotification(R.drawable.ic_announcement_statusbar,
                            appMetadataHelper.getApplicationName(), message,
                            notificationIntentFactory.createAnnouncementIntent(appMetadataHelper.isSocial()),
                            announcement.getId(), GcmUtils.ANNOUNCEMENT_CHANNEL);
                }
            } catch (Exception e) {
                Timber.e(e, "fail to update notifications");
            }
        }

    }

    /**
     * Posts with no large icon, a big-text style holding the full message, and the shared
     * NOTIFICATION_CENTER_ID.
     */
    private void showSimpleNotification(final int notificationIcon,
                                        final String title,
                                        final String message,
                                        final Intent intent,
                                        final String tag,
                                        final String channel_id) {
        showNotification(notificationIcon, null,
                title, message, new NotificationCompat.BigTextStyle()
                .bigText(message), intent, tag, channel_id, NOTIFICATION_CENTER_ID);
    }

    /**
     * Vibration and lights are always on while sound follows the settings flag; the tag and
     * NOTIFICATION_ID together identify the notification, so posting again with the same pair
     * replaces it.
     */
    private void showNotification(final int notificationIcon,
                                  final Bitmap largeIcon,
                                  final String title,
                                  final String message,
                                  final NotificationCompat.Style style,
                                  final Intent intent,
                                  final String tag,
                                  final String channel_id,
                                  final int NOTIFICATION_ID) {
        // Sound defaults to on when the setting has never been stored.
        final boolean withSound = sharedPreferences.getBoolean("SETTINGS_SOUND_ENABLED", true);
        // The request code mixes the id with the tag hash so different items usually get distinct
        // PendingIntents and FLAG_UPDATE_CURRENT does not overwrite another notification's extras;
        // with id 98, a null tag gives 98, and tag "a" (hash 97) gives 98 ^ 97 = 3.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this,
                NOTIFICATION_ID ^ (tag == null ? 0 : tag.hashCode()),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setLargeIcon(largeIcon)
                .setSmallIcon(notificationIcon)
                .setContentText(message)
                .setStyle(style)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS)
                .setSound(withSound ? ringtoneUri : null)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();

        // On Android O and later the compat builder's result is rebuilt through
        // Notification.Builder.recoverBuilder to attach the channel id; older versions post the
        // notification as built.
        notificationManager.notify(tag, NOTIFICATION_ID, Utils.isAtLeastO() ? Notification.Builder.recoverBuilder(this, notification).setChannelId(channel_id).build() : notification);
    }

    /**
     * check notifications and show push if update is success
     *
     * @return true is gcm contains update params, even if update procedure
     * is failed
     */
    private boolean checkNotifications(final Bundle extra, final String message) {
        // Set before the dataset work so the catch block still returns true once a "notify" id was
        // seen.
        boolean hasUpdateParams = false;
        try {
            String itemId = extra.getString("notify");
            if (itemId != null) {
                hasUpdateParams = true;

                // inject dependencies from the app stage component
                BaseBrivivelApplication.getApp(this)
                        .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                        .inject(this);

                // this will inform connected screens (always on screen)

                Intent pushIntent = new Intent(ACTION_NOTIFICATION);
                pushIntent.putExtra(ITEM_ID, itemId);
                // The broadcast goes out before the dataset update, so listeners are told even
                // when the update fails or times out.
                localBroadcastManager.sendBroadcast(pushIntent);

                // find the story that was updated
                AbstractStory story = notificationsReactiveDataset.update()
                        .flatMap(notifications ->
                                Observable.from(notifications)
                                        .ofType(AbstractStory.class)
                                        .filter(candidate -> itemId.equals(candidate.id))
                        )
                        .defaultIfEmpty(null)
                        .timeout(3, TimeUnit.MINUTES)
                        .toBlocking()
                        .single();

                // The query yields null when no loaded story has this id; with more than one match
                // single fails, and the catch block logs it and returns true.
                if (story != null) {
                    // Likes are the default icon; replies and mentions override it, and any other
                    // story subtype keeps the like icon.
                    int notificationIcon = R.drawable.ic_like_statusbar;
                    if (story instanceof ReplyStory) {
                        notificationIcon = R.drawable.ic_comment_statusbar;
                    } else if (story instanceof MentionStory) {
                        notificationIcon = R.drawable.ic_mention_statusbar;
                    }

                    Intent pendingIntent = notificationIntentFactory.createStoryIntent(story);
                    // Here the push message becomes the title and the application name the text,
                    // the reverse of the announcement layout; the item id is the tag.
                    showSimpleNotification(notificationIcon, message, appMetadataHelper.getApplicationName(),
                            pendingIntent, itemId, GcmUtils.SOCIAL_STORY_CHANNEL);
                }

                return true;
            } else {
                // there was no "notify"
                return false;
            }
        } catch (Exception e) {
            Timber.e(e, "error while processing push (notifications)");
            return hasUpdateParams;
        }
    }

    /**
     * Builds an inbox-style chat notification listing up to six messages from the conversation
     * with the badge named by "f" that are newer than the last-read marker, unless the profile
     * setting disables messaging.
     */
    private boolean checkChat(final Bundle extra, final String message) {
        final String chatId = extra.getString("chat");
        if (!TextUtils.isEmpty(chatId)) {
            final String badgeId = extra.getString("f");
            // The push text is split on ": " into a sender title and a preview: "Ann: hi there"
            // gives title "Ann" and preview "hi there"; "Ann: a: b" gives preview "a"; text
            // without the separator leaves the preview empty.
            final String[] parts = message.split(": ");
            final String title = parts[0];
            String subTitle = "";
            if (parts.length > 1) {
                subTitle = parts[1];
            }

            final String finalSubTitle = subTitle;

            // inject dependencies from the app stage component
            BaseBrivivelApplication.getApp(this)
                    .getOrCreateAppStageComponent(getString(R.string.builder_app_id), null)
                    .inject(this);

            Timber.d("message Id = %s", chatId);

            try {
                // show notification only if messaging is not disabled
                Boolean disableMessages = profileReactiveDataset.getUpdates()
                        .map(
                                p -> {
                                    Boolean isMessagingDisabled;
                                    try {
                                        // parseBoolean gives true only for "true" in any letter
                                        // case, so a missing or other value counts as messaging
                                        // enabled; stream errors also fall back to enabled.
                                        isMessagingDisabled = Boolean.parseBoolean(p.settings.get("disable_messaging"));
                                    } catch (Exception e) {
                                        isMessagingDisabled = false;
                                    }
                                    return isMessagingDisabled;
                                }
                        )
                        .onErrorReturn(throwable -> false)
                        .timeout(3, TimeUnit.MINUTES)
                        .toBlocking()
                        .first();

                // Only the first profile emission is checked; when it disables messaging the
                // method returns without any notification.
                if (disableMessages) {
                    return false;
                }

                // Refreshes the chat list, takes the first snapshot of this conversation, then
                // keeps messages whose id sorts after the badge's last-read id in String order,
                // using "0" when no read briefcase exists; for marker "m5", message "m7" is kept
                // since "m5".compareTo("m7") < 0. At most six messages are collected.
                List<Message> messages = chatReactiveDataset.update(null, null, 20)
                        .flatMap(l ->
                                chatReactiveDataset.getConversationUpdates(badgeId)
                                        .first()
                        )
                        .flatMap(messages1 ->
                                briefcaseHelper.getBriefcaseObservable()
                                        .first()
                                        .flatMapIterable(UtilityFunctions.identity())
                                        .ofType(ChatReadBriefcase.class)
                                        .filter(chatReadBriefcase -> chatReadBriefcase.attrs.badge.equals(badgeId))
                                        .map(briefcase -> briefcase.attrs.last)
                                        .defaultIfEmpty("0")
                                        .flatMap(compareToId -> {
                                            return Observable.from(messages1)
                                                    .filter(message12 -> {
                                                        return compareToId.compareTo(message12.id) < 0;
                                                    });
                                        })
                        )
                        .take(6)
                        .toList()
                        .timeout(3, TimeUnit.MINUTES)
                        .toBlocking()
                        .single();

                Timber.d("Chat notificaiton loaded, count = %d", messages.size());
                // Reversing flips the emission order; the sender search and the inbox lines below
                // both follow this reversed order.
                Collections.reverse(messages);
                // No unread messages means nothing to show, but the push still counts as handled.
                if (messages.size() == 0) {
                    return true;
                }

                // find the first message sent by the badge the push came from
                Message pushMessage = messages.get(0);
                if (!pushMessage.entry.fromBadge.id.equals(badgeId)) {
                    for (Message message1 : messages) {
                        if (message1.entry.fromBadge.id.equals(badgeId)) {
                            pushMessage = message1;
                            break;
                        }
                    }
                }
                // no message from that badge was found
                if (!pushMessage.entry.fromBadge.id.equals(badgeId)) {
                    return true;
                }

                // With one message the collapsed text is the preview taken from the push;
                // otherwise it is the plural count string.
                final boolean singleMessageInChat = messages.size() == 1;

                // Empty icon strings become null so they take the same fallback path as a failed
                // download.
                final String icon = Utils.nullIfEmptyString(pushMessage.entry.fromBadge.attrs.icon);

                Bitmap futureIcon = null;
                try {
                    // Picasso get() loads synchronously on this thread; the image is cropped
                    // square, rounded with a radius of half the large-icon width, and resized to
                    // that width on both sides.
                    futureIcon = Picasso.with(this)
                        .load(icon)
                        .transform(new CropSquareTransformation())
                        .transform(new RoundedTransformation(
                                getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width) / 2,
                                0
                        ))
                        .resizeDimen(android.R.dimen.notification_large_icon_width, android.R.dimen.notification_large_icon_width)
                        .get();
                } catch (IOException e) {
                    Timber.w(e, "fail to load chat notification icon");
                }

                Bitmap currentIcon = futureIcon;
                // When loading failed or gave no bitmap, a letters avatar for the sender badge,
                // drawn at large-icon size with an oval shape, is converted to a bitmap instead.
                if (currentIcon == null) {
                    final LettersAvatar defaultAvatarForBadge = AvatarUtils.getDefaultAvatarForBadge(this, pushMessage.entry.fromBadge);
                    defaultAvatarForBadge.setSize(getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width));
                    defaultAvatarForBadge.setShape(LettersAvatar.SHAPE_OVAL);
                    currentIcon = Utils.drawableToBitmap(defaultAvatarForBadge);
                }

                Timber.d("icon loaded");

                NotificationCompat.Style style;
                // The count covers every collected message, not only those from the pushing badge;
                // three messages select the plural form for 3.
                final String newMessagesString = getResources().getQuantityString(R.plurals.d_new_messages, messages.size(), messages.size());
                NotificationCompat.InboxStyle stylez = new NotificationCompat.InboxStyle();
                for (Message message1 : messages) {
                    stylez.addLine(message1.entry.text);
                }
                stylez.setSummaryText(newMessagesString);
                style = stylez;

                // Tapping opens a modal activity hosting the chat with the sender badge, under the
                // builder app id.
                final Intent intent = ModalEventActivity.intent(
                        this,
                        getString(R.string.builder_app_id),
                        null,
                        ChatFragment.newInstance(pushMessage.entry.fromBadge));

                // The badge id as tag keeps one notification per conversation under
                // NOTIFICATION_CHAT_ID.
                showNotification(R.drawable.ic_mention_statusbar, currentIcon,
                        title, singleMessageInChat ? finalSubTitle : newMessagesString,
                        style,
                        intent, badgeId, GcmUtils.CHAT_CHANNEL, NOTIFICATION_CHAT_ID);

                Timber.d("Chat notificaiton for %s", messages.toString());
            } catch (Exception e) {
                Timber.e(e, "message push processing failed");
            }
        }
        // True whenever a non-empty chat id was present, whether or not a notification was shown
        // or processing failed.
        return !TextUtils.isEmpty(chatId);
    }
}
