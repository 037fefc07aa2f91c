/*
 * A dialog with no title and a transparent window that lists leaderboard weights in a vertical
 * RecyclerView and closes on its got_it button. The weights passed to the constructor are only
 * used in onCreate, where they go to a new RatingListAdapter.
 */
package com.brivivel.android.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.RatingListAdapter;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class RatingDialog extends Dialog {

    @BindView(R.id.rating_list)
    RecyclerView ratingList;
    private HubSettings.LeaderboardWeights leaderboardWeights;

    public RatingDialog(Context context, HubSettings.LeaderboardWeights leaderboardWeights) {
        super(context);
        this.leaderboardWeights = leaderboardWeights;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog_layout);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding comes after setContentView so that ratingList and the got_it click can be found
        // in the inflated content.
        ButterKnife.bind(this);
        RatingListAdapter adapter = new RatingListAdapter(getContext(), leaderboardWeights);
        ratingList.setLayoutManager(new LinearLayoutManager(getContext()));
        ratingList.setAdapter(adapter);
    }

    @OnClick(R.id.got_it)
    public void gotItClicked() {
        dismiss();
    }
}
