/*
 * Shows a modal screen with its own close toolbar, a line with the app id and version, and a demo
 * request form with name, email and company fields. When the view is created, the first profile
 * value from profileDataset fills the form fields. The demo button validates email and name before
 * sending the form through rpcApi.requestDemo. While that request runs, the progress layout shows
 * its progress state and returns to content when the request ends either way. injectMembers sets
 * profileDataset and rpcApi, which must happen before onViewCreated dereferences them.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import rx.Notification;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PoweredByBrivivelFragment extends BaseAppFragment implements ParametrizedFragment<Empty>, AppStageInjectable {
    @BindView(R.id.app_id) TextView mAppIDView;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.name_edit_text) FloatLabelEditText mNameEditText;
    @BindView(R.id.email_edit_text) FloatLabelEditText mEmailEditText;
    @BindView(R.id.company_edit_text) FloatLabelEditText mCompanyEditText;
    ProfileReactiveDataset profileDataset;
    RpcApi rpcApi;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_powered_by_brivivel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationIcon(Utils.tintedDrawable(
                getActivity(), R.drawable.ic_close, 0xFF3973E6));
        toolbar.setNavigationOnClickListener(view1 -> closeFragment());

        // Starts in the content state so the form is visible; only a demo request switches it to
        // progress.
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);

        // The trailing spaces separate the id from the version text appended on the next line.
        String id = String.format("App ID: %s   ", getBaseActivity().appId );
        mAppIDView.setText( String.format("%sVersion: %s", id, "v2.7.11.16") );

        // first keeps only the first emitted profile and filter runs after it, so if that first
        // value is null the form is never filled and later updates are ignored.
        addOnDestroyViewSubscription(
            profileDataset.getUpdates()
                .first()
                .filter(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // badge and badge.attrs are dereferenced without checks, so the profile must
                    // carry both.
                    final Badge badge = profile.badge;

                    Utils.setValueIfEmpty(badge.attrs.name, mNameEditText.getEditText());
                    // The email comes from the profile's social map rather than from the badge,
                    // unlike the name and company.
                    Utils.setValueIfEmpty(profile.social.get("brivivel"), mEmailEditText.getEditText());
                    Utils.setValueIfEmpty(badge.attrs.company, mCompanyEditText.getEditText());
                })
        );
    }

    @OnClick(R.id.request_a_demo_button) public void onRequestADemoClick() {
        String name = mNameEditText.getText().toString();
        String email = mEmailEditText.getText().toString();
        String company = mCompanyEditText.getText().toString();
        // The request always sends an empty message.
        String message = "";
        // When validation fails nothing is sent and the layout stays in its content state.
        if (validateCredentials(email, name)) {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
            // doOnEach fires for success and for error, so the layout is back in content before
            // either handler below runs; the subscription goes to addOnDestroySubscription, not
            // the view variant used above.
            addOnDestroySubscription(rpcApi.requestDemo(
                    name, email, company, message)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEach((Action1<Notification<Object>>) resultMessage -> mProgressLayout.switchState(ProgressLayout.State.CONTENT))
                    .subscribe(() -> {
                        Utils.showAlert(getBaseActivity(),
                                getString(R.string.thank_you),
                                getString(R.string.we_ll_be_in_touch));
                        // Fields are cleared only on success, so after an error the typed values
                        // stay for a retry.
                        mNameEditText.setText(null);
                        mEmailEditText.setText(null);
                        mCompanyEditText.setText(null);
                    }, throwable -> {
                        Utils.showAlert(getActivity(), getString(R.string.error));
                    }));
        }
    }

    /**
     * Checks run in order: email empty, email format, then name empty. Validation stops at the
     * first failure and puts the error on that field with focus and keyboard. For example, an
     * empty email plus an empty name shows only the email error, and company is never checked.
     */
    private boolean validateCredentials(String email, String name) {
        if (TextUtils.isEmpty(email)) {
            mEmailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
            return false;
        }

        if (!Utils.isValidEmail(email)) {
            mEmailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            mNameEditText.setError(getString(R.string.name));
            Utils.requestFocusAndKeyboard(mNameEditText.getEditText());
            return false;
        }

        return true;
    }

    /**
     * Always enter in a modal mode
     * @return true
     */
    @Override public boolean startInModalMode() {
        return true;
    }

    // Hide system toolbar if any, we have own toolbar in that fragment
    @Override public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * Fills profileDataset and rpcApi from the component.
     */
    @Override public void injectMembers(final AppStageComponent component) {
        component.inject(this);
    }
}
