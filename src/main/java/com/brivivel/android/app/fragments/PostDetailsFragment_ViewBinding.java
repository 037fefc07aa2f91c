/*
 * Connects a PostDetailsFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id, casts it and stores it in a fragment field. It also wires the send
 * button's click to comment and the message field's text changes to onTextChanged, and loads a
 * colour list, a pixel size and a drawable from resources. unbind reverses the view part by
 * nulling those fields and detaching both listeners, and it may run once per binding. The binding
 * keeps the button, the edit text and the watcher so that unbind can remove exactly the listeners
 * it added.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class PostDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can pass this exact instance to removeTextChangedListener, since a
     * different watcher would not match.
     */
    private TextWatcher commentTextWatcher;
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PostDetailsFragment target;
    private View commentEditTextView;
    private View sendButtonView;

    public PostDetailsFragment_ViewBinding(final PostDetailsFragment fragment, View view) {
        this.target = fragment;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing from the layout or the view has another type, so a layout change fails here at
        // bind time.
        fragment.pullToRefresh = Utils.findRequiredViewAsType(view, R.id.swipy_refresh_layout, "field 'pullToRefresh'", SwipyRefreshLayout.class);
        fragment.mListView = Utils.findRequiredViewAsType(view, R.id.list, "field 'mListView'", ListView.class);
        fragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress, "field 'mProgressBar'", MaterialProgressView.class);
        // One lookup serves both the field and the click listener, which is why the description
        // names both.
        View sendButton = Utils.findRequiredView(view, R.id.sendButton, "field 'sendButton' and method 'comment'");
        fragment.sendButton = Utils.castView(sendButton, R.id.sendButton, "field 'sendButton'", ImageView.class);
        this.sendButtonView = sendButton;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls comment only once.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fragment.comment();
            }
        });
        View commentEditText = Utils.findRequiredView(view, R.id.messageEditText, "field 'commentEditText' and method 'onTextChanged'");
        fragment.commentEditText = Utils.castView(commentEditText, R.id.messageEditText, "field 'commentEditText'", EditText.class);
        this.commentEditTextView = commentEditText;
        // Only onTextChanged forwards to the fragment, passing just the new text; the position
        // arguments and the other two callbacks are dropped.
        this.commentTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                fragment.onTextChanged(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) commentEditText).addTextChangedListener(this.commentTextWatcher);
        fragment.mAddCommentView = Utils.findRequiredViewAsType(view, R.id.add_comment_layout, "field 'mAddCommentView'", ViewGroup.class);
        fragment.badgeName = Utils.findRequiredViewAsType(view, R.id.name, "field 'badgeName'", TextView.class);
        fragment.badgePosition = Utils.findRequiredViewAsType(view, R.id.position, "field 'badgePosition'", TextView.class);
        fragment.badgeCompany = Utils.findRequiredViewAsType(view, R.id.company, "field 'badgeCompany'", TextView.class);
        fragment.time = Utils.findRequiredViewAsType(view, R.id.time_text_view, "field 'time'", TextView.class);
        fragment.badgeIcon = Utils.findRequiredViewAsType(view, R.id.badge_icon, "field 'badgeIcon'", RoundedImageView.class);
        fragment.badgeLayout = Utils.findRequiredView(view, R.id.badge_layout, "field 'badgeLayout'");
        fragment.expandablePanel = Utils.findRequiredViewAsType(view, R.id.expandable_layout, "field 'expandablePanel'", ExpandablePanel.class);
        fragment.messagePostTextView = Utils.findRequiredViewAsType(view, R.id.message_text_view, "field 'messagePostTextView'", TextView.class);
        // Optional lookups yield null when the layout lacks the view, so the fragment must
        // null-check likesCommentsCountTV, mImageView and mProgressWheel.
        fragment.likesCommentsCountTV = Utils.findOptionalViewAsType(view, R.id.likes_comments_count, "field 'likesCommentsCountTV'", TextView.class);
        fragment.mImageView = Utils.findOptionalViewAsType(view, R.id.photo, "field 'mImageView'", ImageView.class);
        fragment.mHiddenLayout = Utils.findRequiredView(view, R.id.hidden_layout, "field 'mHiddenLayout'");
        // Plain findViewById gives null when the view is absent and does no type check, unlike the
        // lookups around it.
        fragment.mRetryHolder = view.findViewById(R.id.retry_holder);
        fragment.mProgressWheel = Utils.findOptionalViewAsType(view, R.id.progress_wheel, "field 'mProgressWheel'", MaterialProgressView.class);
        fragment.likesCommentsHeader = Utils.findRequiredViewAsType(view, R.id.likes_comments_header, "field 'likesCommentsHeader'", LinearLayout.class);
        fragment.likesHeader = Utils.findRequiredView(view, R.id.likes_header_layout, "field 'likesHeader'");
        fragment.whoLikesTV = Utils.findRequiredViewAsType(view, R.id.who_likes_text_view, "field 'whoLikesTV'", TextView.class);
        fragment.commentedDivider = Utils.findRequiredView(view, R.id.commented_divider, "field 'commentedDivider'");
        fragment.commentedThisTV = Utils.findRequiredViewAsType(view, R.id.commented_this_text_view, "field 'commentedThisTV'", TextView.class);
        // These resources are resolved from the view's context at bind time, and unbind leaves the
        // three fields that hold them untouched.
        Context context = view.getContext();
        Resources resources = context.getResources();
        fragment.mSendButtonColorList = ContextCompat.getColorStateList(context, R.color.color_list_chat_send_button);
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        fragment.badgeIconSize = resources.getDimensionPixelSize(R.dimen.margin_large);
        fragment.sendDrawable = ContextCompat.getDrawable(context, R.drawable.ic_send);
    }

    @Override
    public void unbind() {
        // The target is nulled before anything else, so a repeated call reaches the throw below.
        PostDetailsFragment postDetailsFragment = this.target;
        if (postDetailsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        postDetailsFragment.pullToRefresh = null;
        postDetailsFragment.mListView = null;
        postDetailsFragment.mProgressBar = null;
        postDetailsFragment.sendButton = null;
        postDetailsFragment.commentEditText = null;
        postDetailsFragment.mAddCommentView = null;
        postDetailsFragment.badgeName = null;
        postDetailsFragment.badgePosition = null;
        postDetailsFragment.badgeCompany = null;
        postDetailsFragment.time = null;
        postDetailsFragment.badgeIcon = null;
        postDetailsFragment.badgeLayout = null;
        postDetailsFragment.expandablePanel = null;
        postDetailsFragment.messagePostTextView = null;
        postDetailsFragment.likesCommentsCountTV = null;
        postDetailsFragment.mImageView = null;
        postDetailsFragment.mHiddenLayout = null;
        postDetailsFragment.mRetryHolder = null;
        postDetailsFragment.mProgressWheel = null;
        postDetailsFragment.likesCommentsHeader = null;
        postDetailsFragment.likesHeader = null;
        postDetailsFragment.whoLikesTV = null;
        postDetailsFragment.commentedDivider = null;
        postDetailsFragment.commentedThisTV = null;
        // Detaching the listeners drops the anonymous classes that capture the fragment, so these
        // views stop referencing it.
        this.sendButtonView.setOnClickListener(null);
        this.sendButtonView = null;
        ((TextView) this.commentEditTextView).removeTextChangedListener(this.commentTextWatcher);
        this.commentTextWatcher = null;
        this.commentEditTextView = null;
    }
}
