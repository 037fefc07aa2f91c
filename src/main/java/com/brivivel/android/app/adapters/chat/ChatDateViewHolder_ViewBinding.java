/*
 * Attaches the date separator's single text view to its holder by id and detaches it on unbind,
 * which throws if called a second time.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ChatDateViewHolder_ViewBinding implements Unbinder {
    private ChatDateViewHolder target;

    public ChatDateViewHolder_ViewBinding(ChatDateViewHolder target, View source) {
        this.target = target;

        // The constructor throws if the row lacks this id or the view found is not a TextView.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.message_group_text, "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatDateViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateTextView = null;
    }
}
