/*
 * Shows the profile's active sessions in a refreshable list and lets the user log any of them out.
 * The list follows profile updates: each non-null profile's activeSessions are sorted, current
 * session first, and swapped into the adapter on the main thread. Pull to refresh only asks for a
 * profile update and stops the spinner, leaving new data to arrive through the update stream. Both
 * subscriptions are tied to the view's lifetime.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.Collections;

import org.threeten.bp.ZoneId;

public class DevicesManageFragment extends BaseLogoutFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_devices;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.manage_devices);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ProfileSessionsAdapter adapter = new ProfileSessionsAdapter(getBaseActivity());
        // Logging out goes through a confirmation dialog that gets the logout call for the
        // session's token and whether that session is the current one.
        adapter.setLogoutListener(session -> showLogoutDialog(rpcApi.logoutFrom(session.token), session.current));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(android.support.v4.content.ContextCompat.getDrawable(getActivity(),
                R.drawable.divider_guide_list)));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue, R.color.appearance_green,
                R.color.appearance_yellow, R.color.appearance_red);

        // materialize turns the update's first event, whether a value, completion or error, into a
        // notification and first keeps just that one, so the spinner stops in every case and an
        // error never reaches the subscriber.
        mSwipeRefreshLayout.setOnRefreshListener(() -> addOnDestroyViewSubscription(profileReactiveDataset.update()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .materialize()
                .first()
                .subscribe(ignored -> mSwipeRefreshLayout.setRefreshing(false))));

        addOnDestroyViewSubscription(profileReactiveDataset.getUpdates()
                .filter(RxUtils.notNull)
                .map(profile -> profile.activeSessions)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Current session first, the rest by token in string order; for example tokens
                    // b and a plus a current c end up as c, a, b.
                    Collections.sort(list, (s1, s2) ->
                            s1.current ? -1 : s2.current ? 1 : s1.token.compareTo(s2.token)
                    );

                    adapter.swap(list);
                }));
    }

    /**
     * Stable ids are derived from each session's token through idGenerator.
     */
    static class ProfileSessionsAdapter extends ListRecyclerViewAdapter<ProfileSession, RecyclerView.ViewHolder> {

        public ProfileSessionsAdapter(Context context) {
            this.context = context;
            setHasStableIds(true);
        }

        private IdGenerator<String> idGenerator = new IdGenerator<>();

        static class SessionHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.device_name)
            TextView mDeviceName;
            @BindView(R.id.last_active)
            TextView mLastActive;
            @BindView(R.id.device_logout)
            View mLogout;

            public SessionHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        private Context context;

        /**
         * Receives the session whose logout view was clicked; set by the fragment.
         */
        private rx.functions.Action1<ProfileSession> logoutListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_profile_session, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProfileSession session = getItem(position);

            SessionHolder sessionHolder = (SessionHolder) holder;

            // latestActivity is converted to a local date time in the device's time zone before
            // being phrased as a time ago, with the conversion wrapped in nullSafe.
            String lastActive = Utils.aLongTimeAgoIn(Utils.nullSafe(() -> org.threeten.bp.DateTimeUtils.toInstant(session.latestActivity).atZone(ZoneId.systemDefault()).toLocalDateTime()), context);
            String current = context.getString(R.string.current_device);
            // The current device shows a fixed label instead of its last activity.
            String lastActiveExpression = session.current ? current : context.getString(R.string.last_active, lastActive);

            sessionHolder.mLastActive.setText(lastActiveExpression);
            // Device line reads as the session name, a comma, then the platform.
            sessionHolder.mDeviceName.setText(String.format("%s, %s", session.name, session.platform));

            // Without a listener, no click handler is set on the logout view.
            if (logoutListener != null) {
                sessionHolder.mLogout.setOnClickListener(v -> logoutListener.call(session));
            }
        }

        @Override
        public long getItemId(int position) {
            return idGenerator.getId(getItem(position).token);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the one session layout.
            return 0;
        }

        public void setLogoutListener(rx.functions.Action1<ProfileSession> logoutListener) {
            this.logoutListener = logoutListener;
        }

    }

}
