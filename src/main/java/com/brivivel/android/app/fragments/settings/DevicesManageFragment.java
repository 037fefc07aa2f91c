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

import org.a.a.r;

public class DevicesManageFragment extends BaseLogoutFragment {
    @BindView
    RecyclerView mRecyclerView;
    @BindView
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
        adapter.setLogoutListener(session -> showLogoutDialog(rpcApi.logoutFrom(session.token), session.current));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(android.support.v4.a.b_2.a(getActivity(),
                R.drawable.divider_guide_list)));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue, R.color.appearance_green,
                R.color.appearance_yellow, R.color.appearance_red);

        mSwipeRefreshLayout.setOnRefreshListener(() -> addOnDestroyViewSubscription(mProfileReactiveDataset.update()
                .a(rx.a.b.a_2.a())
                .n()
                .j()
                .d(ignored -> mSwipeRefreshLayout.setRefreshing(false))));

        addOnDestroyViewSubscription(mProfileReactiveDataset.getUpdates()
                .f(RxUtils.notNull)
                .k(profile -> profile.activeSessions)
                .a(rx.a.b.a_2.a())
                .d(list -> {
                    Collections.sort(list, (s1, s2) ->
                            s1.current ? -1 : s2.current ? 1 : s1.token.compareTo(s2.token)
                    );

                    adapter.swap(list);
                }));
    }

    static class ProfileSessionsAdapter extends ListRecyclerViewAdapter<ProfileSession, RecyclerView.ViewHolder> {

        public ProfileSessionsAdapter(Context context) {
            this.context = context;
            setHasStableIds(true);
        }

        private IdGenerator<String> idGenerator = new IdGenerator<>();

        static class SessionHolder extends RecyclerView.ViewHolder {
            @BindView
            TextView mDeviceName;
            @BindView
            TextView mLastActive;
            @BindView
            View mLogout;

            public SessionHolder(View itemView) {
                super(itemView);
                ButterKnife.a(this, itemView);
            }
        }

        private Context context;

        private rx.c.b_2<ProfileSession> logoutListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_profile_session, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProfileSession session = getItem(position);

            SessionHolder sessionHolder = (SessionHolder) holder;

            String lastActive = Utils.aLongTimeAgoIn(Utils.nullSafe(() -> org.a.a.c_2.a(session.latestActivity).a(r.a()).d()), context);
            String current = context.getString(R.string.current_device);
            String lastActiveExpression = session.current ? current : context.getString(R.string.last_active, lastActive);

            sessionHolder.mLastActive.setText(lastActiveExpression);
            sessionHolder.mDeviceName.setText(String.format("%s, %s", session.name, session.platform));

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
            return 0;
        }

        public void setLogoutListener(rx.c.b_2<ProfileSession> logoutListener) {
            this.logoutListener = logoutListener;
        }

    }

}
