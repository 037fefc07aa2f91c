/*
 * Lets the user fill in or edit their profile: name, contact fields, bio, interest tags, avatar
 * and linked social networks. The scenario argument picks the toolbar title and how back is
 * handled: either the plain edit screen or one of two profile-completion flows. Two presenters,
 * injected together with a colour cursor, are attached in onStart and detached in onStop. They
 * send results back through the View callbacks, and those callbacks hand the data to three helper
 * objects built in onViewCreated. A progress wheel hides the form from each load or save until a
 * success or error callback arrives.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

public class EditProfileFragment
        extends BaseAppFragment
        implements ProfileEditingPresenter.View, ProfileSocialNetworksPresenter.View, AppStageInjectable {

    /**
     * Scenario codes stored under PARAM_SCENARIO. The first two both count as profile completion,
     * and only the third counts as ordinary editing.
     */
    private static final int SCENARIO_SE_COMPLETE = 1;
    private static final int SCENARIO_ME_COMPLETE = 2;
    private static final int SCENARIO_EDIT_PROFILE = 3;
    private static final String PARAM_SCENARIO = "PARAM_SCENARIO";

    ProfileEditingPresenter profileEditingPresenter;
    ProfileSocialNetworksPresenter socialNetworksPresenter;
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress_wheel) MaterialProgressView progressView;
    @BindView(R.id.edit_layout) View contentEditingView;

    private int scenario;

    private EditProfileAvatarHelper editAvatarHelper;
    private EditProfileInfoHelper editViewHelper;
    private EditSocialProfileHelper socialViewHelper;

    /**
     * Each factory stores its scenario in the arguments, because onCreate reads the scenario from
     * there and has no default when the fragment is built some other way.
     */
    public static EditProfileFragment newInstanceCompleteProfileSE() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SCENARIO, SCENARIO_SE_COMPLETE);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EditProfileFragment newInstanceCompleteProfileME() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SCENARIO, SCENARIO_ME_COMPLETE);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EditProfileFragment newInstanceEditProfile() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SCENARIO, SCENARIO_EDIT_PROFILE);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scenario = getArguments().getInt(PARAM_SCENARIO);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The three helpers bind to this view, so they exist only after this runs. The bio is set
        // up before any saved state is restored, so the length filter and the counter watcher are
        // already in place when the restored text is written back.
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        editAvatarHelper = new EditProfileAvatarHelper(view, this::onAvatarPickAction);

        socialViewHelper = new EditSocialProfileHelper(view);

        editViewHelper = new EditProfileInfoHelper(view);
        editViewHelper.setupBio();

        if (savedInstanceState != null) {
            editViewHelper.restoreState(savedInstanceState);
        }
    }

    private void setupToolbar() {
        // Colours come from the current state of the injected cursor, so colorsCursor must be set
        // before the view is created.
        Drawable navIcon = Utils.tintedDrawable(getContext(), R.drawable.ic_close, colorsCursor.getState().foreground());
        toolbar.setNavigationIcon(navIcon);
        toolbar.setNavigationOnClickListener(view -> closeFragment());

        toolbar.setBackgroundColor(colorsCursor.getState().background());
        toolbar.setTitleTextColor(colorsCursor.getState().text());

        // SE_COMPLETE and ME_COMPLETE both show the complete-profile title, while EDIT_PROFILE
        // shows the settings title.
        boolean completeProfile = scenario == SCENARIO_SE_COMPLETE || scenario == SCENARIO_ME_COMPLETE;
        final int titleRes = completeProfile
                ? R.string.complete_profile
                : R.string.profile_settings;
        toolbar.setTitle(titleRes);
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setOnMenuItemClickListener(item -> {
            boolean handled = false;
            // The submit item saves whatever the form holds at the moment of the tap. Other items
            // are reported as unhandled.
            if (item.getItemId() == R.id.submit) {
                save(editViewHelper.getEditedInfo());
                handled = true;
            }
            return handled;
        });

        MenuTint.colorIcons(toolbar, colorsCursor.getState().foreground());
    }

    private void save(BadgeAttributes info) {
        // The progress wheel stays up and the form stays hidden until onUserDataSaved or
        // onUserDataSavingFailed hides it again.
        showProgress(true);
        profileEditingPresenter.save(info);
    }

    private void onAvatarPickAction(EditProfileAvatarHelper.PickerAction action, String networkName) {
        switch (action) {
            // Camera and gallery differ only in the boolean passed to the helper. The chosen image
            // comes back through onActivityResult.
            case CAMERA:
                editAvatarHelper.pickPhoto(this, false);
                break;

            case GALLERY:
                editAvatarHelper.pickPhoto(this, true);
                break;

            case DELETE:
                // Deletion is sent as an upload of an empty Uri with the flag set to true.
                Uri nullUri = Uri.parse("");
                profileEditingPresenter.uploadAvatar(nullUri, true);
                break;
            case SOCIAL_NETWORK:
                // networkName must exactly match a SocialNetwork constant name, otherwise valueOf
                // throws IllegalArgumentException.
                socialNetworksPresenter.getUserAvatar(SocialNetwork.valueOf(networkName));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are attached before loading starts, so the callbacks have somewhere to land. The
        // progress shown here is hidden by onUserInfoReceived or onUserDataLoadingError.
        profileEditingPresenter.attachView(this);
        socialNetworksPresenter.attachView(this);

        profileEditingPresenter.loadTags();
        showProgress(true);
    }

    private void showProgress(boolean show) {
        if (show) {
            progressView.show();
            contentEditingView.setVisibility(View.INVISIBLE);
        } else {
            progressView.hide();
            contentEditingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
        socialNetworksPresenter.attachSocialManager(socialNetworkManager);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the attach calls in onStart, so no callback reaches this fragment while it is
        // stopped.
        profileEditingPresenter.detachView();
        socialNetworksPresenter.detachView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Unsaved form contents, including the tag selection, go into the bundle. onViewCreated
        // gives them back to the helper after recreation.
        editViewHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onBackPressed() {
        boolean consumed;
        // In edit mode, back is intercepted only when the form differs from the loaded data.
        // Returning false lets the default back handling go ahead. In both completion scenarios
        // the dialog always appears, and "stay here" has no listener, so it just closes the
        // dialog.
        if (scenario == SCENARIO_EDIT_PROFILE) {
            BadgeAttributes info = editViewHelper.getEditedInfo();
            boolean dataChanged = profileEditingPresenter.isUserDataChanged(info);
            if (dataChanged) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.want_to_save_changes))
                        .setPositiveButton(getString(R.string.save), (dialog, which) -> save(info))
                        .setNegativeButton(getString(R.string.discard), (dialog, which) -> getBaseActivity().finish())
                        .create().show();
                consumed = true;
            } else {
                consumed = false;
            }
        } else {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.uncompleted_profile_message)
                    .setPositiveButton(R.string.stay_here, null)
                    .setNegativeButton(R.string.leave, (dialog, which) -> getBaseActivity().finish())
                    .create().show();

            consumed = true;
        }

        return consumed;
    }

    @Override
    public void onUserInfoReceived(BadgeAttributes info, HubSettings settings) {
        // Field visibility is applied from the settings before the values are filled in. Hiding
        // the progress here reveals the form.
        editViewHelper.setupBasicInfoLayout(settings);
        editViewHelper.updateBasicInfo(info);
        showProgress(false);
    }

    @Override
    public void onUserAvatarReceived(String avatarUrl) {
        // The URL goes both to the avatar view and into the info helper, so the next getEditedInfo
        // carries it.
        editAvatarHelper.updateIcon(avatarUrl);
        editViewHelper.updateAvatar(avatarUrl);
    }

    @Override
    public void onUserTagsReceived(List<BadgeTag> tags) {
        editViewHelper.setupTags(tags);
    }

    @Override
    public void onUserDataLoadingError(Throwable throwable) {
        showProgress(false);
        Utils.userError(getActivity(), throwable, getString(R.string.couldnt_proceed_now_error_message), "Unable to load user info.");
    }

    @Override
    public void onAvatarUpdateError(Throwable throwable) {
        Utils.showAlert(getActivity(), getString(R.string.sorry_image_loadin_error));
    }

    @Override
    public void onUserDataSaved() {
        showProgress(false);
        getActivity().finish();
    }

    @Override
    public void onUserDataSavingFailed(Throwable exception) {
        showProgress(false);
        // An IllegalStateException is shown as a required-name error on the first-name field. A
        // SecurityApiException opens the access-code screen. Anything else gets a generic error,
        // logged under a tag that depends on the scenario.
        if (exception instanceof IllegalStateException) {
            editViewHelper.setNameIsEmpty();
        } else if (exception instanceof SecurityApiException) {
            startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
        } else {
            String logTag = scenario == SCENARIO_EDIT_PROFILE
                    ? "save profile failed"
                    : "unable to create profile";
            String errorMessage = getString(R.string.couldnt_proceed_now_error_message);
            Utils.userError(getActivity(), exception, errorMessage, logTag);
        }
    }

    @Override
    public void onSocialDataUpdated(HubSettings settings, Profile profile) {
        // Each network after the first is handled in turn. For example, index 1 reads
        // connections[0] (twitterLogin) and index 5 reads connections[4] (chatterSharing).
        editAvatarHelper.updateSocialNetworks(profile);
        // Flags follow the order of SocialNetwork values, skipping the first one
        boolean[] connections = {
                settings.twitterLogin,
                settings.facebookLogin,
                settings.googleLogin,
                settings.linkedinLogin,
                settings.chatterSharing
        };

        for (int index = 1; index < SocialNetwork.values().length; index++) {

            final SocialNetwork socialNetwork = SocialNetwork.values()[index];
            final boolean networkEnabled = connections[index - 1];

            if (networkEnabled) {
                final String socialNetworkName = socialNetwork.name();
                final String socialId = profile.social.get(socialNetworkName);
                // A network counts as connected when the profile's social map holds a non-empty id
                // under the network's constant name.
                final boolean connected = TextUtils.isEmpty(socialId) ? false : true;

                // Connected buttons show the name returned by the presenter and are marked
                // selected. Unconnected buttons show the generic network name.
                final String buttonTitle = connected
                        ? socialNetworksPresenter.getSocialNetworkName(profile, socialNetworkName)
                        : Utils.getSocialNetworkName(socialNetworkName);
                Button btn = socialViewHelper.enable(socialNetwork, buttonTitle);
                btn.setSelected(connected);
                // The listener keeps the socialId read at this update, so a click behaves
                // according to the state as of the last onSocialDataUpdated.
                btn.setOnClickListener(btn1 -> handleSocialButtonClick(btn1, socialNetwork, socialId));
            } else {
                socialViewHelper.disable(socialNetwork);
            }
        }

        socialViewHelper.updateButtonGroupVisibility();
    }

    private void handleSocialButtonClick(View btn, SocialNetwork socialNetwork, String socialId) {
        // An empty id starts a connection. Otherwise a menu opens, and its item disconnects the
        // network and consumes the click.
        if (TextUtils.isEmpty(socialId)) {
            socialNetworksPresenter.connectToNetwork(socialNetwork, socialId);
        } else {
            socialViewHelper.showSocialMenu(btn, item -> {
                socialNetworksPresenter.disconnectFromNetwork(socialNetwork, socialId);
                return true;
            });
        }
    }

    @Override
    public void onSocialNetworkConnected(SocialPerson socialPerson) {
        // The social profile's name, company and position go to the form. Its avatar, when it has
        // a URL, is uploaded with the flag set to false, unlike the picker and social-avatar
        // paths, which pass true.
        editViewHelper.updateBasicInfo(socialPerson);
        if (!TextUtils.isEmpty(socialPerson.avatarURL)) {
            Uri photoUri = Uri.parse(socialPerson.avatarURL);
            profileEditingPresenter.uploadAvatar(photoUri, false);
        }
        Toast.makeText(getActivity(), getString(R.string.profile_updated), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSocialNetworkDisconnected(SocialNetwork socialNetwork) {
        Toast.makeText(getActivity(), R.string.profile_updated, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSocialAvatarReceived(SocialNetwork socialNetwork, Uri avatarUrl) {
        profileEditingPresenter.uploadAvatar(avatarUrl, true);
    }

    @Override
    public void onSocialCommunicationError(Throwable exception) {
        Utils.userError(getActivity(),
                exception,
                getString(R.string.can_not_login),
                "SN connect/disconnect error");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper returns a non-null Uri only for a result of its own image pick. Every other
        // result goes on to the superclass.
        Uri result = editAvatarHelper.handleImagePickResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            profileEditingPresenter.uploadAvatar(result, true);
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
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
