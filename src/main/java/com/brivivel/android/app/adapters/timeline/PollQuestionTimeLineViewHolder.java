/*
 * Shows a quick poll as a column of option buttons with a submit button, and sends the chosen
 * option as a vote. bindView lets the base class rebuild the buttons through newItemView and
 * bindOption, then restores any earlier choice kept in the adapter's custom store under "poll:"
 * plus the entry id. itemClicked checks only the tapped button, records its index in selected and
 * in that store, and enables submit. submit checks the network and runs inside the adapter's
 * logged-in action, then calls the vote API. On success it updates the entry's counts in place and
 * asks the adapter to update polls.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.QuickPollButton;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public class PollQuestionTimeLineViewHolder extends PollViewHolder {
    @BindView(R.id.submit_button) View mSubmitButton;

    @BindView(R.id.votes_group) ViewGroup mPollQuestions;

    /**
     * Zero-based index of the checked option button, or -1 while nothing is chosen; it is reset on
     * every bind so a recycled holder does not carry over another poll's choice.
     */
    private int selected = -1;
    private QuickPollEntry mQuickPollEntry;

    protected PollQuestionTimeLineViewHolder(BaseSocialContentAdapter baseSocialContentAdapter, ViewGroup parent) {
        super(baseSocialContentAdapter, createView(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        QuickPollTimeLineItem quickPollTimeLineItem = (QuickPollTimeLineItem) item;
        bindItem(quickPollTimeLineItem, context, mPollQuestions);

        // The entry is kept so that submit votes on the poll this holder currently shows.
        mQuickPollEntry = quickPollTimeLineItem.entry;
        selected = -1;
        // Submit stays disabled until an option is picked, either by a tap or by the restore
        // below.
        mSubmitButton.setEnabled(false);

        // A choice that was made but not submitted survives scrolling because itemClicked saves
        // its index here. It must be replayed after bindItem, because bindItem has just rebuilt
        // the buttons unchecked.
        Integer selection = (Integer) getBaseSocialContentAdapter().getCustomStore()
                                                                   .get("poll:" + mQuickPollEntry.id);
        if (selection != null) {
            itemClicked(mPollQuestions.getChildAt(selection), mQuickPollEntry);
        }
    }

    /**
     * Each button starts unchecked, and its listener carries this poll's entry so the stored
     * selection key uses that entry's id.
     */
    protected void bindButton(QuickPollButton button, final QuickPollEntry entryData, int position) {
        button.setText(entryData.options.get(position));
        button.setChecked(false);
        button.setOnClickListener(view -> itemClicked(view, entryData));
    }

    protected QuickPollButton inflateButton() {
        // The button is inflated with the options group as its layout parent but is not attached;
        // setupPollItems in the base class adds it.
        return (QuickPollButton) inflater.inflate(R.layout.adapter_item_poll_question, mPollQuestions, false);
    }

    private static View createView(LayoutInflater inflater, ViewGroup parent) {
        // The poll layout is inflated into the shared item container and attached to it, and that
        // container becomes the holder's view.
        return inflater.inflate(R.layout.timeline_poll_question, createItemContainer(parent), true);
    }

    /**
     * Walks every option button: the one matching view is checked, its index is saved in selected
     * and in the custom store, and submit is enabled; every other button is unchecked. For
     * example, tapping the third button sets selected to 2 and stores 2 under "poll:" plus the id.
     */
    private void itemClicked(View view, QuickPollEntry entryData) {
        for (int i = 0; i < mPollQuestions.getChildCount(); i++) {
            QuickPollButton quickPollButton = (QuickPollButton) mPollQuestions.getChildAt(i);
            if (view == quickPollButton) {
                selected = i;
                quickPollButton.setChecked(true);
                mSubmitButton.setEnabled(true);
                getBaseSocialContentAdapter().getCustomStore().put("poll:" + entryData.id, i);
            } else {
                quickPollButton.setChecked(false);
            }
        }
    }

    @Override
    protected void bindOption(View view, QuickPollEntry quickPollEntry, int i) {
        bindButton((QuickPollButton) view, quickPollEntry, i);
    }

    @Override
    protected View newItemView() {
        return inflateButton();
    }

    @OnClick(R.id.submit_button)
    protected void submit() {
        // The alert needs the activity context, so it is taken from the adapter's container.
        Context context = getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
        if (!Utils.isNetworkAvailable(context)) {
            Utils.showAlert(context, context.getString(R.string.alert), context.getString(R.string.no_internet_connection));
            return;
        }
        getBaseSocialContentAdapter().loginedAction(() -> {
            // The check is made here because the action may run later, after login, and no vote is
            // sent while nothing is selected.
            if (selected >= 0) {
                // The entry is copied before the async call so the vote, stat and count updates
                // land on the entry that was voted on, even if this holder is rebound to another
                // poll before the response arrives.
                final QuickPollEntry finalQuickPollData = mQuickPollEntry;
                // options are numbered from 1
                final int voted = selected + 1;

                // The response is observed on the main thread because the handler changes data the
                // views display and asks the adapter to update.
                getBaseSocialContentAdapter().rpcApi.vote(mQuickPollEntry.id, voted)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(response -> {
                                                        // Success updates the local entry instead of
                                                        // refetching it: it records the option number and
                                                        // time, then raises that option's count in stat,
                                                        // which is keyed by 1-based option number. For
                                                        // example, voting for option 2 when stat holds {2=4}
                                                        // gives {2=5}, and a missing key counts as 0.
                                                        finalQuickPollData.voted = voted;
                                                        long votedAt = finalQuickPollData.votedAt = System.currentTimeMillis();
                                                        if (finalQuickPollData.stat == null) {
                                                            finalQuickPollData.stat = new HashMap<>();
                                                        }
                                                        Integer votedCount = finalQuickPollData.stat.get(finalQuickPollData.voted);
                                                        if (votedCount == null) {
                                                            votedCount = 0;
                                                        }
                                                        finalQuickPollData.stat.put(finalQuickPollData.voted, votedCount + 1);

                                                        // For non-public polls the vote time is stored under
                                                        // the "showCongratsFor:" key, the same prefix that
                                                        // PollThanksTimeLineViewHolder defines.
                                                        if (!finalQuickPollData.isPublic) {
                                                            getBaseSocialContentAdapter().getCustomStore().put("showCongratsFor:" + mQuickPollEntry.id, votedAt);
                                                        }

                                                        // The total rises by one so the results view's
                                                        // percentages and vote count include this vote.
                                                        finalQuickPollData.votes += 1;
                                                        getBaseSocialContentAdapter().requestUpdate(BaseSocialContentAdapter.UpdateRequest.POLLS);
                                                        timber.log.Timber.d("Submited quick poll item %d for %s", voted, mQuickPollEntry.id);
                                                    }, error -> {
                                                        // On failure the entry is left unchanged and a
                                                        // generic failure alert is shown; the selection
                                                        // stays, so submit can be tapped again.
                                                        timber.log.Timber.e(error, "Error while voting for %s with selected item %d", finalQuickPollData.id, voted);
                                                        Utils.showAlert(getBaseSocialContentAdapter().getContext(),
                                                                getBaseSocialContentAdapter().getContext().getString(R.string.failed));
                                                    });

            }
        });

    }
}
