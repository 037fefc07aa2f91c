/*
 * Caches the user's scheduled sessions and drives the bookmark and reminder UI for them. The
 * constructor and updateSessions() fill an in-memory map from the briefcase store.
 * bindBookmarkButton() draws a star or reminder icon from that map and attaches a click handler.
 * The handler either removes the entry, with or without a confirmation dialog, or opens a dialog
 * for picking a reminder time. Every change goes through setReminder(), which updates the map,
 * saves the record locally, reports additions and refreshes reminder notifications.
 */
package com.brivivel.android.app.widget.controller;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleAttrs;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

/**
 * Class to manage bookmarked sessions state and UI logic.
 */
public class SessionReminderController {

    /**
     * Keyed by the briefcase target id, which is looked up with session.getId(); hidden briefcases
     * are never put in.
     */
    private Map<String, ScheduleBriefcase> mScheduleBriefcases = new HashMap<>();

    private final BriefcaseHelper mBriefcaseHelper;
    private final String mBriefcaseEventId;
    private final KeenHelper mKeenHelper;
    private final ReminderHelper mReminderHelper;

    public SessionReminderController(
            BriefcaseHelper briefcaseHelper,
            @BriefcaseEventId String briefcaseEventId,
            KeenHelper keenHelper,
            ReminderHelper reminderHelper) {

        mBriefcaseHelper = briefcaseHelper;
        mBriefcaseEventId = briefcaseEventId;
        this.mKeenHelper = keenHelper;
        this.mReminderHelper = reminderHelper;

        // The cache is filled at construction, so lookups work before any explicit refresh.
        updateSessions();
    }

    /**
     * Clearing first means entries deleted or hidden in the store since the last call drop out of
     * the map.
     */
    public void updateSessions() {
        mScheduleBriefcases.clear();
        mBriefcaseHelper.forEach(ScheduleBriefcase.class, briefcase -> {
            if(!briefcase.isBriefcaseHidden()) {
                mScheduleBriefcases.put(briefcase.getTargetId(), briefcase);
            }
        });
    }

