package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.HashMap;
import java.util.Map;

import rx.f_2;
import rx.i.b_2;
import rx.j_2;
import rx.m;

public abstract class BaseSocialContentAdapter extends ListRecyclerViewAdapter<TimeLineItem, TimelineViewHolder> {

    public enum UpdateRequest {
        VIEWPORT,
        POLLS
    }

    private final b_2<UpdateRequest> updates;
    public FlowUtils mFlowUtils;
    public RpcApi rpcApi;
    public AppSettingsProvider appSettingsProvider;
    public AppMetadataHelper mAppMetadataHelper;
    public LocalTimelineManager mLocalTimelineManager;

    private final Map<String, Object> customStore = new HashMap<>();

    protected final AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper =
            new AvatarUtils.AvatarHoldersHelper<>();
    private final SocialAdapterContainer mSocialAdapterContainer;
    private String myAttendeeId;
    protected Context context;

    public BaseSocialContentAdapter(SocialAdapterContainer socialAdapterContainer) {
        super();

        updates = b_2.y();
        mSocialAdapterContainer = socialAdapterContainer;
        context = mSocialAdapterContainer.getBaseActivity();
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getCustomStore() {
        return customStore;
    }

    protected void requestViewportUpdate() {
        updates.a(UpdateRequest.VIEWPORT);
        notifyDataSetChanged();
    }

    protected void requestUpdate(UpdateRequest request) {
        updates.a(request);
        notifyDataSetChanged();
    }

    public f_2<UpdateRequest> getUpdatesRequests() {
        return updates.d();
    }

    public SocialAdapterContainer getSocialAdapterContainer() {
        return mSocialAdapterContainer;
    }

    public String getMyId() {
        return myAttendeeId;
    }

    public m loginedAction(final rx.c.a_2 loginAction) {
        return mFlowUtils.loginedAction(loginAction, getSocialAdapterContainer().getBaseActivity());
    }

    public j_2<Boolean> loginCheckAction() {
        return mFlowUtils.loginedState();
    }

    public void setMyAttendeeId(String myAttendeeId) {
        if (!TextUtils.equals(myAttendeeId, this.myAttendeeId)) {
            this.myAttendeeId = myAttendeeId;
            notifyDataSetChanged();
        }
    }

    public String getMyAttendeeId() {
        return myAttendeeId;
    }
}
