/*
 * Connects a chat block row to its holder by finding the message text and the unblock button by id
 * and storing them on it; unbind drops both references.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;

public class ChatBlockViewHolder_ViewBinding implements Unbinder {
    private ChatBlockViewHolder target;

    public ChatBlockViewHolder_ViewBinding(ChatBlockViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // row layout must contain both views.
        target.messageTextView = Utils.findRequiredViewAsType(source, R.id.block_message_text, "field 'messageTextView'", TextView.class);
        target.unblockButton = Utils.findRequiredViewAsType(source, R.id.unblock_button, "field 'unblockButton'", BrivivelButton.class);
    }

    @Override
    public void unbind() {
        ChatBlockViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTextView = null;
        target.unblockButton = null;
    }
}
