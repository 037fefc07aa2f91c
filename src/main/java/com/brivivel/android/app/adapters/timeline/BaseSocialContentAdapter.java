/*
 * Base adapter for social timeline lists. It keeps the hosting container and uses its activity as
 * the Context, and it exposes a stream of update requests that subclasses emit together with a
 * full refresh. It also tracks the current user's attendee id and routes login checks through
 * FlowUtils. Its public service fields are filled by BaseSocialContentAdapter_MembersInjector, so
 * the login helpers work only after injection.
 */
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

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.Single;
import rx.Subscription;

public abstract class BaseSocialContentAdapter extends ListRecyclerViewAdapter<TimeLineItem, TimelineViewHolder> {

    public enum UpdateRequest {
        VIEWPORT,
        POLLS
    }

    /**
     * A PublishSubject delivers each request only to subscribers that were already subscribed when
     * it was emitted; nothing is replayed.
     */
    private final PublishSubject<UpdateRequest> updates;
    public FlowUtils mFlowUtils;
    public RpcApi rpcApi;
    public AppSettingsProvider appSettingsProvider;
    public AppMetadataHelper mAppMetadataHelper;
    public LocalTimelineManager mLocalTimelineManager;

    /**
     * Returned directly by getCustomStore, so every caller reads and mutates this same map.
     */
    private final Map<String, Object> customStore = new HashMap<>();

    protected final AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper =
            new AvatarUtils.AvatarHoldersHelper<>();
    private final SocialAdapterContainer mSocialAdapterContainer;
    private String myAttendeeId;
    protected Context context;

    public BaseSocialContentAdapter(SocialAdapterContainer socialAdapterContainer) {
        super();

        updates = PublishSubject.create();
        mSocialAdapterContainer = socialAdapterContainer;
        // The base activity doubles as the adapter's Context for the view holders.
        context = mSocialAdapterContainer.getBaseActivity();
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getCustomStore() {
        return customStore;
    }

    protected void requestViewportUpdate() {
        updates.onNext(UpdateRequest.VIEWPORT);
        // Emits before redrawing, so listeners hear of the request before the rebind is scheduled.
        notifyDataSetChanged();
    }

    protected void requestUpdate(UpdateRequest request) {
        updates.onNext(request);
        notifyDataSetChanged();
    }

    public Observable<UpdateRequest> getUpdatesRequests() {
        // asObservable hides the subject, so subscribers cannot push requests themselves.
        return updates.asObservable();
    }

    public SocialAdapterContainer getSocialAdapterContainer() {
        return mSocialAdapterContainer;
    }

    public String getMyId() {
        return myAttendeeId;
    }

    public Subscription loginedAction(final rx.functions.Action0 loginAction) {
        // Throws NullPointerException if mFlowUtils has not been injected yet.
        return mFlowUtils.loginedAction(loginAction, getSocialAdapterContainer().getBaseActivity());
    }

    public Single<Boolean> loginCheckAction() {
        return mFlowUtils.loginedState();
    }

    public void setMyAttendeeId(String myAttendeeId) {
        // TextUtils.equals treats two nulls as equal, so a refresh happens only on a real change,
        // including a change to or from null.
        if (!TextUtils.equals(myAttendeeId, this.myAttendeeId)) {
            this.myAttendeeId = myAttendeeId;
            notifyDataSetChanged();
        }
    }

    public String getMyAttendeeId() {
        return myAttendeeId;
    }
}