    public void onBookmarkClicked(Session session, Context context, Action0 postAction, boolean skipConfirmDialog) {
        ScheduleBriefcase briefcase = mScheduleBriefcases.get(session.getId());
        // A personalized session only counts as bookmarked when its stored reminder is above zero.
        // For example, a personalized session saved with reminder 0 falls through to the picker
        // dialog, while a non-personalized one with the same record goes to removal.
        boolean isBookmarked = (session.personalized ? (briefcase != null) && ((ScheduleAttrs) briefcase.attrs).reminder > 0 : briefcase != null);

        if (isBookmarked) {
            if (skipConfirmDialog) {
                setReminder(session, 0, false);
                if (postAction != null) {
                    postAction.call();
                }
            } else {
                new AlertDialog.Builder(context)
                        .setTitle(session.personalized ? R.string.remove_from_reminders_session_dialog_title : R.string.remove_from_favorites_session_dialog_title)
                        .setMessage(session.personalized ? R.string.remove_from_reminders_session_dialog_message : R.string.remove_from_favorites_session_dialog_message)
                        .setPositiveButton(R.string.remove, (dialog, which) -> {
                            setReminder(session, 0, false);
                            if (postAction != null) {
                                postAction.call();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                        .show();
            }
        } else {
            // Non-personalized sessions get the "no reminder" choice as a real option;
            // personalized ones get it as Cancel.
            showReminderDialog(session, context, postAction, !session.personalized);
        }
    }

    /**
     * Returns reminder time in minutes if session is bookmarked and -1 otherwise.
     */
    public int getSessionReminder(Session session) {
        ScheduleBriefcase briefcase = mScheduleBriefcases.get(session.getId());
        return briefcase != null
                ? ((ScheduleAttrs) briefcase.attrs).reminder
                : -1;
    }

    /**
     * Checks presence only, without the reminder test that onBookmarkClicked applies to
     * personalized sessions.
     */
    public boolean isBookmarked(Session session) {
        return mScheduleBriefcases.get(session.getId()) != null;
    }

    public void bindBookmarkButton(Session session, ImageView imageView, Action0 postAction) {
        bindBookmarkButton(session, imageView, postAction, false, false);
    }

    public void bindBookmarkButton(Session session, ImageView imageView, Action0 postAction, boolean skipConfirmDialog,
                                   boolean reminderView) {
        bindBookmarkButton(session, imageView, postAction, skipConfirmDialog, reminderView,
                imageView.getContext().getResources().getColor(R.color.dark_blue_sky));
    }

    /**
     * The icon is chosen from the cache at bind time, but the click handler looks the session up
     * again when tapped. Nothing here redraws the icon after a change; only postAction runs.
     */
    private void bindBookmarkButton(Session session, ImageView imageView, Action0 postAction, boolean skipConfirmDialog,
                                    boolean reminderView, int activeFavoriteColor) {
        ScheduleBriefcase briefcase = mScheduleBriefcases.get(session.getId());
        boolean isBookmarked = (briefcase != null);

        if (reminderView) {
            // For example, a stored reminder of 30 shows the 30-minute icon, while 0, an absent
            // entry or any other value shows the plain add-reminder icon.
            int reminderMinutes = isBookmarked ? ((ScheduleAttrs) briefcase.attrs).reminder : 0;
            if (reminderMinutes == 10) {
                imageView.setImageResource(R.drawable.ic_add_reminder_10);
            } else if (reminderMinutes == 30) {
                imageView.setImageResource(R.drawable.ic_add_reminder_30);
            } else if (reminderMinutes == 60) {
                imageView.setImageResource(R.drawable.ic_add_reminder_60);
            } else {
                imageView.setImageResource(R.drawable.ic_add_reminder);
            }
        } else {
            if (isBookmarked) {
                imageView.setImageResource(R.drawable.ic_star_active);
                imageView.setColorFilter(activeFavoriteColor);
            } else {
                imageView.setImageResource(R.drawable.ic_star_empty);
                imageView.clearColorFilter();
            }
        }

        imageView.setOnClickListener(v -> onBookmarkClicked(session, imageView.getContext(), postAction, skipConfirmDialog));
    }

    private void showReminderDialog(Session session, Context context, Action0 postAction, boolean showNoReminder) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_session_reminder, null);
        final DialogViewHolder dialogViewHolder = new DialogViewHolder(content);

        // Without the no-reminder option, the fourth button becomes a plain Cancel label with its
        // drawables removed.
        if (!showNoReminder) {
            dialogViewHolder.neutralBtn.setText(android.R.string.cancel);
            dialogViewHolder.neutralBtn.setCompoundDrawables(null, null, null, null);
        }


        final Dialog dialog = builder.setView(content).create();
        // Indexes line up with the holder's button list, so index 3 is the no-reminder button and
        // maps to 0 minutes.
        final int[] minutesOptions = new int[]{10, 30, 60, 0};
        ButterKnife.apply(dialogViewHolder.buttons, (view, index) -> {
            final int minutes = minutesOptions[index];
            view.setOnClickListener(v -> {
                // With showNoReminder true, the last button saves the session with 0 minutes and
                // attend true, i.e. bookmarked without a reminder. When it is false, that button
                // only dismisses the dialog.
                if (showNoReminder || index < minutesOptions.length - 1) {
                    setReminder(session, minutes, true);
                    if (postAction != null) {
                        postAction.call();
                    }
                }
                dialog.dismiss();
            });
        });
        dialog.show();

        // The width is fixed at 300dp converted to pixels, and the height is kept from the
        // window's current attributes.
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(Utils.dipToPixels(context, 300),
                layoutParams.height);
    }

    /**
     * status is the reminder in minutes. A fresh record is built on each call and saved locally
     * whether adding or removing. Only additions (attend true) are put into the cache and reported
     * through Keen, and removals are taken out of the cache. Notifications are refreshed last,
     * after the cache and store already reflect the change.
     */
    private void setReminder(Session session, int status, boolean attend) {
        String sessionId = session.getId();
        ScheduleBriefcase scheduleBriefcase = new ScheduleBriefcase(mBriefcaseEventId, session, status, attend);

        if (attend) {
            mScheduleBriefcases.put(sessionId, scheduleBriefcase);
        } else {
            mScheduleBriefcases.remove(sessionId);
        }

        mBriefcaseHelper.saveLocal(scheduleBriefcase);
        if (attend) {
            mKeenHelper.reportFavorite(sessionId,status);
        }
        mReminderHelper.updateReminderNotifications();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so neutralBtn and buttons are
     * only usable after construction.
     */
    static class DialogViewHolder {

        @BindView(R.id.reminder_no_text)
        public TextView neutralBtn;

        @BindViews({R.id.reminder_10, R.id.reminder_30, R.id.reminder_60, R.id.reminder_no})
        public List<View> buttons;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
