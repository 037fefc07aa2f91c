/*
 * Keeps an outgoing chat message's bubble in step with its presenter's delivery state, restyling
 * the bubble, the time/status text and the click behaviour whenever the presenter reports a
 * change. attachPresenter registers the holder as the presenter's view, and the presenter then
 * drives onCreateView and onMessageStateChanged. The state field is shared between
 * onMessageStateChanged and applyBubbleColor, so the bubble colour always reflects the last
 * reported state. In the FAILED state, tapping the bubble opens a menu whose items call back into
 * the presenter to retry or cancel.
 */
package com.brivivel.android.app.adapters.chat;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import butterknife.BindColor;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.chat.MessagePresenter;
import com.brivivel.android.app.mvp.chat.MessagePresenterImpl;

public class SendingMessageViewHolder extends MyMessageViewHolder implements MessagePresenter.View {

    @BindColor(R.color.message_error_background)
    int errorBackgroundColor;

    @BindColor(R.color.message_error_text_color)
    int errorStatusColor;

    @BindColor(R.color.default_text_date_time_color)
    int defaultDateColor;

    /**
     * Starts as SENDING, so applyBubbleColor falls through to the parent's colouring until the
     * presenter reports another state.
     */
    private MessagePresenterImpl.MessageState state = MessagePresenterImpl.MessageState.SENDING;
    private MessagePresenter presenter;

    public SendingMessageViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Detaches any earlier presenter first, so a recycled holder is never the view of two
     * presenters at once; the old presenter gets detachView before the new one gets attachView.
     */
    public void attachPresenter(MessagePresenter presenter) {
        detachPresenter();
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /**
     * Nulling the field after detachView makes a second call do nothing.
     */
    public void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onCreateView(Message item) {
        onBindData(item);
    }

    @Override
    public void onMessageStateChanged(MessagePresenterImpl.MessageState state) {
        this.state = state;
        switch (this.state) {
            case SENT:
                showDefaultView();
                break;
            case FAILED:
                showErrorView();
                break;
            case CANCELED:
                showCancelView();
                break;
        }
    }

    /**
     * Removing the click listener stops a message that went from FAILED to SENT from still opening
     * the retry menu.
     */
    private void showDefaultView() {
        applyBubbleColor();
        warningView.setVisibility(View.GONE);
        timeView.setTextColor(defaultDateColor);
        timeView.setText(R.string.delivered);
        messageLayout.setOnClickListener(null);
    }

    @Override
    protected void applyBubbleColor() {
        int color;
        switch (state) {
            case FAILED:
                color = errorBackgroundColor;
                Drawable bubble = DrawableCompat.wrap(messageLayout.getBackground());
                DrawableCompat.setTint(bubble, color);
                messageLayout.setBackground(bubble);
                tailImageView.setColorFilter(color);
                return;
            case SENT:
            default:
                break;
        }
        super.applyBubbleColor();
    }

    private void showErrorView() {
        applyBubbleColor();

        warningView.setVisibility(View.VISIBLE);

        // A new popup anchored to the bubble is built on each tap; the presenter field is read at
        // click time, so a presenter must be attached then, and each item returns true to consume
        // the click.
        messageLayout.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            Menu menu = popup.getMenu();

            MenuItem retry = menu.add(R.string.retry);
            retry.setOnMenuItemClickListener(item -> {
                presenter.send();
                return true;
            });

            MenuItem cancel = menu.add(android.R.string.cancel);
            cancel.setOnMenuItemClickListener(item -> {
                presenter.cancel();
                return true;
            });

            popup.show();
        });

        timeView.setTextColor(errorStatusColor);
        timeView.setVisibility(View.VISIBLE);
        timeView.setText(R.string.not_delivered);
    }

    /**
     * Hides the time, drops the click listener and replaces the message text; the warning icon and
     * bubble colour are left as they were.
     */
    private void showCancelView() {
        timeView.setVisibility(View.GONE);
        messageLayout.setOnClickListener(null);
        messageView.setText(R.string.canceled);
    }

}
