/*
 * Shows one tweet per row of a list. For a retweet, the text, avatar, time and author all come
 * from the original tweet, and a "retweeted by" line names the account that retweeted it. The
 * avatar is loaded with Picasso and scaled to fit the image view.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

import twitter4j.Status;

public class TwitterAdapter extends ImmutableListCustomViewAdapter<Status, TwitterAdapter.ViewHolder> {

    public TwitterAdapter(Context context, List<Status> items) {
        super(context, R.layout.adapter_item_twitter, items, ViewHolder.class);
    }

    @Override
    protected void bindView(ViewHolder holder, Status item, int pos,
                            View view, ViewGroup parent) {
        // From here on, `status` is the tweet whose content is shown, while `item` is still used
        // for the retweeting account's name.
        Status status = item.isRetweet() ? item.getRetweetedStatus() : item;

        holder.usernameRt.setVisibility(item.isRetweet() ? View.VISIBLE : View.GONE);
        // The label text is set even when the row is not a retweet, where it stays hidden.
        holder.usernameRt.setText(getContext().getString(R.string.retweeted_by_s,
                item.getUser().getName()));

        holder.text.setText(status.getText());

        Picasso.with(view.getContext())
                .load(status.getUser().getBiggerProfileImageURL())
                .fit()
                .into(holder.imageView);

        holder.time.setText(Utils.getRelativeTimeSpanString(status.getCreatedAt().getTime(), getContext()));
        // The display name is trimmed because it is shown as-is. The screen name below gets an "@"
        // prefix.
        holder.username.setText(status.getUser().getName().trim());
        holder.source.setText("@" + status.getUser().getScreenName());
    }

    public static class ViewHolder {
        @BindView(R.id.text) public TextView text;
        @BindView(R.id.username) public TextView username;
        @BindView(R.id.rt_username) public TextView usernameRt;
        @BindView(R.id.time) public TextView time;
        @BindView(R.id.icon) public ImageView imageView;
        @BindView(R.id.source) public TextView source;
    }
}
