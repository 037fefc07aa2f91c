/*
 * Runs the network side of actions on a single post and reports results to an attached View. init
 * stores the content, and attaching a view creates an inner subscription set nested in the view's
 * composite. Every server call is added to that set and observed on the main thread. Every action
 * except the unauthorized complaint first passes a network check, and server failures are logged
 * and turned into onError calls with string-resource titles.
 */
package com.brivivel.android.app.mvp.timeline;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;

import timber.log.Timber;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class PostActionPresenterImpl extends BasePresenter<PostActionPresenter.View> implements PostActionPresenter {

    /**
     * Used for string resources in error messages, for the network check and for the photo
     * download.
     */
    private final Context context;
    private final RpcApi rpcApi;
    private final AppMetadataHelper metadataHelper;
    private final BriefcaseHelper briefcaseHelper;
    /**
     * The post all actions target; set by init and also changed here when a like or unlike
     * succeeds.
     */
    private SocialContentWrapper content;
    /**
     * Holds in-flight server calls. It is nested in the base presenter's composite, so
     * unsubscribing that composite also cancels these calls. It is null until a view has been
     * attached, so actions need an attachment first.
     */
    private CompositeSubscription innerSubscription;

    PostActionPresenterImpl(Context context, RpcApi rpcApi,
                            AppMetadataHelper metadataHelper,
                            BriefcaseHelper briefcaseHelper) {
        this.context = context;
        this.rpcApi = rpcApi;
        this.metadataHelper = metadataHelper;
        this.briefcaseHelper = briefcaseHelper;
    }

    @Override
    public void init(SocialContentWrapper content) {
        this.content = content;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription compositeSubscription) {
        // Fails fast at attachment instead of letting later actions dereference a null content.
        if(content == null)
            throw new IllegalStateException("Call init() before attaching presenter.");

        // A fresh set is made on each attachment and replaces the previous reference.
        innerSubscription = new CompositeSubscription();
        compositeSubscription.add(innerSubscription);
    }

    @Override
    public void toggleLike() {
        ifConnected(() -> {
            Completable innerObs;
            // Chooses the call from the current local flag: a liked post is sent unlike, otherwise
            // like.
            if (content.isLiked()) {
                innerObs = rpcApi.unlike(content.getId());
            } else {
                innerObs = rpcApi.like(content.getId());
            }

            innerSubscription.add(
                    innerObs.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    () -> {
                                        // The local flag flips only after the server confirms, so
                                        // onPostLike sees the new value. For example, liked is
                                        // true, unlike succeeds, like(false) runs and the view
                                        // reports false. On failure the flag stays unchanged.
                                        content.like(!content.isLiked());
                                        withView(View::onPostLike);
                                    },
                                    e -> {
                                        // Unlike the other actions, this one uses the raw
                                        // exception message as the alert body.
                                        withView(v -> v.onError(context.getString(R.string.network_error),
                                                e.getMessage()));
                                        Timber.e(e, "unable to like");
                                    }
                            )
            );
        });
    }

    /**
     * Runs the action only when a network is available; otherwise no request is made and the view
     * gets the no-internet alert instead.
     */
    private void ifConnected(Action0 action) {
        if (Utils.isNetworkAvailable(context)) {
            action.call();
        } else {
            withView(v -> v.onError(context.getString(R.string.alert),
                    context.getString(R.string.no_internet_connection)));
        }
    }

    @Override
    public void comment() {
        // No server call here: commenting only checks connectivity and then lets the view react
        // via onPostComment.
        ifConnected(() -> withView(View::onPostComment));
    }

    @Override
    public void hide() {
        // Local hidden state is not changed here; the view's handling of onPostStateUpdated(true)
        // is what updates the content.
        ifConnected(() -> innerSubscription.add(
                rpcApi.contentHide(content.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> withView(v -> v.onPostStateUpdated(true)),
                            e -> {
                                Timber.e(e, "unable to hide content");
                                withView(v -> v.onError(context.getString(R.string.error), context.getString(R.string.can_not_hide)));
                            })
        ));
    }

    @Override
    public void unhide() {
        // Mirror of hide: success reports onPostStateUpdated(false), and the failure message names
        // unhiding.
        ifConnected(() -> innerSubscription.add(
                rpcApi.contentUnhide(content.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> withView(v -> v.onPostStateUpdated(false)),
                            e -> {
                                Timber.e(e, "unable to unhide content");
                                withView(v -> v.onError(context.getString(R.string.error), context.getString(R.string.can_not_unhide)));
                            })
        ));
    }

    @Override
    public void complain(boolean authorized) {
        // Signed-in users report to the server; all others only get a local record.
        if (authorized) {
            complainAuthorized();
        } else {
            complainUnauthorized();
        }
    }

    private void complainAuthorized() {
        ifConnected(() -> innerSubscription.add(
                rpcApi.contentMarkInappropriate(content.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> withView(View::onComplain),
                            e -> {
                                Timber.e(e, "unable to mark as inaproppriate");
                                withView(v -> v.onError(context.getString(R.string.error), context.getString(R.string.unknown_error)));
                            }
                    )
        ));
    }

    private void complainUnauthorized() {
        // No network check or server call: a ContentHideBriefcase for this id is saved locally
        // through BriefcaseHelper, and the view is notified at once.
        briefcaseHelper.saveLocal(new ContentHideBriefcase(content.getId()));
        withView(View::onComplain);
    }

    @Override
    public void savePhoto() {
        ifConnected(() -> {
            // The view is notified right after downloadImgFileUrl returns; this code checks no
            // result of the download.
            Utils.downloadImgFileUrl(content.getDownloadUrl(), context, metadataHelper);
            withView(View::onSavePhoto);
        });
    }
}
