/*
 * Wires a floating action menu whose first button toggles favorites (or, for personalized
 * sessions, a reminder) and whose second button leads to notes for the same target. Each public
 * bind method builds an updater that redraws the first button from its controller's state and
 * refreshes that controller. It then passes the updater and a click handler to a shared helper.
 * The helper colors the menu, reruns the updater whenever the menu opens, and sets up the notes
 * button. The notes button's label, icon and click target follow a live count of visible notes for
 * the target. The returned Subscription keeps that count flowing, so the caller owns it and must
 * unsubscribe it.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Keeps no per-menu state in fields: everything a given menu needs lives in the lambdas each bind
 * call creates, so one instance can bind several menus.
 */
public class GuideActionFabController {
    private final FollowBookmarkController mBookmarkController;
    private final SessionReminderController mSessionReminderController;
    private final BriefcaseHelper mBriefcaseHelper;
    /**
     * Used for label strings, toasts and the reminder drawables; the star and note drawables come
     * from the activity's resources instead.
     */
    private final Context appContext;

    public GuideActionFabController(FollowBookmarkController bookmarkController,
                                    SessionReminderController sessionReminderController,
                                    BriefcaseHelper briefcaseHelper,
                                    Context appContext) {
        mBookmarkController = bookmarkController;
        mSessionReminderController = sessionReminderController;
        mBriefcaseHelper = briefcaseHelper;
        this.appContext = appContext;
    }

