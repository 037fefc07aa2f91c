/*
 * Composes a new post or photo. onCreate adds a SocialButtonsFragment child once, and
 * onViewCreated shows its container and, for an empty first view, fills the text with the hub's
 * hashtags. onSubmit reads the chosen networks from that child and hands the text, image and
 * attachments to LocalTimelineManager. The create call and the closing of the screen both run
 * inside the action passed to flowUtils.loginedAction, and connectSocialNetwork implements the
 * child's Host callback by linking a network through the RPC API.
 */
package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Writes a new timeline post, or a new photo with a caption when it has an image. The post can
 * also be shared to the user's social networks ({@link SocialButtonsFragment}); a new post starts
 * with the hub's hashtags.
 */
public class SendMessageFragment extends BaseMessageFragment implements SocialButtonsFragment.Host {

    /**
     * Tag under which the child is added, so that onSubmit can find it again, also after the child
     * fragment manager has restored it.
     */
    private static final String TAG_SOCIAL_BUTTONS = "social_buttons";

    // injected
    RpcApi rpcApi;

    ObjectMapper objectMapper;

    FlowUtils flowUtils;

    LocalTimelineManager localTimelineManager;

    HubSettingsReactiveDataset hubSettings;

    /**
     * @param image the photo to post, or null for a text post
     */
    public static SendMessageFragment newInstance(Uri image) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE, image);
        final SendMessageFragment fragment = new SendMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the child fragment manager restores the
        // child itself, and adding it again would give two.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.social_buttons_container, new SocialButtonsFragment(), TAG_SOCIAL_BUTTONS)
                    .commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socialButtonsContainer.setVisibility(View.VISIBLE);

        // Skipped on restore and when the text already holds something, so saved or prefilled text
        // is not replaced. first() takes a single settings value, and observing on the main thread
        // lets addHashtags touch the EditText.
        if (savedInstanceState == null && messageText.length() == 0) {
            addOnDestroyViewSubscription(hubSettings.getUpdates()
                    .first()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::addHashtags,
                            error -> timber.log.Timber.e(error, "Unable to read the hashtags")));
        }
    }

    /**
     * Checks the text again because the user may have typed while the settings loaded. Example:
     * the hashtags event, #fun, an empty entry and " x" give " #event #fun #x"; empty entries are
     * skipped, and each tag gets a leading space.
     */
    private void addHashtags(HubSettings settings) {
        if (messageText.length() == 0 && settings.hashtags != null && !settings.hashtags.isEmpty()) {
            final StringBuilder hashtags = new StringBuilder();
            for (String hashtag : settings.hashtags) {
                if (!TextUtils.isEmpty(hashtag)) {
                    hashtags.append(' ');
                    if (!hashtag.startsWith("#")) {
                        hashtags.append('#');
                    }
                    hashtags.append(hashtag.trim());
                }
            }
            messageText.setText(hashtags);
            // the user writes before the hashtags
            messageText.setSelection(0);
        }
    }

    @Override
    public Single<String> connectSocialNetwork(SocialPerson person, com.androidsocialnetworks.lib.SocialNetwork network) {
        return Utils.profileConnectAndFill(person, network, rpcApi, objectMapper);
    }

    @Override
    protected int getSubmitTitle() {
        return R.string.post;
    }

    @Override
    protected void onSubmit(String text, List<Attachment> attachments) {
        // The child may be absent from the manager; the post is then shared nowhere, with an empty
        // network list and an empty map.
        final SocialButtonsFragment socialButtons = (SocialButtonsFragment)
                getChildFragmentManager().findFragmentByTag(TAG_SOCIAL_BUTTONS);
        final List<com.androidsocialnetworks.lib.SocialNetwork> networks = socialButtons != null
                ? socialButtons.getSelectedNetworks()
                : Collections.emptyList();
        final Map<String, Boolean> sharedTo = socialButtons != null
                ? socialButtons.getSharedToMap()
                : Collections.emptyMap();
        // Read now, so the action uses the image held at submit time.
        final Uri image = getImage();

        addOnDestroySubscription(flowUtils.loginedAction(() -> {
            if (image != null) {
                localTimelineManager.createPhoto(text, image, attachments, networks, sharedTo);
            } else {
                localTimelineManager.createPost(text, attachments, networks, sharedTo);
            }
            closeFragment();
        }, getBaseActivity()));
    }

    @Override
    public String getTitle(Context context) {
        // The title follows the same image test as onSubmit: photo when there is an image, post
        // when there is none.
        return context.getString(getImage() != null ? R.string.new_photo : R.string.new_post);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
