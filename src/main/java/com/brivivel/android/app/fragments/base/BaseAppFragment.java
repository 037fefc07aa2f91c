/*
 * Base fragment that ties each lifecycle step to dependency injection, a social network manager
 * taken from the hosting BaseAppActivity, optional ButterKnife view binding and three groups of Rx
 * subscriptions. Subclasses register subscriptions with the add methods. Each group is
 * unsubscribed at its matching end: onPause, onDestroyView or onDestroy. A fresh group is made in
 * onResume, onViewCreated and onCreate respectively, so an add call works only after the matching
 * start. The manager is forwarded create, state saving, activity results and destroy.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.utils.AppStageInjectable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppFragment extends BaseFragment implements SocialNetworkManager.OnInitializationCompleteListener {
    /**
     * Taken from the activity in onCreate, where this fragment also registers itself as the
     * manager's initialization listener.
     */
    protected SocialNetworkManager socialNetworkManager;

    /**
     * Subscriptions to close onDestroy
     */
    private CompositeSubscription removeOnDestroy;

    /**
     * Subscriptions to close onDestroyView
     */
    private CompositeSubscription removeOnDestroyView;

    /**
     * Subscriptions to close onPause
     */
    private CompositeSubscription removeOnPause;

    private Unbinder mUnbinder;

    /**
     * The group is created in onCreate, so calling this earlier hits a null field.
     */
    protected void addOnDestroySubscription(Subscription subs) {
        removeOnDestroy.add(subs);
    }

    protected void addOnDestroyViewSubscription(Subscription subs) {
        removeOnDestroyView.add(subs);
    }

    /**
     * Meant for the span between onResume and onPause; after onPause the group is unsubscribed,
     * and RxJava ends anything added to an unsubscribed CompositeSubscription at once.
     */
    protected void addOnPauseSubscription(Subscription subs) {
        removeOnPause.add(subs);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreate, so injected fields are ready for every
        // later lifecycle method.
        if (this instanceof AppStageInjectable) {
            ((AppStageInjectable) this).injectMembers(
                    getBaseActivity().getAppStageComponent()
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        removeOnDestroy = new CompositeSubscription();

        socialNetworkManager = getBaseActivity().getSocialNetworkManager();
        socialNetworkManager.setOnInitializationCompleteListener((SocialNetworkManager.OnInitializationCompleteListener) this);
        socialNetworkManager.onCreate(savedInstanceState);
        // A nested fragment hands its parent fragment to the manager rather than itself.
        Fragment fragment = getParentFragment() != null ? getParentFragment() : this;
        socialNetworkManager.setFragment(fragment);
    }

    /**
     * Empty by default; subclasses override it to act once the manager is ready.
     */
    @Override
    public void onSocialNetworkManagerInitialized() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        int layoutId = getLayoutResId();
        // -1 means no layout: the superclass then creates the view, and nothing is bound.
        if(layoutId != -1) {
            view = inflater.inflate(layoutId, container, false);
            mUnbinder = ButterKnife.bind(this, view);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        removeOnDestroyView = new CompositeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any group left from an earlier resume is ended before it is replaced, so each resumed
        // period has its own group.
        if (removeOnPause != null && !removeOnPause.isUnsubscribed()) {
            removeOnPause.unsubscribe();
        }

        removeOnPause = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Subclasses can opt out through shouldHideKeyboardOnPause.
        if(shouldHideKeyboardOnPause()) {
            View view = getBaseActivity().getCurrentFocus();
            if(view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getBaseActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Ends the subscriptions registered since onResume; a new group is made only at the next
        // onResume.
        removeOnPause.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        socialNetworkManager.onDestroy();
        // The null check covers a fragment destroyed before onCreate set the group.
        if (removeOnDestroy != null) {
            removeOnDestroy.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (removeOnDestroyView != null) {
            removeOnDestroyView.unsubscribe();
        }

        // Unbinding clears ButterKnife's view references, so bound views must not be used after
        // this.
        if(mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager's state goes into the same Bundle, before the superclass saves its own.
        socialNetworkManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager sees the result first, then the superclass.
        socialNetworkManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected int getLayoutResId() {
        // Default of -1 means the subclass supplies no layout of its own.
        return -1;
    }

    @Override
    public BaseAppActivity getBaseActivity() {
        return (BaseAppActivity) super.getBaseActivity();
    }

    protected boolean isNonSocial() {
        return !getBaseActivity().mAppMetadataHelper.isSocial();
    }

    /**
     * Return whether keyboard hidding is required to handle by the fragment
     */
    protected boolean shouldHideKeyboardOnPause() {
        return true;
    }

    public ContentSwitcher contentSwitcher() {
        // Builds a ContentSwitcher from this fragment on each call.
        return ContentSwitcherImpl.fromFragment(this);
    }

    protected <Params extends ContentParams, F extends Fragment & ParametrizedFragment<Params>>
        Params getContentParams(F fragment) {
        // Reads the Parcelable stored under "content_params" in the fragment's arguments. The cast
        // to Params is unchecked, and a fragment without arguments fails here with a
        // NullPointerException.
        return (Params) fragment.getArguments().getParcelable("content_params");
    }
}
