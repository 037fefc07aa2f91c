/*
 * Shows a quick poll's results: one progress row per option with its letter and share of the
 * votes, the total vote count, and the user's own vote if there is one. bindView has the base
 * class rebuild the rows through newItemView and bindOption, which calls bindResult for each
 * option index. It then fills the two summary texts from the entry.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.widget.PollResultProgress;

import java.util.HashMap;

public class PollResultsTimeLineViewHolder extends PollViewHolder {
    @BindView(R.id.poll_results_group) ViewGroup mPollResultsGroup;
    @BindView(R.id.votes_text_view) TextView mTotalVotesTextView;
    @BindView(R.id.your_vote_text_view) TextView mYourVoteTextView;

    protected PollResultsTimeLineViewHolder(BaseSocialContentAdapter baseSocialContentAdapter,
                                            ViewGroup parent) {
        super(baseSocialContentAdapter, createView(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        QuickPollTimeLineItem quickPollTimeLineItem = (QuickPollTimeLineItem) item;

        bindItem(quickPollTimeLineItem, context, mPollResultsGroup);

        QuickPollEntry quickPollEntry = quickPollTimeLineItem.entry;

        int votes = quickPollEntry.votes;

        // voted is a 1-based option number, and 0 or less means no vote, so option 1 maps to
        // letter A.
        if (quickPollEntry.voted > 0) {
            mYourVoteTextView.setText(String.format(context.getString(R.string.your_vote), letters[quickPollEntry.voted - 1]));
            mYourVoteTextView.setVisibility(View.VISIBLE);
        } else {
            mYourVoteTextView.setVisibility(View.GONE);
        }
        // Both the plural form and the number shown come from the total vote count.
        mTotalVotesTextView.setText(context.getResources().getQuantityString(R.plurals.votes, votes, votes));
    }

    /**
     * Sets one row's text, its letter (such as "C." for index 2) and its percentage of the total.
     */
    protected void bindResult(PollResultProgress pollResult, QuickPollEntry quickPollEntry, int i) {
        int votes = quickPollEntry.votes;
        HashMap<Integer, Integer> pollStatistics = quickPollEntry.stat;

        pollResult.setText(quickPollEntry.options.get(i));
        pollResult.setLetter(String.valueOf(letters[i]) + ".");
        // With no votes every row shows 0, which also avoids dividing by zero.
        if (votes > 0) {
            // stat is keyed by 1-based option number, so index i reads key i+1. The percentage
            // uses integer division: 3 of 8 votes gives 300/8 = 37.
            Integer perOption = pollStatistics.get(i + 1);
            if (perOption != null) {
                pollResult.setProgress(perOption * 100 / votes);
            } else {
                pollResult.setProgress(0);
            }
        } else {
            pollResult.setProgress(0);
        }
    }

    protected PollResultProgress inflateResult() {
        return (PollResultProgress) inflater.inflate(R.layout.adapter_item_poll_result, mPollResultsGroup, false);
    }

    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.timeline_poll_results, createItemContainer(parent), true);
    }

    @Override
    protected void bindOption(View view, QuickPollEntry quickPollEntry, int i) {
        bindResult((PollResultProgress) view, quickPollEntry, i);
    }

    @Override
    protected View newItemView() {
        return inflateResult();
    }
}
