/*
 * Binds the poll-question holder's submit button and votes group from the item view, on top of the
 * question and time views bound by the parent. Debounced clicks on the button are routed to the
 * holder's submit method. Unbinding clears these fields and detaches the listener before the
 * parent clears its own fields.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class PollQuestionTimeLineViewHolder_ViewBinding extends PollViewHolder_ViewBinding {
    private PollQuestionTimeLineViewHolder target;

    /**
     * Kept apart from the target because unbind nulls the target's field first and still needs
     * this reference to remove the click listener.
     */
    private View submitButtonView;

    public PollQuestionTimeLineViewHolder_ViewBinding(final PollQuestionTimeLineViewHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'submit'");
        target.mSubmitButton = view;
        submitButtonView = view;
        // The debouncing listener drops quick repeat taps, so one burst of clicks does not call
        // submit more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.mPollQuestions = Utils.findRequiredViewAsType(source, R.id.votes_group, "field 'mPollQuestions'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PollQuestionTimeLineViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubmitButton = null;
        target.mPollQuestions = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        super.unbind();
    }
}
