package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the text (and the mentions) of the user's own timeline post or photo.
 */
public class EditMessageFragment extends BaseMessageFragment {

    private static final String ARG_ID = "id";
    private static final String ARG_REV = "rev";

    // injected
    LocalTimelineManager localTimelineManager;

    /**
     * @param image the photo of the content, or null for a post
     * @param id the content's id
     * @param rev the content's revision that the edit replaces
     */
    public static EditMessageFragment newInstance(Uri image, String id, String rev, String text,
                                                  List<Attachment> attachments) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE, image);
        args.putString(ARG_ID, id);
        args.putString(ARG_REV, rev);
        args.putString(ARG_TEXT, text == null ? "" : text);
        if (attachments != null) {
            args.putParcelableArrayList(ARG_ATTACHMENTS, new ArrayList<>(attachments));
        }
        final EditMessageFragment fragment = new EditMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getSubmitTitle() {
        return R.string.save;
    }

    @Override
    protected void onSubmit(String text, List<Attachment> attachments) {
        final Bundle args = getArguments();
        // the manager keeps the request going (and retries it) after the screen is closed
        localTimelineManager.edit(
                args.getString(ARG_ID), args.getString(ARG_REV), text, attachments, getImage() != null);
        closeFragment();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(getImage() != null ? R.string.edit_photo : R.string.edit_post);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
