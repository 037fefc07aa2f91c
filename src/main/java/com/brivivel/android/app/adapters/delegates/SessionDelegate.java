/*
 * Shows Session items in a RecyclerView list through BaseGuideDelegate, inflating one of three
 * item layouts and filling its views. The static factories fix the layout, the reminder controller
 * and the bookmark flags. createViewHolder and the bind overrides forward to this class's own
 * methods: a full bind runs bindSessionViewHolder, and a bind with change payloads runs only
 * updateBookmark. The bookmark button is wired to the SessionReminderController only when that
 * controller and the listener from setItemsChangesListener are both set, and its callback passes
 * back the adapter position of the changed row.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SessionNowView;
import com.brivivel.android.app.widget.TracksStrokesView;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import rx.functions.Action1;

public class SessionDelegate extends BaseGuideDelegate<Session, SessionDelegate.SessionViewHolder> {
    /**
     * The layout inflated for each row, chosen by the factory method.
     */
    private final int layoutRes;
    private final Context context;
    private final SessionReminderController reminderController;
    private final boolean showBookmark;
    /**
     * Set from the constructor's onlyReservation argument and passed unchanged to
     * bindBookmarkButton.
     */
    private final boolean withoutConfirmation;
    /**
     * Optional. While it is null, the bookmark button is still shown or hidden but is never bound
     * to the reminder controller.
     */
    private Action1<Integer> itemsChangesListener;

    /**
     * The day and attached variants differ only in layout. Both show the bookmark button and pass
     * false as withoutConfirmation.
     */
    public static SessionDelegate daySession(Context context, SessionReminderController controller) {
        return new SessionDelegate(R.layout.adapter_item_session, context, controller, true, false);
    }

    public static SessionDelegate attachedSession(Context context, SessionReminderController controller) {
        return new SessionDelegate(R.layout.adapter_item_session_attached, context, controller, true, false);
    }

    /**
     * Passes no reminder controller and sets showBookmark to false, so rows built this way keep
     * the bookmark button INVISIBLE and never bind it.
     */
    public static SessionDelegate scheduleSession(Context context) {
        return scheduleSession(context, null, false, false);
    }

    public static SessionDelegate scheduleSession(Context context,
                                                  SessionReminderController reminderController,
                                                  boolean showBookmark,
                                                  boolean onlyReservation) {
        return new SessionDelegate(
                R.layout.adapter_item_session_schedule, context,
                reminderController, showBookmark, onlyReservation);
    }

    private SessionDelegate(int layoutRes,
                            Context context,
                            SessionReminderController reminderController,
                            boolean showBookmark,
                            boolean onlyReservation) {
        super(Session.class);
        this.layoutRes = layoutRes;
        this.context = context;
        this.reminderController = reminderController;
        this.showBookmark = showBookmark;
        this.withoutConfirmation = onlyReservation;
    }

    public void setItemsChangesListener(Action1<Integer> itemsChangesListener) {
        this.itemsChangesListener = itemsChangesListener;
    }

    @Override
    protected SessionViewHolder createViewHolder(ViewGroup parent) {
        return createSessionViewHolder(parent);
    }

    @Override
    protected void bindItemWithPayloads(SessionViewHolder holder,
                                        Session item,
                                        int position,
                                        List<Object> payloads) {
        bindSessionWithPayloads(holder, item, position, payloads);
    }

    @Override
    protected void bindItem(SessionViewHolder holder, Session item, int adapterPosition) {
        bindSession(holder, item, adapterPosition);
    }

    /**
     * A non-empty payload list means only the bookmark state changed, so only updateBookmark runs
     * and the title, tracks and times stay as they are. An empty list falls back to the base
     * implementation.
     */
    protected void bindSessionWithPayloads(SessionViewHolder holder, Session item, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            updateBookmark(holder, item, position, itemsChangesListener);
        } else {
            super.bindItemWithPayloads(holder, item, position, payloads);
        }
    }

    protected void bindSession(SessionViewHolder holder, Session session, int adapterPosition) {
        bindSessionViewHolder(holder, session, adapterPosition, itemsChangesListener);
    }

    public SessionViewHolder createSessionViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the inflater does not add the row to parent and the
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        SessionViewHolder viewHolder = new SessionViewHolder(view);
        return viewHolder;
    }

    public void bindSessionViewHolder(final SessionViewHolder holder,
                                      final Session session,
                                      final int adapterPosition,
                                      final Action1<Integer> itemChangesListener) {
        Utils.setValueOrHide(session.title, holder.titleTextView);
        // A multi-track session with no track colors still gets one stroke in a fixed fallback
        // color. A single-track session gets an empty color array.
        if (session.multiTracks) {
            final int[] colors = Utils.getSessionTracksColors(context, session);
            holder.tracksView.setTrackColors(colors.length == 0
                    ? new int[] { 0x66C0C5CD } : colors);
        } else {
            holder.tracksView.setTrackColors(new int[0]);
        }

        final String startTime = Utils.formatLocalTime(context, session.startTime);
        final String endTime = Utils.formatLocalTime(context, session.endTime);

        // Both time views exist only in layouts that declare them. In that case each time goes
        // into its own label and the description shows the location. Otherwise the description
        // holds both times: start 09:00, end 10:30 and location Room 2 give "09:00 - 10:30, Room
        // 2", and an empty or null location gives "09:00 - 10:30".
        if (holder.startTimeView != null && holder.endTimeView != null) {
            holder.startTimeView.setText(startTime);
            holder.endTimeView.setText(endTime);
            Utils.setValueOrHide(session.location, holder.descriptionTextView);
        } else {
            String description = TextUtils.isEmpty(session.location)
                    ? String.format("%s - %s", startTime, endTime)
                    : String.format("%s - %s, %s", startTime, endTime, session.location);
            holder.descriptionTextView.setText(description);
        }

        // Optional view. It receives the raw start and end times plus the session's zone id, not
        // the formatted strings.
        if (holder.mSessionNowView != null) {
            holder.mSessionNowView.setInterval(session.startTime, session.endTime, session.zoneId);
        }

        // The listener is read from the delegate at bind time. When it is null, no click handler
        // is set on the row.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(view -> clickListener.call(session));
        }

        updateBookmark(holder, session, adapterPosition, itemChangesListener);
    }

    private void updateBookmark(final SessionViewHolder holder, final Session session, final int position, final Action1<Integer> itemsChangesListener) {
        // Visibility is set on every bind, even when the button is not wired below. INVISIBLE
        // keeps the button's space in the layout.
        holder.favoriteButton.setVisibility(showBookmark ? View.VISIBLE : View.INVISIBLE);
        if (itemsChangesListener != null && reminderController != null) {
            // The callback reports the position captured when this row was bound.
            // withoutConfirmation and session.personalized are passed through unchanged.
            reminderController.bindBookmarkButton(session, holder.favoriteButton,
                    () -> itemsChangesListener.call(position),
                    withoutConfirmation,
                    session.personalized);
        }
    }

    /**
     * Holds the row's views. The fields are package-private so the binding class in this package
     * can assign them.
     */
    public static class SessionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_text_view) TextView titleTextView;
        @BindView(R.id.description_text_view) TextView descriptionTextView;
        @BindView(R.id.tracks_view) TracksStrokesView tracksView;
        @BindView(R.id.bookmark_button) ImageView favoriteButton;
        @BindView(R.id.start_time_text_view) TextView startTimeView;
        @BindView(R.id.end_time_text_view) TextView endTimeView;
        @BindView(R.id.now_view) SessionNowView mSessionNowView;

        public SessionViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
