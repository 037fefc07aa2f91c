/*
 * Contract between a profile editing screen and its presenter: saving badge attributes, uploading
 * an avatar, checking for unsaved edits and loading tags, with results and errors reported back
 * through View callbacks.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;

import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface ProfileEditingPresenter extends Presenter<ProfileEditingPresenter.View> {

    void save(BadgeAttributes userInfo);

    void uploadAvatar(Uri imageUri, boolean isMobile);

    /**
     * Synchronous check with no callback; the answer is the return value.
     */
    boolean isUserDataChanged(BadgeAttributes userInfo);

    void loadTags();

    /**
     * Unlike the other presenter views, this one does not extend ColoredAppView, so it has no
     * app-color callback.
     */
    interface View {
        void onUserInfoReceived(BadgeAttributes userInfo, HubSettings hubSettings);

        void onUserDataLoadingError(Throwable t);

        void onUserDataSaved();

        void onUserDataSavingFailed(Throwable t);

        void onUserAvatarReceived(String url);

        void onAvatarUpdateError(Throwable t);

        void onUserTagsReceived(List<BadgeTag> tags);
    }
}
