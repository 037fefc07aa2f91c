/*
 * Declares the contract for post actions: the caller supplies content via init, triggers like,
 * comment, hide, complain or save, and each outcome or error returns through View callbacks.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.mvp.Presenter;

public interface PostActionPresenter extends Presenter<PostActionPresenter.View> {

    void init(SocialContentWrapper content);

    void toggleLike();

    void comment();

    void hide();

    void unhide();

    void complain(boolean authorized);

    void savePhoto();

    interface View {
        void onPostLike();

        void onPostComment();

        void onPostStateUpdated(boolean hidden);

        void onComplain();

        void onSavePhoto();

        void onError(String title, String message);
    }
}
