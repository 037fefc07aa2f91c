/*
 * Shared base for both poll bindings: it stores the item view's question and time text views on
 * the holder. Unbind nulls them so the holder no longer refers to views.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class PollViewHolder_ViewBinding implements Unbinder {
    private PollViewHolder target;

    public PollViewHolder_ViewBinding(PollViewHolder target, View source) {
        this.target = target;

        target.mQuestionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestionTextView'", TextView.class);
        target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'mTimeTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PollViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared here so a repeated unbind fails at the check above.
        this.target = null;

        target.mQuestionTextView = null;
        target.mTimeTextView = null;
    }
}
