/*
 * Shows one timeline post or photo with its replies, a likes and comments summary, the author's
 * badge and a box for writing or editing a reply. Every value pushed into the updates subject
 * starts a new server fetch through mDetailsObservable. The subscriptions made in onViewCreated
 * draw the result into the header views, the replies adapter and the badge. Refetches come from
 * onStart, pull-to-refresh, timeline dataset changes, a local broadcast, the social action
 * callbacks and successful comment sends. editedPosition holds the reply being edited, and
 * comment() uses it to choose between editing that reply and posting a new one.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.adapters.timeline.PhotoViewHolder;
import com.brivivel.android.app.adapters.timeline.PostViewHolder;
import com.brivivel.android.app.adapters.timeline.RepliesAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.mvp.timeline.PostDetailsWrapperImpl;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialContentWrapper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class PostDetailsFragment extends BaseAppFragment
        implements SocialActionHelper.SocialActionListener, AppStageInjectable {

    /**
     * Log message used when the badge stream built in onViewCreated fails.
     */
    private static final String CANT_SET_PROFILE = "can not set profile";

    @Inject
    RpcApi rpcApi;
    @Inject
    MyAttendeeDataset myAttendeeDataset;
    @Inject
    HubSettingsReactiveDataset hubSettingsDataset;
    @Inject
    TimelineReactiveDataset timelineDataset;
    @Inject
    KeenHelper keenHelper;
    @Inject
    FlowUtils flowUtils;
    @Inject
    AppMetadataHelper appMetadataHelper;
    /**
     * Holds local edits of timeline content. setupPostContent and buildEditFragment prefer an edit
     * found here over the server copy.
     */
    @Inject
    public LocalTimelineManager mLocalTimelineManager;
    @BindView(R.id.swipy_refresh_layout)
    SwipyRefreshLayout pullToRefresh;
    @BindView(R.id.who_likes_text_view)
    TextView whoLikesTV;
    @BindView(R.id.commented_this_text_view)
    TextView commentedThisTV;
    @BindView(R.id.list)
    ListView mListView;
    @BindView(R.id.message_text_view)
    TextView messagePostTextView;
    @BindView(R.id.photo)
    ImageView mImageView;
    @BindView(R.id.retry_holder)
    View mRetryHolder;
    @BindView(R.id.commented_divider)
    View commentedDivider;
    @BindView(R.id.progress_wheel)
    MaterialProgressView mProgressWheel;
    @BindView(R.id.progress)
    MaterialProgressView mProgressBar;
    @BindView(R.id.time_text_view)
    TextView time;
    @BindView(R.id.name)
    TextView badgeName;
    @BindView(R.id.badge_icon)
    RoundedImageView badgeIcon;
    @BindView(R.id.position)
    TextView badgePosition;
    @BindView(R.id.company)
    TextView badgeCompany;
    @BindView(R.id.likes_header_layout)
    View likesHeader;
    @BindView(R.id.likes_comments_header)
    LinearLayout likesCommentsHeader;
    @BindView(R.id.likes_comments_count)
    TextView likesCommentsCountTV;
    /**
     * Pixel size passed both to the default avatar builder and to the avatar loader, so the
     * placeholder and the loaded image match.
     */
    @BindDimen(R.dimen.margin_large)
    int badgeIconSize;
    @BindView(R.id.add_comment_layout)
    ViewGroup mAddCommentView;
    @BindView(R.id.messageEditText)
    EditText commentEditText;
    @BindView(R.id.sendButton)
    ImageView sendButton;
    @BindView(R.id.hidden_layout)
    View mHiddenLayout;
    @BindView(R.id.expandable_layout)
    ExpandablePanel expandablePanel;
    @BindView(R.id.badge_layout)
    View badgeLayout;
    @BindDrawable(R.drawable.ic_send)
    Drawable sendDrawable;
    @BindColor(R.color.color_list_chat_send_button)
    ColorStateList mSendButtonColorList;

    /**
     * Id of the thread to fetch. It is also compared with timeline items and broadcast extras to
     * decide when to refetch.
     */
    String itemId;
    /**
     * Built once in onCreate and subscribed twice per view, once to draw the details and once to
     * draw the badge.
     */
    private Observable<TimelineDetails> mDetailsObservable;
    /**
     * Stays null until the first non-null attendee arrives. While it is null, tapping the comment
     * box starts the login flow, and comparisons against it (author checks, reply menu) are false.
     */
    private String myAttendeeId = null;
    /**
     * Chooses the photo or post endpoint, the header view holder, the "title" or "text" attribute,
     * and whether an image is loaded.
     */
    boolean isPhoto;
    private RepliesAdapter repliesAdapter;
    /**
     * Refetch trigger. The first value, true, lets a fetch error reach the subscriber, which then
     * closes the fragment. Every later value is false, and a failed fetch then emits null, which
     * keeps the current content on screen.
     */
    private final BehaviorSubject<Boolean> updates = BehaviorSubject.create(Boolean.valueOf(true));
    /**
     * One-shot flag: scroll to the first reply after the first load that has visible comments.
     */
    boolean scrollToHeaderOnLoad;
    /**
     * One-shot flag: focus the comment box and scroll to the last reply after the first successful
     * load.
     */
    boolean scrollToCommentOnLoad;
    /**
     * Reply being edited, or null when composing a new reply. A BehaviorSubject keeps the latest
     * value, so comment() can read it synchronously.
     */
    private BehaviorSubject<TimelineDetails.Reply> editedPosition = BehaviorSubject
            .create((TimelineDetails.Reply)null);
    /**
     * Created in onCreateView around the header view. It is attached in onStart and detached in
     * onStop.
     */
    private SocialActionHelper socialActionHelper;

    public PostDetailsFragment() {
        // required
    }

    /**
     * Same as the four-argument version with scrollToHeaderOnLoad set to false. Note the builder's
     * argument order: isPhoto, scrollToCommentOnLoad, itemId, scrollToHeaderOnLoad.
     */
    public static PostDetailsFragment newInstance(String itemId, boolean isPhoto,
                                                  boolean scrollToCommentOnLoad) {
        return new PostDetailsFragmentBuilder(isPhoto, scrollToCommentOnLoad, itemId, false)
                .build();
    }

    public static PostDetailsFragment newInstance(String itemId, boolean isPhoto, boolean scrollToCommentOnLoad,
                                                  boolean scrollToHeaderOnLoad) {
        return new PostDetailsFragmentBuilder(isPhoto, scrollToCommentOnLoad, itemId, scrollToHeaderOnLoad)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_post_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBaseActivity().setupTitle(this);

        // The instance survives configuration changes, and with it updates, editedPosition and
        // mDetailsObservable. onCreate is not run again, so a recreated view subscribes again to
        // the same shared stream.
        setRetainInstance(true);

        // switchMap drops any fetch still running when a new updates value arrives. Example:
        // pull-to-refresh pushes false while a fetch is still running, so that fetch is dropped
        // and a new one starts. If it fails, null is emitted instead of an error.
        // replay(1).refCount() shares one fetch among the current subscribers and gives a late
        // subscriber the last details.
        mDetailsObservable = updates.switchMap(updated -> (isPhoto
                ? rpcApi.fetchTimelinePhotoThread(itemId)
                : rpcApi.fetchTimelinePostThread(itemId)).toObservable()
                .onErrorResumeNext(details -> updated
                        ? Observable.error(details)
                        : Observable.just((TimelineDetails)null)))
                .replay(1)
                .refCount()
                .observeOn(AndroidSchedulers.mainThread());

        // Only the first non-null attendee is taken, so myAttendeeId is not updated again for this
        // instance.
        addOnDestroySubscription(myAttendeeDataset.getUpdates()
                .filter(RxUtils.notNull)
                .first()
                .subscribe(myAttendee -> myAttendeeId = myAttendee.id));

        // Any batch that contains this item causes a refetch. If the id appears several times in
        // one batch, false is pushed once per match, and switchMap keeps only the last fetch.
        addOnDestroySubscription(
                timelineDataset.getUpdates()
                        .subscribe(posts -> {
                            for (AbstractTimeLineContentItem item : posts) {
                                if (itemId.equals(item.getContent().id)) {
                                    updates.onNext(Boolean.valueOf(false));
                                }
                            }
                        }, throwable -> {
                            // The error is only logged, and after it this subscription receives no
                            // more timeline updates.
                            timber.log.Timber.w(throwable, "problem to get timeline updates");
                        })
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here directly. The header views are added to the list before
        // ButterKnife.bind so that the ids inside them can be resolved from wrapperView.
        View wrapperView = inflater.inflate(R.layout.fragment_post_details, container, false);
        ListView listView = (ListView)wrapperView.findViewById(R.id.list);
        View headerView;
        if (isPhoto) {
            headerView = PhotoViewHolder.createView(listView, false);
        } else {
            headerView = PostViewHolder.createView(listView, false);
        }
        headerView.setBackgroundColor(getResources().getColor(android.R.color.white));
        // List positions: the post or photo header is at 0, the likes and comments header at 1,
        // and replies start at 2. With 3 replies they sit at 2, 3 and 4, so getCount()+1 = 4 is
        // the last reply, and setSelection(2) is the first one.
        listView.addHeaderView(headerView);
        listView.addHeaderView(
                inflater.inflate(R.layout.post_details_likes_comments_header_layout, listView,
                        false));

        // The helper works on the buttons inside headerView, so it must be built after that view
        // exists.
        socialActionHelper = new SocialActionHelper(getBaseActivity().getAppStageComponent(),
                headerView);

        ButterKnife.bind(this, wrapperView);
        return wrapperView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The retained instance may still hold an adapter bound to a destroyed ListView. Clearing
        // it makes the first details after view creation build a new adapter for the new list.
        repliesAdapter = null;
        expandablePanel.expand();

        // Send stays disabled until onTextChanged sees text. The progress bar is hidden when the
        // first non-null details arrive.
        sendButton.setEnabled(false);
        mProgressBar.show();

        // The container can take focus ahead of its children, so the comment field is not the
        // first focus target when the screen opens.
        mAddCommentView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        mAddCommentView.setFocusableInTouchMode(true);
        // Like and comment icons are drawn at 0.66 of their size, to the left of their labels.
        whoLikesTV.setCompoundDrawables(
                Utils.getScaleDrawable(getContext(), R.drawable.ic_timeline_icon_like, 0.66F),
                null,
                null,
                null
        );
        commentedThisTV.setCompoundDrawables(
                Utils.getScaleDrawable(getContext(), R.drawable.ic_timeline_icon_comment, 0.66F),
                null,
                null,
                null
        );
        addOnDestroyViewSubscription(editedPosition.observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxUtils.nop()));

        // A broadcast without an "itemId" extra gives null, which never equals itemId, so it is
        // ignored.
        addOnDestroyViewSubscription(
                RxUtils.fromLocalBroadcast(getActivity(), new IntentFilter("COM.BRIVIVEL.LIKE_REPLY_UPDATE"))
                        .observeOn(Schedulers.io())
                        .subscribe(intent -> {
                            String itemIdForUpdate = intent.getStringExtra("itemId");
                            if (itemId.equals(itemIdForUpdate)) {
                                updates.onNext(Boolean.valueOf(false));
                            }
                        }));

        // The refresh spinner is stopped for every emission, including the null emitted for a
        // failed refresh.
        addOnDestroyViewSubscription(
                mDetailsObservable
                        .doOnNext(details -> pullToRefresh.setRefreshing(false))
                        .subscribe(details -> {
                            // Null means a refresh failed after the first value. The screen keeps
                            // what it already shows.
                            if (details == null) {
                                return;
                            }
                            // Reported on each delivery of details, so every refetch reports
                            // again.
                            keenHelper.reportViewContentScreenOf(details.owner.id, details.id);

                            time.setText(Utils.getRelativeTimeSpanString(details.createdAt.getTime(),
                                    getContext()));
                            // Runs before the content is filled. It may finish the activity when
                            // the post is hidden and not authored by the current user.
                            setupButtons(details);

                            setupPostContent(details);
                            setupHeaderContent(details);

                            // Hidden replies are left out both here and in the header counts, so
                            // the list and the count agree.
                            List<TimelineDetails.Reply> comments = getNotHiddenComments(details);
                            // The adapter is created once per view. Later refetches swap new data
                            // into it, which keeps the list in place.
                            if (repliesAdapter == null) {
                                repliesAdapter = new RepliesAdapter(getActivity(), comments,
                                        new RepliesAdapter.ReplyActionListener() {
                                            @Override
                                            public void onIconClicked(int position,
                                                                      TimelineDetails.Reply reply) {
                                                // Tapping a reply's icon opens that reply owner's
                                                // attendee screen.
                                                contentSwitcher().switchContent(
                                                        ContentTypes.ATTENDEE,
                                                        AttendeeParams.create(reply.ownerId));
                                            }

                                            @Override
                                            public void onTextClicked(int position,
                                                                      TimelineDetails.Reply reply) {
                                                showReplyMenu(position, reply);
                                            }
                                        });
                                mListView.setAdapter(repliesAdapter);
                            } else {
                                repliesAdapter.swap(comments);
                            }
                            mProgressBar.hide();
                            // The flag is cleared first so later refetches do not scroll again.
                            // The 500 ms delay lets the list lay out the new replies before
                            // scrolling to the last one at getCount()+1.
                            if (scrollToCommentOnLoad) {
                                scrollToCommentOnLoad = false;
                                Utils.requestFocusAndKeyboard(commentEditText);
                                mListView.postDelayed(
                                        () -> mListView.smoothScrollToPosition(repliesAdapter.getCount()+1), 500);
                            }
                        }, throwable -> {
                            // Reached when the first fetch, made with true, fails, or when the
                            // render code above throws, since RxJava routes exceptions thrown in
                            // onNext to onError. The user sees an error and the fragment closes.
                            Utils.userError(getActivity(), throwable,
                                    getString(R.string.comments_loading_error), "like/dislike error");
                            closeFragment();
                        })
        );

        // combineLatest waits for both an owner and hub settings, then redraws the badge whenever
        // either changes. The null emitted by a failed refresh is filtered out before owner is
        // read.
        addOnDestroyViewSubscription(
                Observable.combineLatest(mDetailsObservable.filter(RxUtils.notNull)
                                .map(details -> details.owner),
                        hubSettingsDataset.getUpdates(),
                        Pair::create)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setupBadgeView,
                                throwable -> timber.log.Timber.e(throwable, CANT_SET_PROFILE)));

        // Only anonymous users get a reaction: the login flow starts, with an empty action to run
        // after it.
        commentEditText.setOnClickListener(v ->  {
            if (myAttendeeId == null) {
                addOnDestroyViewSubscription(flowUtils.loginedAction(() -> {

                }, getBaseActivity()));
            }
        });

        // Any swipe direction triggers a refetch that turns errors into null, and the spinner
        // stops in doOnNext.
        pullToRefresh.setOnRefreshListener(
                direction -> updates.onNext(Boolean.valueOf(false)));
        // Each time the keyboard opens, the list scrolls to the last reply (getCount()+1). It is
        // skipped until the adapter exists.
        addOnDestroyViewSubscription(RxUtils.keyboardVisibilityObservable(commentEditText)
                        .subscribe(isOpen -> {
                            if (isOpen && mListView != null && repliesAdapter != null) {
                                mListView.smoothScrollToPosition(repliesAdapter.getCount()+1);
                            }
                        }));
    }

    /**
     * Fills the likes and comments header from visible likes and replies only. Example: the user
     * liked and 3 visible likes exist, so the text uses the "you and N people" plural with 3 - 1 =
     * 2. With no likes and no comments, all header children are hidden.
     */
    private void setupHeaderContent(TimelineDetails details) {
        List<TimelineDetails.Reply> notHiddenComments = getNotHiddenComments(details);
        List<TimelineDetails.Like> notHiddenLikes = getNotHiddenLikes(details);

        int commentsCount = notHiddenComments.size();
        int likesCount = notHiddenLikes.size();

        boolean hasComments = commentsCount > 0;
        boolean hasLikes = likesCount > 0;

        // The old listener is cleared first, so a click target carrying an outdated like count
        // does not remain when there are no likes now.
        likesHeader.setOnClickListener(null);
        if (!hasComments && ! hasLikes) {
            Utils.setVisibilityToDirectChildren(likesCommentsHeader, View.GONE);
        } else {
            Utils.setVisibilityToDirectChildren(likesCommentsHeader, View.VISIBLE);

            if (hasLikes) {
                if (details.isLiked) {
                    whoLikesTV.setSelected(true);
                    if (likesCount == 1) {
                        whoLikesTV.setText(R.string.you_liked_this);
                    } else {
                        whoLikesTV.setText(
                                getResources().getQuantityString(R.plurals.you_and_count_people_liked_this, likesCount - 1, likesCount - 1)
                        );
                    }
                } else {
                    whoLikesTV.setSelected(false);
                    whoLikesTV.setText(
                            getResources().getQuantityString(R.plurals.count_people_liked_this, likesCount, likesCount)
                    );
                }
                // The likes list is opened with the visible like count and the post id.
                likesHeader.setOnClickListener(v -> getBaseActivity().switchContent(
                        new LikesListFragmentBuilder(likesCount, isPhoto, details.id).build()));
            } else {
                likesHeader.setVisibility(View.GONE);
            }

            if (hasComments) {
                if (scrollToHeaderOnLoad) {
                    // Waits for the next layout pass so the list has its rows, then jumps to
                    // position 2, the first reply. The listener removes itself so the jump happens
                    // once.
                    getView().getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    mListView.setSelection(2);
                                }
                            });
                }
                // Cleared only once comments exist. A load without comments leaves the flag set
                // for a later load.
                scrollToHeaderOnLoad = false;
                // The plural form is picked from the visible reply count and lowercased.
                commentedThisTV.setText(getResources().getQuantityString(R.plurals.comments, commentsCount, commentsCount).toLowerCase());
                // Selected state marks whether the current user has replied.
                commentedThisTV.setSelected(details.isReplied);
            } else {
                commentedDivider.setVisibility(View.GONE);
                commentedThisTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A like whose hidden field is null counts as visible. The result is a new list, so
     * details.likes is left unchanged.
     */
    private List<TimelineDetails.Like> getNotHiddenLikes(TimelineDetails details) {
        List<TimelineDetails.Like> notHidden = new ArrayList<>(details.likes.size());
        for (TimelineDetails.Like like : details.likes) {
            if (like.hidden == null
                    || !like.hidden.status()) {
                notHidden.add(like);
            }
        }

        return notHidden;
    }

    /**
     * Same filter as getNotHiddenLikes, applied to replies. A null hidden field means visible.
     */
    private List<TimelineDetails.Reply> getNotHiddenComments(TimelineDetails details) {
        List<TimelineDetails.Reply> notHidden = new ArrayList<>(details.replies.size());
        for (TimelineDetails.Reply like : details.replies) {
            if (like.hidden == null
                    || !like.hidden.status()) {
                notHidden.add(like);
            }
        }

        return notHidden;
    }

    /**
     * Fills the caption or message. For photos it also starts the image load and its progress
     * display.
     */
    private void setupPostContent(TimelineDetails details) {
        String text = isPhoto
                ? details.attrs.get("title")
                : details.attrs.get("text");
        List<Attachment> attachments = details.attachments;

        // A local edit whose status is anything other than FAILED replaces the server text and
        // attachments, so a pending edit shows at once.
        ContentEditAction contentEditAction = mLocalTimelineManager
                .getContentEdit(details.id);
        if (contentEditAction != null && contentEditAction.status != SendingStatus.FAILED) {
            text = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        // Treated as not hidden when details.hidden or its status cannot be read.
        boolean isHidden = Utils.nullSafe(() -> details.hidden.status(), false);

        mHiddenLayout.setVisibility(isHidden ? View.VISIBLE : View.GONE);

        // Mentions are marked using the attachments picked above, so they stay consistent with the
        // text in use.
        CharSequence markedText = MentionsHelper
                .markMentions(text, attachments, getBaseActivity());

        if (isPhoto) {
            LinkClickMovementMethod.setTextViewLinkClickable(messagePostTextView);
            // An empty or null caption hides the whole expandable panel instead of showing an
            // empty text view.
            if (TextUtils.isEmpty(markedText)) {
                expandablePanel.setVisibility(View.GONE);
            } else {
                expandablePanel.setVisibility(View.VISIBLE);
                messagePostTextView.setText(markedText);
            }
            final Uri imageUri = Uri.parse(details.attrs.get("url"));
            // The progress wheel follows the image loader's progress for this URI.
            addOnDestroyViewSubscription(
                    BaseBrivivelApplication.getApp(getContext())
                            .getImageLoadingProgress(imageUri)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mProgressWheel::setProgressValue));
            loadImage(details, imageUri, isHidden);
        } else {
            LinkClickMovementMethod.setTextViewLinkClickable(messagePostTextView);
            messagePostTextView.setText(markedText);
        }
    }

    /**
     * Receives the hidden flag as isDeleted. The image is not clickable during the load. On
     * success it opens the full-screen photo unless isDeleted is true. On failure the retry view
     * is shown and tapping the image runs this method again with the same arguments.
     */
    private void loadImage(TimelineDetails details, Uri imageUri, boolean isDeleted) {
        mImageView.setClickable(false);
        mRetryHolder.setVisibility(View.GONE);
        mProgressWheel.setProgressValue(0);
        mProgressWheel.show();
        addOnDestroyViewSubscription(Utils
                .loadTimelineImageObservable(getContext(), imageUri, mImageView)
                .subscribe(result -> {
                    mProgressWheel.hide();
                    if (!isDeleted) {
                        mImageView.setOnClickListener(v -> openPhotoDetailsScreen(details));
                    }
                }, throwable -> {
                    mProgressWheel.hide();
                    mRetryHolder.setVisibility(View.VISIBLE);
                    mImageView.setOnClickListener(v -> loadImage(details, imageUri, isDeleted));
                }));
    }

    /**
     * Opens the photo viewer full screen, with a one-item id array and start index 0.
     */
    private void openPhotoDetailsScreen(TimelineDetails details) {
        PhotoDetailsFragment photoDetailsFragment = PhotoDetailsFragment.newInstance(
                new String[]{details.id}, 0);
        Intent intent = FullScreenActivity.intent(getBaseActivity(), photoDetailsFragment);
        startActivity(intent);
    }

    private void setupButtons(TimelineDetails details) {
        // Same hidden check as setupPostContent. authorIsMe is false while myAttendeeId is still
        // null.
        boolean isHidden = Utils.nullSafe(() -> details.hidden.status(), false);
        boolean authorIsMe = details.owner.id.equals(myAttendeeId);

        // A hidden post is closed for everyone except its author. The author still sees it, with
        // the hidden banner set in setupPostContent.
        if (isHidden && !authorIsMe) {
            getBaseActivity().finish();
        }

        // The combined count label is hidden on this screen, since the likes and comments header
        // shows the counts.
        if (likesCommentsCountTV != null) likesCommentsCountTV.setVisibility(View.GONE);

        // The helper is given fresh content on every refetch and attached again, so the action
        // buttons reflect the latest like and hide state.
        socialActionHelper.setContent(new PostDetailsWrapperImpl(details), isPhoto, authorIsMe);
        socialActionHelper.attach(getBaseActivity(), this);

        // Tapping the badge opens the author only when the post is not hidden.
        setupBadgeClick(details, !isHidden);
    }

    /**
     * When enabled is false the icon is only made non-clickable. When true, a tap opens the
     * owner's attendee screen.
     */
    protected void setupBadgeClick(final TimelineDetails details, boolean enabled) {
        if (!enabled) {
            badgeIcon.setClickable(false);
        } else {
            badgeIcon.setOnClickListener(
                    v -> contentSwitcher().switchContent(
                            ContentTypes.ATTENDEE,
                            AttendeeParams.create(details.owner.id))
            );
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Attaches again after onStop detached the helper, for example when the user returns from
        // the likes or edit screen.
        socialActionHelper.attach(getBaseActivity(), this);

        // Refetches on every start so changes made on other screens appear. A fetch from
        // onViewCreated that is still running is dropped by switchMap, and a failure of this one
        // becomes null.
        updates.onNext(Boolean.valueOf(false));
    }

    @Override
    public void onStop() {
        super.onStop();

        socialActionHelper.detach();
    }

    /**
     * Unpacks the pair built by combineLatest: the owner first, the hub settings second.
     */
    private void setupBadgeView(Pair<Attendee, HubSettings> ownerAndSettings) {
        fillHeaderViewWithData(ownerAndSettings.first, ownerAndSettings.second, getContext());
    }

    private void fillHeaderViewWithData(final Attendee author, final HubSettings hubSettings,
                                        final Context context) {
        loadBadgeAvatar(author, context);
        badgeName.setText(author.badge.attrs.name);
        String position = author.badge.attrs.position;
        String company = author.badge.attrs.company;
        // The hub settings can hide position and company whatever their values. Otherwise
        // setValueOrHide decides from the value itself.
        boolean hidePosition = hubSettings.hideProfilePosition;
        boolean hideCompany = hubSettings.hideProfileCompany;

        if (!hidePosition) {
            Utils.setValueOrHide(position, badgePosition);
        } else {
            badgePosition.setVisibility(View.GONE);
        }

        if (!hideCompany) {
            Utils.setValueOrHide(company, badgeCompany);
        } else {
            badgeCompany.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a placeholder from the badge at badgeIconSize, then loads the icon URL or falls back
     * to that placeholder.
     */
    protected void loadBadgeAvatar(Attendee author, Context context) {
        String imageUrl = author.badge.attrs.icon;
        BitmapDrawable defaultAvatar = new AvatarUtils.AvatarHoldersHelper<>()
                .getAvatarDrawable(context, this, badgeIcon, author.badge, badgeIconSize);
        AvatarUtils.loadAvatarOrDefault(context, imageUrl, badgeIcon, defaultAvatar, badgeIconSize);
    }

    @OnClick(R.id.sendButton)
    protected void comment() {
        // Whitespace-only text only shows a toast. onTextChanged may have enabled the button for
        // such text, which is why this check trims.
        String message = commentEditText.getText().toString();
        if (TextUtils.isEmpty(message.trim())) {
            Toast.makeText(getActivity(), R.string.please_enter_your_comment, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Disabled to stop double sends. Each failure path below enables it again. On success
            // the cleared text keeps it disabled through onTextChanged.
            sendButton.setEnabled(false);

            // Reads the current value of the BehaviorSubject synchronously. Null means a new
            // reply, and otherwise the reply being edited.
            TimelineDetails.Reply reply = editedPosition.toBlocking().first();
            if (reply == null) {
                // A new reply needs a logged-in user, so it is sent through loginedAction. On
                // success the box is cleared, a refetch starts, and after 1 s the list scrolls to
                // the last reply position.
                addOnDestroySubscription(flowUtils.loginedAction(() ->
                        addOnDestroySubscription(rpcApi.replyTo(itemId, message)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(postReplyResponse -> {
                                    commentEditText.setText("");
                                    updates.onNext(Boolean.valueOf(false));
                                    Utils.hideKeyboard(getActivity(), commentEditText);
                                    commentEditText.clearFocus();
                                    mListView.postDelayed(
                                            () -> mListView
                                                    .smoothScrollToPosition(repliesAdapter.getCount() + 1),
                                            1000);

                                }, throwable -> {
                                    timber.log.Timber.e(throwable, "Not commented");
                                    sendButton.setEnabled(true);
                                })), getBaseActivity()));
            } else {
                // Edits use the reply's id and rev. Only the user's own replies reach this path,
                // through showReplyMenu.
                addOnDestroySubscription(rpcApi.editReply(reply.id, reply.rev, message)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postReplyResponse -> {
                            commentEditText.setText("");
                            updates.onNext(Boolean.valueOf(false));
                            // Returns to new-reply mode. If the edit fails, editedPosition keeps
                            // the reply so sending again retries the edit.
                            editedPosition.onNext((TimelineDetails.Reply) null);
                            Utils.hideKeyboard(getActivity(), commentEditText);
                            commentEditText.clearFocus();
                        }, throwable -> {
                            timber.log.Timber.e(throwable, "Not edited");
                            sendButton.setEnabled(true);
                        }));
            }
        }
    }

    @OnTextChanged(R.id.messageEditText)
    protected void onTextChanged(CharSequence sequence) {
        // Any non-empty text enables send, including whitespace. comment() rejects whitespace-only
        // text.
        if (sequence.length() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.details);
    }

    private void showReplyMenu(int positionVisual, TimelineDetails.Reply reply) {
        // Only the user's own replies get a menu. Tapping anyone else's reply text does nothing.
        if (reply.ownerId.equals(myAttendeeId)) {
            new AlertDialog.Builder(getActivity(), R.style.MediumTextDialog)
                    .setItems(new String[] {getString(R.string.edit_reply) },
                            (dialog, item) -> {
                                // The menu has a single item, so index 0 is "edit reply".
                                if (item == 0) {
                                    // Switches comment() into edit mode before the text is filled
                                    // in, then places the cursor at the end.
                                    editedPosition.onNext(reply);

                                    commentEditText.setText(reply.text);
                                    commentEditText.setSelection(commentEditText.getText().length());

                                    // Focus and keyboard are requested after 100 ms. The list then
                                    // scrolls after another 300 ms to the reply's row, which is
                                    // its adapter position plus the two header views.
                                    commentEditText.postDelayed(() -> {
                                        commentEditText.requestFocus();
                                        commentEditText.requestFocusFromTouch();

                                        InputMethodManager imm
                                                = (InputMethodManager) getActivity()
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(commentEditText, 0);

                                        mListView.postDelayed(() -> {
                                            mListView.smoothScrollToPosition(positionVisual + 2);
                                        }, 300);
                                    }, 100);
                                }
                            }).show();
        }
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /* =========== SocialActionHelper.SocialActionListener ========= */

    @Override
    public void onLike(boolean isDeleted) {
        // A like change is shown by refetching. The argument is not used.
        updates.onNext(Boolean.valueOf(false));
    }

    @Override
    public void onHide(boolean isDelete) {
        // A hide change is shown by refetching. The argument is not used.
        updates.onNext(Boolean.valueOf(false));

    }

    @Override
    public void onComment() {
        // The comment button focuses the reply box and opens the keyboard.
        Utils.requestFocusAndKeyboard(commentEditText);

    }

    @Override
    public void onEdit() {
        // Opens the editor for the content currently held by socialActionHelper.
        EditMessageFragment editFragment = buildEditFragment(socialActionHelper.getContent());
        getBaseActivity().switchContent(editFragment);
    }

    /**
     * Starts from the helper's revision, text and attachments. Any local edit replaces all three,
     * whatever its status, unlike setupPostContent, which skips FAILED edits. An empty download
     * URL becomes null, so no image Uri is passed.
     */
    private EditMessageFragment buildEditFragment(SocialContentWrapper content) {
        String rev = content.getRevision();

        String text = content.getText();
        List<Attachment> attachments = content.getAttachments();

        ContentEditAction contentEditAction = mLocalTimelineManager
                .getContentEdit(content.getId());
        if (contentEditAction != null) {
            rev = contentEditAction.rev;
            text = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        String imageUrl = Utils.nullIfEmptyString(content.getDownloadUrl());
        return EditMessageFragment
                .newInstance(imageUrl != null ? Uri.parse(imageUrl) : null, content.getId(), rev, text, attachments);
    }

    @Override
    public void onComplain() {
        // After a report the user sees a toast and the host activity finishes.
        Toast.makeText(getContext(), R.string.post_reported, Toast.LENGTH_SHORT).show();
        getBaseActivity().finish();
    }
}
