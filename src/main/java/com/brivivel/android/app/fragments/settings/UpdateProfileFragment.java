/*
 * Runs the profile editing screen. The fragment attaches to a ProfileEditingPresenter while
 * started and shows a progress wheel until the presenter delivers user info, which then fills the
 * form through helper objects. Save hands the edited attributes to the presenter and finishes the
 * activity on success. On failure, it marks the name as empty, opens the access code screen or
 * shows an error, depending on the exception type. Avatar changes come from camera, gallery or
 * delete actions and go to the presenter for upload. The bottom bar hides while the soft keyboard
 * is up, and form state survives recreation through the instance-state bundle.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import javax.inject.Inject;

public class UpdateProfileFragment extends BaseAppFragment
        implements
        ProfileEditingPresenter.View,
        ParametrizedFragment<UpdateProfileParams>,
        AppStageInjectable,
        SoftKeyboardWatchdog.SoftKeyboardListener {
/**
 * The three helpers stay null until onViewCreated, yet onSaveInstanceState and the presenter
 * callbacks use them without checks.
 */
private EditProfileAvatarHelper editAvatarHelper;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
private EditProfileInfoHelper editViewHelper;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
private AugmentedProfileInfoHelper augmentedProfileInfoHelper;
    @BindView(R.id.edit_layout)
    View contentEditingView;

    @BindView(R.id.bottom_bar)
    View bottomBar;

    @Inject
    ProfileEditingPresenter profileEditingPresenter;
    @Inject
    Cursor<AppearanceSettings.Colors> colorsCursor;

    /**
     * One watchdog serves the fragment's whole life; it is started in onResume and stopped in
     * onPause.
     */
    private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_update;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        editAvatarHelper = new EditProfileAvatarHelper(view, this::onAvatarPickAction);
        editViewHelper = new EditProfileInfoHelper(view);
        editViewHelper.setupBio();
        // augmentedProfileInfoHelper wraps the other two helpers, so they must be built first;
        // state is restored only after all three exist.
        augmentedProfileInfoHelper = new AugmentedProfileInfoHelper(editViewHelper, editAvatarHelper);

        if(savedInstanceState != null) {
            editViewHelper.restoreState(savedInstanceState);
            augmentedProfileInfoHelper.restoreState(savedInstanceState);
        }
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(null);
        // Toolbar colours come from the cursor's state at this moment, and nothing here reads them
        // again later.
        toolbar.setBackgroundColor(colorsCursor.getState().background());
        toolbar.setTitleTextColor(colorsCursor.getState().text());
        toolbar.setTitle(R.string.update_profile_title);
        ViewCompat.setElevation(toolbar, 0f);
    }

    /**
     * INVISIBLE rather than GONE keeps the form's layout space while the wheel spins.
     */
    private void showProgress(boolean show) {
        if(show) {
            progressView.show();
            contentEditingView.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.INVISIBLE);
        } else {
            progressView.hide();
            contentEditingView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * CAMERA and GALLERY differ only in pickPhoto's boolean, false versus true. DELETE skips the
     * picker and goes straight to the presenter.
     */
    private void onAvatarPickAction(EditProfileAvatarHelper.PickerAction action, String iconUrl) {
        switch (action) {
            case CAMERA:
                editAvatarHelper.pickPhoto(this, false);
                break;
            case GALLERY:
                editAvatarHelper.pickPhoto(this, true);
                break;
            case DELETE:
                profileEditingPresenter.uploadAvatar(Uri.parse(""), true);
                break;
            default:
                break;
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        profileEditingPresenter.attachView(this);
        // The wheel shows on every start; onUserInfoReceived or onUserDataLoadingError hides it
        // again.
        showProgress(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatchdog.startWatching(getActivity(), this);
        // Sets the bar from the keyboard's current state right away, instead of waiting for a
        // shown or hidden callback.
        bottomBar.setVisibility(keyboardWatchdog.isKeyboardVisible() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        keyboardWatchdog.stopWatching();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachView in onStart, so the presenter holds this view only between start
        // and stop.
        profileEditingPresenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The helpers write into the bundle before super saves it; they must already exist from
        // onViewCreated.
        editViewHelper.saveState(savedInstanceState);
        augmentedProfileInfoHelper.saveState(savedInstanceState);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onUserInfoReceived(BadgeAttributes attributes, HubSettings settings) {
        editViewHelper.setupBasicInfoLayout(settings);
        editViewHelper.updateBasicInfo(attributes);
        // The suggested fields come from this fragment's navigation params.
        augmentedProfileInfoHelper.watchFields(attributes, getContentParams(this).suggestedFields());
        showProgress(false);
    }

    @Override
    public void onUserAvatarReceived(String avatarUrl) {
        editAvatarHelper.updateIcon(avatarUrl);
        editViewHelper.updateAvatar(avatarUrl);
    }

    /**
     * Tag updates are ignored by this screen.
     */
    @Override
    public void onUserTagsReceived(List<BadgeTag> interests) {
    }

    @Override
    public void onUserDataLoadingError(Throwable throwable) {
        showProgress(false);
        Utils.userError(getActivity(), throwable,
                getString(R.string.couldnt_proceed_now_error_message),
                "Unable to load user info.");
    }

    @Override
    public void onAvatarUpdateError(Throwable throwable) {
        Utils.showAlert(getActivity(), getString(R.string.sorry_image_loadin_error));
    }

    @Override
    public void onUserDataSaved() {
        // Finishing the host activity closes the modal editing screen.
        showProgress(false);
        getBaseActivity().finish();
    }

    @Override
    public void onUserDataSavingFailed(Throwable throwable) {
        showProgress(false);
        // The progress wheel is hidden first so the form is usable again. An IllegalStateException
        // flags the name field as empty. A SecurityApiException opens the access code screen, and
        // any other error shows a generic message.
        if(throwable instanceof IllegalStateException) {
            editViewHelper.setNameIsEmpty();
        } else if (throwable instanceof SecurityApiException) {
            startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
        } else {
            Utils.userError(getActivity(), throwable,
                    getString(R.string.couldnt_proceed_now_error_message),
                    "update profile failed");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result means the helper did not handle this request, so super gets it; otherwise
        // the picked image is uploaded.
        Uri imageUri = editAvatarHelper.handleImagePickResult(requestCode, resultCode, data);
        if(imageUri == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            profileEditingPresenter.uploadAvatar(imageUri, true);
        }
    }

    @OnClick(R.id.button_decline)
    public void onDeclineClick() {
        closeFragment();
    }

    @OnClick(R.id.button_save_changes)
    public void onSaveClick() {
        // The outcome arrives later through onUserDataSaved or onUserDataSavingFailed, and each of
        // these hides the progress wheel again.
        save(editViewHelper.getEditedInfo());
    }

    private void save(BadgeAttributes editedInfo) {
        profileEditingPresenter.save(editedInfo);
        showProgress(true);
    }

    @Override
    public void onKeyboardShown() {
        bottomBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onKeyboardHidden() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // setupToolbar reads colorsCursor and the lifecycle methods use the presenter, so this
        // injection must have run before onViewCreated.
        appStageComponent.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }
}
