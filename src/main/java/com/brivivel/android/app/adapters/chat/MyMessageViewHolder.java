/*
 * Shows the user's own chat messages by reusing the default message binding, then hiding the
 * warning, switching off clicks on the bubble and coloring the bubble and tail with the
 * own-message color.
 */
package com.brivivel.android.app.adapters.chat;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;

import butterknife.BindColor;

import com.brivivel.android.app.model.chat.Message;

public class MyMessageViewHolder extends DefaultMessageViewHolder {

    @BindColor(com.brivivel.android.app.R.color.message_my_background)
    int myBackgroundColor;

    public MyMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Message data) {
        super.onBindData(data);
        warningView.setVisibility(View.GONE);
        // setOnClickListener marks the view clickable even for a null listener, so clickable has
        // to be cleared after it, not before.
        messageLayout.setOnClickListener(null);
        messageLayout.setClickable(false);
    }

    @Override
    protected void applyBubbleColor() {
        // set my background color
        final Drawable drawable = DrawableCompat.wrap(messageLayout.getBackground());
        DrawableCompat.setTint(drawable, myBackgroundColor);
        messageLayout.setBackground(drawable);
        tailImageView.setColorFilter(myBackgroundColor);
    }
}
