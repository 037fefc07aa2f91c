/*
 * Sets the poll-results holder's own-vote, total-votes and results-group views from the item view
 * after the parent has bound the question and time views. A required lookup throws if an id is
 * missing or has the wrong view type, so an unsuitable layout fails at construction.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class PollResultsTimeLineViewHolder_ViewBinding extends PollViewHolder_ViewBinding {
    private PollResultsTimeLineViewHolder target;

    public PollResultsTimeLineViewHolder_ViewBinding(PollResultsTimeLineViewHolder target,
                                                     View source) {
        super(target, source);

        this.target = target;

        target.mYourVoteTextView = Utils.findRequiredViewAsType(source, R.id.your_vote_text_view, "field 'mYourVoteTextView'", TextView.class);
        target.mTotalVotesTextView = Utils.findRequiredViewAsType(source, R.id.votes_text_view, "field 'mTotalVotesTextView'", TextView.class);
        target.mPollResultsGroup = Utils.findRequiredViewAsType(source, R.id.poll_results_group, "field 'mPollResultsGroup'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PollResultsTimeLineViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind throw instead of running twice.
        this.target = null;

        target.mYourVoteTextView = null;
        target.mTotalVotesTextView = null;
        target.mPollResultsGroup = null;

        // Own fields are cleared before the parent clears the inherited ones.
        super.unbind();
    }
}
