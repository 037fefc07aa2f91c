/*
 * Fills the three colour fields of SendingMessageViewHolder from colour resources, after the
 * parent binding has bound the shared message views.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivivel.android.app.R;

public class SendingMessageViewHolder_ViewBinding extends MyMessageViewHolder_ViewBinding {

    public SendingMessageViewHolder_ViewBinding(SendingMessageViewHolder target, View source) {
        super(target, source);
        // Colours are read once, from the item view's context; they are plain ints, so this class
        // adds nothing to unbind.
        Context context = source.getContext();
        target.errorBackgroundColor = ContextCompat.getColor(context, R.color.message_error_background);
        target.errorStatusColor = ContextCompat.getColor(context, R.color.message_error_text_color);
        target.defaultDateColor = ContextCompat.getColor(context, R.color.default_text_date_time_color);
    }

}
