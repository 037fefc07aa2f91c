/*
 * Presenter for modifying login credentials. Each view binding pushes app colors to the view and
 * opens a composite slot that owns profile loading and credential requests. Credential requests
 * first pass CredentialsValidator locally, then call RpcApi. Email-related changes refresh the
 * profile dataset before reporting success. Failures are mapped by handleError onto
 * CredentialError values for the view.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator.ValidationResult;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CredentialsModificationPresenterImpl
        extends BasePresenter<CredentialsModificationPresenter.View>
        implements CredentialsModificationPresenter {

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final RpcApi rpcApi;
    private final ProfileReactiveDataset profileReactiveDataset;
    /**
     * Recreated on every binding and added to that binding's subscriptions, so requests in flight
     * end when the view binding is torn down.
     */
    private CompositeSubscription innerSubscription;

    /**
     * Created here rather than injected; every validation in this class goes through this
     * instance.
     */
    private final CredentialsValidator validator;

    CredentialsModificationPresenterImpl(Cursor<AppearanceSettings.Colors> appColorsCursor,
                                         ProfileReactiveDataset profileReactiveDataset,
                                         RpcApi rpcApi) {

        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.rpcApi = rpcApi;

        this.validator = new CredentialsValidator();
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscriptions) {
        // Must run before loadProfile or any credential call, since those add to this field and
        // would throw on null.
        innerSubscription = new CompositeSubscription();
        viewSubscriptions.add(innerSubscription);

        // ReplayingShare caches the latest colors and replays them to later subscribers of the
        // shared stream.
        viewSubscriptions.add(
                com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                        .compose(com.jakewharton.rx.transformer.ReplayingShare.instance())
                        .subscribe(view::setAppColors));
    }

    @Override
    public void loadProfile() {
        // Each profile emission updates the view; errors are only logged, so the view gets no
        // error callback here.
        innerSubscription.add(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        profile -> withView(view -> view.setProfile(profile)),
                        throwable -> timber.log.Timber.e(throwable, "unable to load profile")
                ));
    }

    @Override
    public void connectEmail(String email, String password, String confirmPassword) {
        // The three-argument check also involves confirmPassword; any non-SUCCESS result stops
        // here with no request sent.
        ValidationResult validationResult = validator.validate(email, password, confirmPassword);
        if (validationResult != ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
        } else {
            // On success the profile is refreshed through the dataset, and onCredentialsModified
            // fires for each profile that refresh emits.
            innerSubscription.add(rpcApi
                    .profileConnect(email, password)
                    .flatMapObservable(s -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            profile -> withView(View::onCredentialsModified),
                            throwable -> handleError(throwable)
                    ));
        }
    }

    /**
     * Maps a failure to a view error: SecurityApiException gives SECURITY_ERROR, a
     * JsonRpcException is classified by its message, and everything else gives UNKNOWN_ERROR.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof SecurityApiException) {
            withView(view -> view.onCredentialsModificationFailed(CredentialError.SECURITY_ERROR, throwable));
        } else if (throwable instanceof JsonRpcException) {
            // Matching is on exact message text, so any other wording or casing falls through to
            // UNKNOWN_ERROR.
            String message = ((JsonRpcException) throwable).mRpcError.message;
            if ("Permission denied".equals(message)) {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.PERMISSION_ERROR, throwable));

            } else if ("Email is already used".equals(message)) {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.EMAIL_ALREADY_USED_ERROR, throwable));

            } else {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, throwable));
            }
        } else {
            withView(view -> view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, throwable));
        }
    }

    @Override
    public void changeEmail(String email, String password) {
        // The two-argument check, without a confirmation value; the flow after it mirrors
        // connectEmail but calls profileChangeCredentials.
        ValidationResult validationResult = validator.validate(email, password);
        if (validationResult != ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
        } else {
            innerSubscription.add(rpcApi
                    .profileChangeCredentials(email, password)
                    .flatMapObservable(s -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            profile -> withView(View::onCredentialsModified),
                            throwable -> handleError(throwable)
                    ));
        }
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmNewPassword) {
        // Only the new password and its confirmation are checked locally; the old password is sent
        // unchecked for the server to verify.
        ValidationResult validationResult = validator.validatePassword(newPassword, confirmNewPassword);
        if (validationResult != ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
        } else {
            // Unlike the email flows, no profile refresh follows; success is reported once the RPC
            // emits its value.
            innerSubscription.add(rpcApi
                    .profileChangePassword(oldPassword, newPassword)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            s -> withView(View::onCredentialsModified),
                            throwable -> handleError(throwable)
                    ));
        }
    }
}
