/*
 * Shows attendees as mention suggestions in a RecyclerView with stable ids. swap replaces the
 * whole list and refreshes every row. Before the first swap the count is 0, because the list
 * starts empty. getItemId turns each attendee's string id into a long through IdGenerator, which
 * setHasStableIds(true) relies on. The company and position flags are read during bind, and the
 * click listener is looked up at click time.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class MentionsAdapter extends RecyclerView.Adapter<MentionsAdapter.MentionsViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final AvatarUtils.AvatarHoldersHelper<MentionsViewHolder> mLettersAvatarHelper;

    /**
     * Starts as an empty list, so getItemCount returns 0 before any swap.
     */
    private List<AttendeeStripped> items;
    private boolean hideProfilePosition;
    private boolean hideProfileCompany;
    private Action1<AttendeeStripped> onItemClickListener;
    /**
     * Produces the long row ids that getItemId returns for attendees' string ids.
     */
    private final IdGenerator<String> idGenerator;

    public MentionsAdapter(Context context) {
        this.context = context;
        this.items = Collections.emptyList();
        this.inflater = LayoutInflater.from(this.context);
        mLettersAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();

        idGenerator = new IdGenerator<>();

        // With stable ids on, getItemId must keep returning the same value for the same attendee
        // across swaps.
        setHasStableIds(true);
    }

    public void swap(List<AttendeeStripped> visibleAttendees) {
        // The list is stored as given, and every row is refreshed.
        this.items = visibleAttendees;
        notifyDataSetChanged();
    }

    @Override
    public MentionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MentionsViewHolder(inflater.inflate(R.layout.adapter_item_attendee_mention, parent, false));
    }

    @Override
    public void onBindViewHolder(MentionsViewHolder holder, int position) {
        final AttendeeStripped model = getItem(position);

        Utils.setValueOrHide(model.getName(), holder.name);
        // The hide flags from setProfileFieldsVisibility are passed as the third argument for
        // company and position.
        Utils.setValueOrHide(model.company, holder.company, hideProfileCompany);
        Utils.setValueOrHide(model.position, holder.position, hideProfilePosition);

        // This letters avatar is built from first name, last name and id, without the icon that
        // the leaderboard variant passes.
        BitmapDrawable d = mLettersAvatarHelper.getAvatarDrawable(context, holder, holder.icon, model, (attendee)
                -> new String[] {attendee.firstName, attendee.lastName, attendee.id}, holder.dSize);
        AvatarUtils.loadAvatarOrDefault(context, model.getIconUrl(), holder.icon, d, holder.dSize);

        // The listener is checked when the click happens, so one set after binding still works
        // without a refresh.
        holder.itemView.setOnClickListener((v) -> {
            if (onItemClickListener != null) {
                onItemClickListener.call(getItem(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return idGenerator.getId(items.get(position).getId());
    }

    /**
     * No refresh is triggered, so visible rows change only when they are next bound.
     */
    public void setProfileFieldsVisibility(boolean hideCompany, boolean hidePosition) {
        hideProfileCompany = hideCompany;
        hideProfilePosition = hidePosition;
    }

    public AttendeeStripped getItem(int postion) {
        return items.get(postion);
    }

    public void setOnItemClickListener(Action1<AttendeeStripped> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row holder bound by ButterKnife; dSize is the small_photo_size dimension in pixels, used for
     * the avatar.
     */
    static class MentionsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.position) TextView position;
        @BindView(R.id.company) TextView company;
        @BindDimen(R.dimen.small_photo_size) int dSize;

        MentionsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
