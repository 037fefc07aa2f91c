/*
 * Shows the sessions of one day of a schedule feature as a list with a sticky section header, or
 * an empty view when the day has no items. onCreate reads the feature and day ids from the content
 * params and builds the adapter, whose click listener reports the session and opens it.
 * onViewCreated sets up the list and subscribes to the app config store. Each new config is
 * narrowed to the matching day's items, which drive the adapter and the visibility of the list and
 * the empty views. onResume refreshes reminder state and rebinds rows.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.schedule.DaySessionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.DayScheduleParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.yheriatovych.reductor.Cursor;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.List;

import rx.Observable;

public class DayFragment extends BaseAppFragment implements ParametrizedFragment<DayScheduleParams>, AppStageInjectable {

    /**
     * Set by injectMembers; onCreate hands mSessionReminderController to the adapter and the click
     * listener calls mKeenHelper, so both must be set before onCreate runs.
     */
    Cursor<AppConfigs.State> appConfigsCursor;

    SessionReminderController mSessionReminderController;

    KeenHelper mKeenHelper;

    @BindView(R.id.recycler_view)
    ObservableRecyclerView mRecyclerView;

    @BindView(R.id.no_content) View mNoContent;
    @BindView(R.id.no_content_container) View mNoContentContainer;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    private DaySessionsAdapter mSessionsAdapter;

    /**
     * Read once in onCreate; the config subscription uses them to find the feature and the one day
     * this page shows.
     */
    private String featureId;
    private String dayId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_day;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        featureId = getContentParams(this).featureId();
        dayId = getContentParams(this).dayId();

        mSessionsAdapter = new DaySessionsAdapter(getActivity(), mSessionReminderController);

        // A tapped session is reported first, then the content switcher opens it with its own
        // params.
        mSessionsAdapter.setSessionClickListener(session -> {
            mKeenHelper.reportObjectDetails(featureId,
                    session.type, session.id, featureId, "feature");

            contentSwitcher().switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSessionsAdapter);
        // Leaves 90 dp, converted to pixels for this device, under the list's last item.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));

        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));


        // The header view is inflated with the section-header item layout into the layout's
        // sticky_content container, then repositioned on every scroll.
        ViewGroup stickyContainer = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        View stickyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_section_header, stickyContainer, false);

        stickyContainer.addView(stickyView);


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Called for each scroll event so the sticky header follows the adapter's section
                // under the list's current position.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSessionsAdapter);
            }
        });

        addOnDestroyViewSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(appConfigsCursor)
                .distinctUntilChanged(AppConfigs.State::appConfig)
                .flatMap(state -> {
                    AppStageConfig appConfig = state.appConfig();
                    // Without a config nothing is emitted and the views keep their current state.
                    if (appConfig == null) {
                        return Observable.empty();
                    } else {
                        // The feature is cast to ScheduleFeature; its days are filtered by dayId,
                        // so no day match means no emission, and each match emits the feature
                        // paired with that day's items.
                        ScheduleFeature feature = (ScheduleFeature) appConfig.data.getFeatureById(featureId);

                        // pair the feature with the items of the day shown by this page
                        return Observable.from(feature.days)
                                .filter(day -> day.id.equals(dayId))
                                .map(day -> Pair.create(feature, day.getItems()));
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // Runs on the main thread because of observeOn, since it touches views.
                    List items = value.second;

                    // A null or empty item list hides the list and sticky header and shows both
                    // no-content views; otherwise the reverse.
                    if (items != null && !items.isEmpty()) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mStickyHeaderLayout.setVisibility(View.VISIBLE);
                        mNoContent.setVisibility(View.GONE);
                        mNoContentContainer.setVisibility(View.GONE);
                    } else {
                        mNoContent.setVisibility(View.VISIBLE);
                        mNoContentContainer.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        mStickyHeaderLayout.setVisibility(View.GONE);
                    }

                    // The adapter receives the items even when they are empty or null.
                    mSessionsAdapter.setItems(items);
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reminder state is refreshed before rebinding every row, so rows show current reminders
        // after the user returns.
        mSessionReminderController.updateSessions();
        mSessionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Fills the injected fields from the stage component.
        appStageComponent.inject(this);
    }
}
