package com.brivivel.android.app.fragments.settings.suggestion;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.settings.EditProfileAvatarHelper;
import com.brivivel.android.app.fragments.settings.EditProfileInfoHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ToggleImageButton;

public class AvatarAdviserImpl extends AbstractFieldAdviser implements EditProfileAvatarHelper.OnAvatarUpdateListener {

    private final EditProfileInfoHelper profileInfoHelper;
    private final EditProfileAvatarHelper profileAvatarHelper;
    private final int borderColor;

    public AvatarAdviserImpl(EditProfileInfoHelper profileInfoHelper,
                             EditProfileAvatarHelper profileAvatarHelper,
                             ToggleImageButton switchButton) {
        super(switchButton);

        this.profileInfoHelper = profileInfoHelper;
        this.profileAvatarHelper = profileAvatarHelper;
        this.borderColor = ContextCompat.getColor(switchButton.getContext(), R.color.dark_blue_sky);
        float borderWidth = Utils.dipToPixels(switchButton.getContext(), 2);
        profileAvatarHelper.getAvatarImageView().setBorderWidth(borderWidth);
        profileAvatarHelper.getAvatarImageView().setBorderColor(Color.WHITE);
    }

    @Override
    public void updateState(FieldState state) {
        profileAvatarHelper.setOnAvatarUpdateListener(null);
        super.updateState(state);
    }

    @Override
    protected void showCustom() {
        profileAvatarHelper.getAvatarImageView().setBorderColor(Color.WHITE);
    }

    @Override
    protected void showDefault(String value) {
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        profileInfoHelper.updateAvatar(value);
        profileAvatarHelper.updateIcon(value);
        profileAvatarHelper.getAvatarImageView().setBorderColor(Color.WHITE);
        profileAvatarHelper.setOnAvatarUpdateListener(this);
    }

    @Override
    protected void showSuggested(String value) {
        profileInfoHelper.updateAvatar(value);
        profileAvatarHelper.updateIcon(value);
        profileAvatarHelper.getAvatarImageView().setBorderColor(borderColor);
        profileAvatarHelper.setOnAvatarUpdateListener(this);
    }

    @Override
    public void onAvatarUrlUpdated(String avatarUrl) {
        if (getState() != FieldState.CUSTOM) {
            if (isDefaultValue(avatarUrl)) {
                if (getState() != FieldState.DEFAULT) {
                    updateState(FieldState.DEFAULT);
                }
            } else {
                if (isSuggestedValue(avatarUrl)) {
                    if (getState() != FieldState.SUGGESTED) {
                        updateState(FieldState.SUGGESTED);
                    }
                } else {
                    updateState(FieldState.CUSTOM);
                }
            }
        }
    }
}
