/*
 * Shows a modal screen without the system toolbar where the user types an access code, and closes
 * the host activity once the store reports that access was granted. Submitting, by the button or
 * the keyboard's done action, checks that the input is not empty, switches to the progress state
 * and hands the code to the settings provider. The result arrives later through a subscription to
 * the access-state cursor, which restores the content view and then either shows an error or
 * finishes the activity. Both Rx subscriptions are registered with addOnDestroyViewSubscription.
 * The help button opens a dialog whose positive action emails support using the hub settings.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AccessCodeFragment extends BaseAppFragment implements AppStageInjectable {

    @Inject AppSettingsProvider appSettingsProvider;
    @Inject Cursor<AccessSettings.State> accessCursor;

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.access_code) FloatLabelEditText mAccessCode;
    @BindView(R.id.need_help) View needHelpIV;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_access_code;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // displays keyboard automatically with small delay
        addOnDestroyViewSubscription(Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> Utils.requestFocusAndKeyboard(mAccessCode.getEditText())));

        // Widths are only known after a layout pass, so this waits for the first one and then sets
        // the edit text's right padding to the measured width of the help view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                final EditText editText = mAccessCode.getEditText();
                editText.setPadding(editText.getPaddingLeft(),
                        editText.getPaddingTop(),
                        needHelpIV.getWidth(),
                        editText.getPaddingBottom());

                // Removing the listener makes the padding adjustment run once instead of on every
                // later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // submits the code on the keyboard's done action
        mAccessCode.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            boolean consumed = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmitClick();
                consumed = true;
            }
            return consumed;
        });

        // States still in the checking phase are filtered out, so only settled results reach the
        // access flag; skip(1) ignores the first settled value that arrives, so the screen reacts
        // only to values after it.
        addOnDestroyViewSubscription(com.yheriatovych.reductor.rx.RxStore
                .asObservable(accessCursor)
                .filter(state -> !state.viewState().checkAccess())
                .map(AccessSettings.State::access)
                .skip(1)
                .subscribe(isAccessGranted -> {
                    // Leaves the progress state entered by onSubmitClick, whichever way the check
                    // ended.
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    if (!isAccessGranted) {
                        // The invalid-code message is only shown when something was typed; with an
                        // empty field the user just gets focus and the keyboard back.
                        if (!TextUtils.isEmpty(mAccessCode.getEditText().getText())) {
                            mAccessCode.setError(getString(R.string.invalid_event_id));
                        }
                        Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
                    } else {
                        getBaseActivity().finish();
                    }
                }));
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClick() {
        showHelpDialog();
    }

    /**
     * Also called from the editor-action listener when the keyboard's done key is pressed. Empty
     * input shows an error and refocuses the field without contacting the provider.
     */
    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        final String accessCode = mAccessCode.getText().toString();
        if (TextUtils.isEmpty(accessCode)) {
            mAccessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(mAccessCode.getEditText());
        } else {
            mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

            Utils.hideKeyboard(getBaseActivity(), mProgressLayout);

            // Nothing is returned here; the outcome comes back through the accessCursor
            // subscription from onViewCreated, which switches the progress layout back to content.
            appSettingsProvider.setAccessCode(accessCode);
        }
    }

    /**
     * Hub settings are read once when the dialog is built, and the support-email action uses that
     * snapshot.
     */
    private void showHelpDialog() {
        final HubSettings hubSettings = appSettingsProvider.getHubSettings();

        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive((dialog, which) -> IntentUtils.sendEmailToSupport(getContext(), hubSettings.accessCodeHelpMsg, hubSettings.accessCodeHelpEmail))
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Fills the @Inject fields (the settings provider and the access cursor) from the
        // app-stage component.
        appStageComponent.inject(this);
    }
}
