/*
 * Wires the like, reply and more buttons of one post row to a PostActionPresenter and relays its
 * results to a SocialActionListener. setContent must come before attach. attach initialises the
 * presenter, registers this object as the presenter's View, and sets button state and click
 * handlers from the content. Like and the more menu go through FlowUtils login flows held in one
 * SerialSubscription, and menu choices call the presenter or the listener. detach cancels that
 * flow, detaches the presenter and drops the activity and listener.
 */
package com.brivivel.android.app.mvp.timeline;

import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.PermissionsHelper;
import com.brivivel.android.app.utils.Utils;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SocialActionHelper implements PostActionPresenter.View {

    @BindView(R.id.likeButton) CheckedTextView likeButton;
    @BindView(R.id.replyButton) CheckedTextView replyButton;
    @BindView(R.id.moreButton) View moreButton;

    private SocialContentWrapper content;
    private BaseAppActivity activity;
    private SocialActionListener listener;
    /**
     * isPhoto and own come from setContent; they choose the popup menu and whether saving a photo
     * is offered.
     */
    private boolean isPhoto;
    private boolean own;
    /**
     * Login state last reported when the more menu opened; send_complain passes it to the
     * presenter.
     */
    private boolean authorized;
    /**
     * Holds at most one pending login flow; setting a new one unsubscribes the previous one, so
     * repeated taps do not stack.
     */
    private SerialSubscription serialSubscription;

    @Inject FlowUtils flowUtils;
    @Inject PostActionPresenter actionPresenter;

    public interface SocialActionListener {
        void onLike(boolean isOn);
        void onComment();
        void onHide(boolean isHidden);
        void onComplain();
        void onEdit();
    }

    public SocialActionHelper(AppStageComponent component, View root) {
        // Binds the three buttons from root, then fills flowUtils and actionPresenter through the
        // component.
        ButterKnife.bind(this, root);
        component.inject(this);
    }

    public void setContent(SocialContentWrapper content, boolean isPhoto, boolean own) {
        this.isPhoto = isPhoto;
        this.own = own;
        this.content = content;
    }

    public SocialContentWrapper getContent() {
        return content;
    }

    public void attach(BaseAppActivity activity, SocialActionListener listener) {
        // Without content nothing is attached and no handlers are set.
        if(content == null)
            return;

        // With a non-null activity, any earlier subscription, presenter view and listener are
        // released before the new ones are stored.
        if(activity != null)
            detach();

        this.activity = activity;
        this.listener = listener;
        this.serialSubscription = new SerialSubscription();

        // init must precede attachView, because the presenter's setup rejects null content.
        actionPresenter.init(content);
        actionPresenter.attachView(this);

        initView();
    }

    private void initView() {
        // init all views based on content object
        likeButton.setChecked(content.isLiked());
        replyButton.setChecked(content.isCommented());

        // we don't have an id, consequently no buttons
        if(content.getId() == null) {
            likeButton.setOnClickListener(null);
            replyButton.setOnClickListener(null);
            moreButton.setOnClickListener(null);
            return;
        }

        // Hidden posts keep like and reply unclickable; false is the fallback passed to
        // Utils.nullSafe.
        if (Utils.nullSafe(() -> content.isHidden(), false)) {
            likeButton.setClickable(false);
            replyButton.setClickable(false);
        } else {
            // Like runs only through flowUtils.loginedAction held in the serial subscription,
            // while reply calls the presenter directly.
            likeButton.setOnClickListener(v -> serialSubscription.set(
                    flowUtils.loginedAction(() -> actionPresenter.toggleLike(), activity)
                    )
            );
            replyButton.setOnClickListener(v -> actionPresenter.comment());
        }

        // The more button is wired for hidden and visible posts alike, and the login state it
        // emits picks the menu.
        moreButton.setOnClickListener(v -> serialSubscription.set(
                flowUtils.loginedState()
                        .subscribe(this::createMenu)
        ));
    }

    /**
     * Builds the overflow menu on each tap. For a signed-in user's own photo hidden by "owner",
     * this gives menu_post_photo with make_visible shown and edit and hide hidden. A signed-out
     * user, or someone else's post, gets menu_post_default, with save_photo shown only for photos.
     */
    private void createMenu(boolean authorized) {
        this.authorized = authorized;

        PopupMenu popup = new PopupMenu(moreButton.getContext(), moreButton, Gravity.RIGHT,
                R.attr.actionOverflowMenuStyle,
                R.style.Brivivel_Widget_PopupMenu);

        if (authorized && own) {
            if (isPhoto) {
                popup.inflate(R.menu.menu_post_photo);
            } else {
                popup.inflate(R.menu.menu_post_message);
            }
            Menu menu = popup.getMenu();
            // Restore is offered only when the owner did the hiding, so content hidden for any
            // other reason cannot be made visible from this menu.
            menu.findItem(R.id.make_visible).setVisible(content.isHidden() && content.isHiddenBy("owner"));
            // Edit is offered only for content that is visible and delivered.
            menu.findItem(R.id.edit).setVisible(!content.isHidden() && content.isDelivered());
            menu.findItem(R.id.hide).setVisible(!content.isHidden());
        } else {
            popup.inflate(R.menu.menu_post_default);
            popup.getMenu().findItem(R.id.save_photo).setVisible(isPhoto);
        }

        popup.setOnMenuItemClickListener(this::onMenuItemClick);
        popup.show();
    }

    /**
     * Returns true for the five handled ids and false for any other id, so that click is not
     * consumed.
     */
    private boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.edit:
                // Editing is left to the listener; the presenter has no edit action.
                safeNotify(SocialActionListener::onEdit);
                break;
            case R.id.hide:
                actionPresenter.hide();
                break;
            case R.id.make_visible:
                actionPresenter.unhide();
                break;
            case R.id.save_photo:
                savePhoto();
                break;
            case R.id.send_complain:
                actionPresenter.complain(authorized);
                break;
            default:
                result = false;
        }
        return result;
    }

    private void savePhoto() {
        // The presenter's savePhoto runs only after write-storage permission is granted; a refusal
        // shows a toast and nothing is downloaded.
        PermissionsHelper.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, new PermissionsHelper.PermissionListener() {
            @Override
            public void onPermissionsGranted() {
                actionPresenter.savePhoto();
            }

            @Override
            public void onPermissionsRejected() {
                Toast.makeText(activity, R.string.application_needs_this_permission_to_save_a_photo, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void detach() {
        // serialSubscription is null if attach never ran.
        if (serialSubscription != null) serialSubscription.unsubscribe();
        actionPresenter.detachView();
        // Clearing listener turns later presenter callbacks into no-ops via safeNotify.
        listener = null;
        activity = null;
    }

    @Override
    public void onPostStateUpdated(boolean isHidden) {
        // Only hiding shows an alert; unhiding updates silently.
        if (isHidden) {
            Utils.showAlert(activity,
                    activity.getString(R.string.content_hidden),
                    activity.getString(R.string.this_content_is_hidden_message));
        }

        // Content is updated before the listener runs, so the listener sees the new hidden state.
        content.updateState(isHidden);
        safeNotify(listener -> listener.onHide(isHidden));
    }

    private void safeNotify(Action1<SocialActionListener> action) {
        if (listener != null) action.call(listener);
    }

    @Override
    public void onPostLike() {
        // Reads the flag the presenter has already flipped, so it reports the state after the
        // call.
        safeNotify(listener -> listener.onLike(content.isLiked()));
    }

    @Override
    public void onPostComment() {
        safeNotify(SocialActionListener::onComment);
    }

    @Override
    public void onComplain() {
        safeNotify(SocialActionListener::onComplain);
    }

    @Override
    public void onSavePhoto() {
    }

    @Override
    public void onError(String title, String message) {
        // Shows the presenter's title and message in an alert on the attached activity.
        Utils.showAlert(activity, title, message);
    }
}