    /**
     * Followable variant: the first button shows a filled star and a remove label when
     * mBookmarkController reports the item bookmarked, and a star-with-plus and an add label
     * otherwise.
     */
    public Subscription bindBookmarkAndNotesButton(final Followable followable, final FloatingActionMenu floatingActionMenu, final BaseAppActivity activity) {
        final int themePrimaryColor = activity.getResources().getColor(R.color.dark_blue_sky);
        // Drawables are wrapped and tinted again on each call, so the icon reflects the bookmark
        // state at that moment; the updater runs once during binding and again on every menu open.
        final Action1<FloatingActionButton> buttonUpdater = (Action1<FloatingActionButton>) button -> {
            final boolean isBookmarked = mBookmarkController.isBookmared(followable);
            final Drawable bookmarkedDrawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_fl));
            final Drawable addBookmarkDrawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_add_fl));
            DrawableCompat.setTint(addBookmarkDrawable, themePrimaryColor);
            DrawableCompat.setTint(bookmarkedDrawable, themePrimaryColor);
            button.setImageDrawable(isBookmarked ? bookmarkedDrawable : addBookmarkDrawable);
            button.setLabelText(appContext.getString(isBookmarked ? R.string.remove_from_favorites : R.string.add_to_favorites));
        };

        // Refreshes bookmarks before bindFavoritesAndNotesFab makes the first updater call that
        // reads them.
        mBookmarkController.updateBookmarks();
        return bindFavoritesAndNotesFab(floatingActionMenu, activity, buttonUpdater, view -> {
            // The returned flag picks the toast: true gives the added message, false the removed
            // one.
            final boolean added = mBookmarkController.onBookmarkClicked(followable);
            // The menu closes with animation 100 ms after the tap rather than immediately.
            floatingActionMenu.postDelayed(() -> floatingActionMenu.close(true), 100);
            Toast.makeText(appContext, added ? R.string.added_to_favorites : R.string.removed_from_your_favorites, Toast.LENGTH_SHORT).show();
        }, followable);
    }

    /**
     * Session variant: a personalized session turns the first button into a reminder control, and
     * any other session gets the same star logic, backed by mSessionReminderController.
     */
    public Subscription bindBookmarkAndNotesButton(final Session session, final FloatingActionMenu floatingActionMenu, final BaseAppActivity activity) {
        final int themePrimaryColor = activity.getResources().getColor(R.color.dark_blue_sky);
        final Action1<FloatingActionButton> buttonUpdater = (Action1<FloatingActionButton>) button -> {
            if (session.personalized) {
                // The reminder minutes pick the icon: 10, 30 and 60 each have their own, and every
                // other value falls back to the add-reminder icon. For example, 30 gives the
                // 30-minute icon and the remove label, while 0 gives the add icon and the
                // set-reminder label.
                final int triggerTimeInMin = mSessionReminderController.getSessionReminder(session);
                final boolean isAlarmEnabled = triggerTimeInMin > 0;
                final Drawable alarmDrawable = DrawableCompat.wrap((triggerTimeInMin == 10) ? appContext.getResources().getDrawable(R.drawable.ic_reminder_10_fl) :
                        (triggerTimeInMin == 30) ? appContext.getResources().getDrawable(R.drawable.ic_reminder_30_fl) :
                                (triggerTimeInMin == 60) ? appContext.getResources().getDrawable(R.drawable.ic_reminder_60_fl) :
                                        appContext.getResources().getDrawable(R.drawable.ic_reminder_add_fl));
                DrawableCompat.setTint(alarmDrawable, themePrimaryColor);
                button.setImageDrawable(alarmDrawable);
                button.setLabelText(appContext.getString(isAlarmEnabled ? R.string.remove_reminder : R.string.set_reminder));
            } else {
                // Same star rendering as the Followable variant, but the bookmark state is read
                // from the session controller.
                final boolean isBookmarked = mSessionReminderController.isBookmarked(session);
                final Drawable bookmarkedDrawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_fl));
                final Drawable addBookmarkDrawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_star_add_fl));
                DrawableCompat.setTint(addBookmarkDrawable, themePrimaryColor);
                DrawableCompat.setTint(bookmarkedDrawable, themePrimaryColor);
                button.setImageDrawable(isBookmarked ? bookmarkedDrawable : addBookmarkDrawable);
                button.setLabelText(appContext.getString(isBookmarked ? R.string.remove_from_favorites : R.string.add_to_favorites));
            }
        };

        // Refreshes session data before the first updater call reads reminders or bookmarks.
        mSessionReminderController.updateSessions();
        // The click is delegated to the session controller together with a callback that closes
        // the menu after 100 ms; the trailing true is passed through as is. The session itself
        // also serves as the Bookmarkable for the notes button.
        return bindFavoritesAndNotesFab(floatingActionMenu, activity, buttonUpdater, view -> mSessionReminderController.onBookmarkClicked(session, activity,
                () -> floatingActionMenu.postDelayed(() -> floatingActionMenu.close(true), 100), true),
                session);
    }


    /**
     * The menu must contain views with ids menu_bookmarks and menu_notes; both are cast to
     * FloatingActionButton and used without null checks.
     */
    private Subscription bindFavoritesAndNotesFab(final FloatingActionMenu floatingActionMenu,
                                       final BaseAppActivity activity,
                                       final Action1<FloatingActionButton> buttonUpdater,
                                       final View.OnClickListener onBookmarkClick,
                                       final Bookmarkable bookmarkable) {
        final FloatingActionButton bookmarksBtn = (FloatingActionButton) floatingActionMenu.findViewById(R.id.menu_bookmarks);
        final FloatingActionButton notesBtn = (FloatingActionButton) floatingActionMenu.findViewById(R.id.menu_notes);

        // A tap anywhere outside the open menu closes it.
        floatingActionMenu.setClosedOnTouchOutside(true);

        final int themePrimaryColor = activity.getResources().getColor(R.color.dark_blue_sky);
        Utils.setFamColor(floatingActionMenu, themePrimaryColor);
        // The updater reruns only on open, so a bookmark or reminder change made elsewhere while
        // the menu is closed appears the next time it opens.
        floatingActionMenu.setOnMenuToggleListener(opened -> {
            if (opened) {
                buttonUpdater.call(bookmarksBtn);
            }
        });

        bookmarksBtn.setOnClickListener(onBookmarkClick);

        // Initial render, so the button is correct even before the menu is first toggled.
        buttonUpdater.call(bookmarksBtn);

        // Notes setup comes last, and its subscription is what the public bind methods return.
        return setupNotes(floatingActionMenu, activity, notesBtn, bookmarkable, themePrimaryColor);
    }

    /**
     * Starts the notes button in the no-notes state, then replaces its label, icon and click
     * target each time the note count for the target changes.
     */
    private Subscription setupNotes(final FloatingActionMenu floatingActionMenu,
                         final BaseAppActivity activity,
                         final FloatingActionButton button,
                         final Bookmarkable bookmarkable,
                         final int themePrimaryColor) {
        // Read once and compared with equals inside the filter, so getId must not return null.
        final String targetId = bookmarkable.getId();
        final Drawable addNoteDrawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_note_fl));
        // ic_message_fl is the icon for the zero-notes state, and ic_note_fl is the icon used once
        // at least one note exists.
        final Drawable bookmarkedDrawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.ic_message_fl));
        DrawableCompat.setTint(addNoteDrawable, themePrimaryColor);
        DrawableCompat.setTint(bookmarkedDrawable, themePrimaryColor);

        // Placeholder state until the first count arrives; it matches the zero branch below.
        button.setLabelText(appContext.getString(R.string.add_note));
        button.setImageDrawable(bookmarkedDrawable);
        // Opens the note editor for this target, scoped by the activity's appId and eventId.
        button.setOnClickListener(view -> {
            activity.switchContent(NewNoteFragment.newInstanceCreateNote(activity.appId,
                    activity.eventId,
                    bookmarkable));
            floatingActionMenu.postDelayed(() -> floatingActionMenu.close(false), 100);
        });

        // Each emitted briefcase list is counted separately: Observable.from completes, so count
        // emits once per list, and the result is handled on the main thread. For example, a list
        // with three NoteBriefcase entries for this target, one of them hidden, yields 2.
        return mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable
                        .from(briefcases)
                        .ofType(NoteBriefcase.class)
                        .filter(briefcase -> !briefcase.isBriefcaseHidden() && targetId.equals(briefcase.getTargetId()))
                        .count()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    // The click listener is replaced on every emission so the action matches the
                    // count: with notes it opens the notes list, and with none it opens the
                    // editor.
                    if (integer > 0) {
                        button.setLabelText(appContext.getString(R.string.notes_count, integer));
                        button.setImageDrawable(addNoteDrawable);
                        button.setOnClickListener(view -> {
                            activity.switchContent(NotesFragment.newInstance(activity,
                                    bookmarkable));
                            floatingActionMenu.postDelayed(() -> floatingActionMenu.close(false), 100);
                        });
                    } else {
                        button.setLabelText(appContext.getString(R.string.add_note));
                        button.setImageDrawable(bookmarkedDrawable);
                        button.setOnClickListener(view -> {
                            activity.switchContent(NewNoteFragment.newInstanceCreateNote(activity.appId,
                                    activity.eventId,
                                    bookmarkable));
                            floatingActionMenu.postDelayed(() -> floatingActionMenu.close(false), 100);
                        });
                    }
                });
    }
}
