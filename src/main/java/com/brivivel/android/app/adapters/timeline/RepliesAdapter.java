/*
 * Adapts a list of timeline replies to comment rows in reverse list order. Each row shows the
 * owner's avatar (with a placeholder drawable), the reply text, the author name and a relative
 * post time. Icon taps and taps on the reply area go to an optional ReplyActionListener with the
 * row position and the reply.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

public class RepliesAdapter extends ImmutableListCustomViewAdapter<TimelineDetails.Reply, RepliesAdapter.ReplyViewHolder> {

    public interface ReplyActionListener {
        void onIconClicked(int position, TimelineDetails.Reply reply);
        void onTextClicked(int position, TimelineDetails.Reply reply);
    }

    /**
     * May be null; taps are then ignored.
     */
    public final ReplyActionListener mListener;
    private final AvatarUtils.AvatarHoldersHelper<ReplyViewHolder> mAvatarHelper;

    public RepliesAdapter(Context context, List<TimelineDetails.Reply> data, ReplyActionListener listener) {
        super(context, R.layout.comments_item, data, ReplyViewHolder.class);
        mListener = listener;
        mAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
    }

    @Override
    protected void bindView(ReplyViewHolder container, final TimelineDetails.Reply data,
                            final int position, View convertView, ViewGroup parent) {

        // Every row except the last shows a divider. For example, with 3 replies, rows 0 and 1 get
        // one.
        container.divider.setVisibility(position < getCount() - 1 ? View.VISIBLE : View.GONE);
        // A placeholder drawable is built from the owner's badge and passed with the badge icon
        // URL to loadAvatarOrDefault at the holder's pixel size.
        BitmapDrawable avatarDrawable = mAvatarHelper.getAvatarDrawable(getContext(), container,
                container.icon, data.owner.badge, container.dSize);
        AvatarUtils.loadAvatarOrDefault(getContext(), data.owner.badge.attrs.icon, container.icon,
                avatarDrawable, container.dSize);
        container.message.setText(data.text);
        container.author.setText(data.owner.badge.attrs.name);
        container.time.setText(
                Utils.getRelativeTimeSpanString(data.createdAt.getTime(), getContext())
        );

        container.icon.setOnClickListener(v -> {
            // position is the row index, and data is the reply bound to this row, captured when
            // the row was bound.
            if (mListener != null) mListener.onIconClicked(position, data);
        });

        container.replyLayout.setOnClickListener(v -> {
            if (mListener != null) mListener.onTextClicked(position, data);
        });
    }

    public static class ReplyViewHolder {
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.message) TextView message;
        @BindView(R.id.author) TextView author;
        @BindView(R.id.post_time_text_view) TextView time;
        @BindView(R.id.reply_layout) View replyLayout;
        @BindView(R.id.comment_divider) View divider;
        @BindDimen(R.dimen.comment_avatar_size) int dSize;
    }

    /**
     * Maps row p to index count - 1 - p; with 5 replies, row 0 shows index 4 and row 4 shows index
     * 0.
     */
    @Override
    public TimelineDetails.Reply getItem(int position) {
        // this list is reversed comparing to the original one
        return super.getItem(getCount() - position - 1);
    }
}
