/*
 * Binds section header rows for the notification list, one for each NotificationContainer. Each
 * header shows the event name and an icon loaded by Picasso, which falls back to the container's
 * stub icon. A clear button reports the container to the listener set through setClickListener.
 * The listener must be set before rows are bound, because binding reads it.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.BaseGuideDelegate;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import rx.functions.Action1;

public class NotificationSectionDelegate
        extends BaseGuideDelegate<NotificationContainer, NotificationSectionDelegate.HeaderViewHolder> {

    /**
     * Called with the header's container when its clear button is tapped; null until
     * setClickListener runs.
     */
    private Action1<NotificationContainer> clickListener;

    public NotificationSectionDelegate() {
        super(NotificationContainer.class);
    }

    @Override
    public BaseGuideDelegate setClickListener(Action1<NotificationContainer> listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new HeaderViewHolder(
                inflater.inflate(R.layout.event_notification_header, parent, false)
        );
    }

    @Override
    public void bindItem(HeaderViewHolder holder, NotificationContainer item, int position) {
        holder.name.setText(item.getEventName());
        Picasso.with(holder.itemView.getContext())
                .load(Utils.nullSafe(() -> Utils.nullIfEmptyString(item.getEventIcon()))) // is nullable
                .placeholder(item.getStubIcon())
                .error(item.getStubIcon())
                .fit()
                .into(holder.icon);

        // With no listener set, nothing is attached to the clear button.
        if (clickListener != null) {
            holder.clearButton.setOnClickListener(v -> clickListener.call(item));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) RoundedImageView icon;
        @BindView(R.id.event_name) TextView name;
        @BindView(R.id.clear) TextView clearButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Lets the white background follow the image view's rounded shape instead of filling
            // the square bounds.
            icon.mutateBackground(true);
            icon.setBackgroundColor(Color.WHITE);
        }
    }
}
