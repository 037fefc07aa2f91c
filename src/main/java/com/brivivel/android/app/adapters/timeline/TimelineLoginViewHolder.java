/*
 * Shows a timeline row whose button starts the login flow. Its view is built by inflating the
 * login layout and placing a badge layout inside a standard item container. A click asks FlowUtils
 * for the required login action, then switches the activity content to the screen that action
 * resolves to.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.FlowUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TimelineLoginViewHolder extends TimelineViewHolder {

    protected TimelineLoginViewHolder(BaseSocialContentAdapter adapter, ViewGroup parent) {
        // createLoginView is static because the view must exist before the superclass constructor
        // runs and binds it.
        super(adapter, createLoginView(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        //do nothing here
    }

    @OnClick(R.id.create_profile_button)
    public void onClick(View v){
        // The result is observed on the main thread because switchContent changes the UI.
        getBaseSocialContentAdapter().mFlowUtils.loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FlowUtils.LoginAction>() {
                    @Override
                    public void call(FlowUtils.LoginAction action) {
                        getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity().
                                switchContent(FlowUtils.resolveLoginAction(action));
                    }
                });
    }

    protected static View createLoginView(LayoutInflater inflater, ViewGroup parent){
        ViewGroup loginLayout = (ViewGroup)inflater.inflate(R.layout.adapter_item_timeline_login, parent, false);
        ViewGroup container = (ViewGroup)loginLayout.findViewById(R.id.login_container);
        // Because attachToRoot is true, inflate returns the new item container holding the badge
        // layout, and that container is added to login_container.
        container.addView(inflater.inflate(R.layout.include_badge_layout, createItemContainer(container), true));

        return loginLayout;
    }

}
