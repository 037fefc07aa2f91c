/*
 * First step of a password reset: the user enters an email, which is checked locally and then sent
 * with a reset request. On success the email is remembered and the content switches to the second
 * step. A security error opens AccessCodeActivity; other errors are shown to the user. The
 * remembered email is kept across recreation, and once it is set, returning to this fragment
 * finishes the activity with RESULT_OK and the email as a result extra.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ResetPasswordStep1Fragment extends BaseAppFragment implements ParametrizedFragment<ResetPasswordParams>, AppStageInjectable {
    /**
     * Used as the key both in the saved-instance bundle and in the result intent extra.
     */
    public static final String RESET_EMAIL = "reset_email";

    @Inject
    RpcApi rpcApi;

    @BindView(R.id.email_edit_text)
    FloatLabelEditText mEmailEditText;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Null until a reset request succeeds. A non-empty value makes onResume finish the activity.
     */
    private String emailForPasswordReset;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reset_password_step_1;
    }

    @OnClick(R.id.request_reset_code)
    protected void onRequestResetCodeClick() {
        final String email = mEmailEditText.getText().toString();
        // The empty check comes first, so an empty field shows the "empty" message rather than
        // "invalid".
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else if (!email.contains("@")) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
        } else {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            addOnDestroyViewSubscription(rpcApi.profileResetPasswordEmail(email)
                    .lift(RxUtils.<String>explainRpcErrors(
                            "Document not found",
                            getString(R.string.reset_password_email_not_found)
                    ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        // Set before switching content, so that when this fragment resumes after
                        // the second step, onResume finishes the activity.
                        emailForPasswordReset = email;
                        contentSwitcher().switchContent(ContentTypes.RESET_PASSWORD, ResetPasswordParams.secondStep(email));
                    }, error -> {
                        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        // SecurityApiException goes to the access code screen instead of the
                        // generic error message.
                        if (error instanceof SecurityApiException) {
                            startActivity(AccessCodeActivity.intent(getBaseActivity()));
                        } else {
                            Utils.userError(getBaseActivity(), error,
                                    getString(R.string.error_please_check_your_email), "reset pass step 1 error");
                        }
                    })
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setupTitle(this);

        // On first creation the field is prefilled from the params. On recreation the remembered
        // email is reloaded from the bundle, so a reset that already succeeded still ends the
        // activity in onResume.
        if (savedInstanceState == null) {
            mEmailEditText.setText(getContentParams(this).email());
        } else {
            if (savedInstanceState.containsKey(RESET_EMAIL)) {
                emailForPasswordReset = savedInstanceState.getString(RESET_EMAIL);
            }
        }

        // Places the cursor after any prefilled text.
        mEmailEditText.getEditText().setSelection(mEmailEditText.getEditText().length());
        mEmailEditText.getEditText().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean processed = false;
            // The keyboard's Done key runs the same request as the button. Other actions return
            // false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onRequestResetCodeClick();
                processed = true;
            }

            return processed;
        });

        // Focus and the keyboard are requested after a 500 ms delay. The subscription is tied to
        // the view, so it is dropped if the view is destroyed first.
        addOnDestroyViewSubscription(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unused -> {
                    Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
                })
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty covers both null and "", so the activity finishes only after a
        // successful request.
        if (!TextUtils.isEmpty(emailForPasswordReset)) {
            Intent intent = new Intent();
            intent.putExtra(RESET_EMAIL, emailForPasswordReset);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores null when no request has succeeded. containsKey then returns true, but the
        // restored null still fails the onResume check.
        outState.putString(RESET_EMAIL, emailForPasswordReset);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.forgot_password_title);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
