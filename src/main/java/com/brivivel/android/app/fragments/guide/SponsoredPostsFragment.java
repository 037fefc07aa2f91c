/*
 * Shows the sponsored posts that belong to one sponsor in a pull-to-refresh list. Swipe gestures
 * and the adapter's own update requests both feed a trigger subject. Each trigger queries the
 * timeline aggregator for sponsored ads, keeps those whose targetId equals objectId, and swaps the
 * result into the adapter on the main thread. An adapter data observer switches the progress
 * layout between content and empty, and every subscription made in onViewCreated is handed to
 * addOnDestroySubscription.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;

public class SponsoredPostsFragment extends BaseAppFragment implements SocialAdapterContainer, AppStageInjectable {

    public static SponsoredPostsFragment newInstance(String targetId) {
        return new SponsoredPostsFragmentBuilder(targetId).build();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    TimeLineAgregator timeLineAgregator;

    /**
     * Used only to start a dataset update on swipe. The list itself is rebuilt from
     * timeLineAgregator.
     */
    SponsorAdsReactiveDataset sponsorAdsDataset;

    String objectId;

    private TimeLineAdapter postsAdapter;
    /**
     * Seeded with null, so the ad query runs once as soon as onViewCreated subscribes, without
     * waiting for a swipe.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void)null);

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sponsored_posts_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sponsored_posts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs once per fragment instance, unlike onViewCreated, so the same adapter and
        // its items outlive a rebuilt view.
        this.postsAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.swipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue);
        // A swipe re-triggers the ad query and also asks the dataset to update. Subscribing with a
        // no-op observer runs that update and drops its values.
        this.swipeRefreshLayout.setOnRefreshListener(() -> {
            updates.onNext(null);
            sponsorAdsDataset.update().subscribe(RxUtils.nop());
        });

        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(postsAdapter);

        // Only onChanged is overridden, so item-range notifications leave the progress state as it
        // was. A count of zero shows EMPTY.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                progressLayout.switchState(postsAdapter.getItemCount() > 0
                        ? ProgressLayout.State.CONTENT
                        : ProgressLayout.State.EMPTY);
            }
        };
        postsAdapter.registerAdapterDataObserver(observer);
        // Subscriptions.create runs this when the subscription is unsubscribed. A rebuilt view
        // then does not leave an old observer on the long-lived adapter.
        addOnDestroySubscription(Subscriptions.create(() -> {
            postsAdapter.unregisterAdapterDataObserver(observer);
        }));

        // Each adapter update request is mapped to a null trigger and pushed into updates, so it
        // reloads the list just like a swipe.
        addOnDestroySubscription(postsAdapter.getUpdatesRequests()
                .map(o -> (Void)null)
                .subscribe((Observer)updates));

        // reload the ads of this sponsor on every update request
        addOnDestroySubscription(updates.switchMap(trigger -> timeLineAgregator.sponsoredAds()
                        .flatMap(list -> Observable.from(list)
                                .filter(advertisement -> advertisement.targetId.equals(objectId))
                                .toList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // switchMap drops a still-running query when a newer trigger arrives, so only
                    // the latest list gets here. The spinner stops and the adapter receives its
                    // own copy of the filtered list.
                    swipeRefreshLayout.setRefreshing(false);
                    postsAdapter.swap(new ArrayList<>(list));
                }));
    }

    @Override
    public void injectMembers(AppStageComponent c) {
        c.inject(this);
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
    }
}
