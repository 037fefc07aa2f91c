/*
 * Shows a swipeable full-screen gallery of photo posts, with one pager page per post id passed in
 * the arguments. onCreate creates one BehaviorSubject per post and starts a fetch for each, and
 * every result is pushed into that post's subject. The pager adapter combines each subject with
 * the hidden-content ids from the briefcase stream to draw its page. The mSelectedItem subject
 * points the toolbar and social action bar at the current page's subject. Like and hide callbacks
 * refetch the selected post, while comment and edit open other fragments. onCreate must run before
 * onViewCreated, which creates socialActionHelper before onStart attaches it.
 */
package com.brivivel.android.app.fragments;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.mvp.timeline.PostDetailsWrapperImpl;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialContentWrapper;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.ContentEditAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

/**
 * Implements OnClickListener so the adapter can send image taps here to toggle the controls, and
 * SocialActionListener to receive callbacks from socialActionHelper.
 */
public class PhotoDetailsFragment
        extends BaseAppFragment
        implements View.OnClickListener
        , SocialActionHelper.SocialActionListener
        , AppStageInjectable {
    private static final String ARG_PHOTOS = "photos_array";
    private static final String ARG_SELECTED = "selected";

    /**
     * Key for the selected index in saved state; onCreate reads it in place of ARG_SELECTED when
     * the fragment is recreated.
     */
    private static final String SAVE_SELECTED_ITEM = "selected_item";

    /**
     * Copies the entry ids in entry order, so selected stays an index into displayGroup.entry; for
     * entries with ids a, b, c and selected 1, the gallery opens on b.
     */
    public static PhotoDetailsFragment newInstance(TimeLineDisplayGroup displayGroup, int selected) {
        String[] photoPostIds = new String[displayGroup.entry.size()];
        for (int i = 0; i < displayGroup.entry.size(); i++) {
            photoPostIds[i] = displayGroup.entry.get(i).id;
        }

        return newInstance(photoPostIds, selected);
    }

    /**
     * selected must be a valid index into photoPostIds, because it is later used to index the
     * per-post subject list.
     */
    public static PhotoDetailsFragment newInstance(String[] photoPostIds, int selected) {
        Bundle args = new Bundle();
        args.putInt(ARG_SELECTED, selected);
        args.putStringArray(ARG_PHOTOS, photoPostIds);

        PhotoDetailsFragment fragment = new PhotoDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    KeenHelper keenHelper;
    @Inject
    RpcApi rpcApi;
    @Inject
    MyAttendeeDataset myAttendeeDataset;
    @Inject
    Cursor<AppSettings.State> appSettingsCursor;
    @Inject
    LocalTimelineManager localTimelineManager;

    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_title) CustomToolbarTitle toolbarTitle;
    @BindView(R.id.social_actions_layout) View socialActionsView;

    private String[] photoPostIds;
    /**
     * One subject per post index, all created in onCreate; a BehaviorSubject replays its last
     * details, so a page or toolbar subscribing late still gets data that was already fetched.
     */
    private List<BehaviorSubject<TimelineDetails>> mDetailsObservables;
    /**
     * Holds only the subscription for the selected page; set() unsubscribes the previous one, so a
     * page swiped away stops updating the toolbar.
     */
    private final SerialSubscription detailsUpdateSubsciption = new SerialSubscription();
    /**
     * Created with an initial value, so toBlocking().first() returns the current index at once
     * instead of waiting.
     */
    private BehaviorSubject<Integer> mSelectedItem;
    private PagerAdapter mAdapter;
    private String myAttendeeId;
    private SocialActionHelper socialActionHelper;
    /**
     * Created in onViewCreated from the toolbar's visibility; onClick flips it.
     */
    private AtomicBoolean isControlsVisible;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_photo_details;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved index takes precedence over the argument, so recreating the fragment keeps the
        // page the user was on.
        super.onCreate(savedInstanceState);

        photoPostIds = getArguments().getStringArray(ARG_PHOTOS);

        int initialSelectedItem;
        if (savedInstanceState != null) {
            initialSelectedItem = savedInstanceState.getInt(SAVE_SELECTED_ITEM);
        } else {
            initialSelectedItem = getArguments().getInt(ARG_SELECTED);
        }

        mSelectedItem = BehaviorSubject.create(initialSelectedItem);

        // Every post is fetched up front, but only the initially selected one is reported as
        // viewed, through registerView.
        final int itemCount = photoPostIds.length;
        mDetailsObservables = new ArrayList<>(itemCount);

        for (int i = 0; i < itemCount; i++) {
            mDetailsObservables.add(BehaviorSubject.<TimelineDetails>create());
            requestUpdateFor(i, initialSelectedItem == i);
        }

        // Stores the current attendee id from the first non-null update; until it arrives,
        // onDetailsUpdate compares the owner id with null and treats the post as not owned.
        addOnDestroySubscription(
                myAttendeeDataset.getUpdates()
                        .filter(RxUtils.notNull)
                        .first()
                        .subscribe(attendee -> myAttendeeId = attendee.id)
        );

        // The adapter is built once per fragment instance, so a recreated view reuses it along
        // with the same subjects.
        mAdapter = new PhotoPagerAdapter(getContext(),
                getBaseActivity().getBriefcaseHelper().getBriefcaseObservable(),
                mDetailsObservables);

        // Releases whichever page subscription detailsUpdateSubsciption holds when the fragment is
        // destroyed.
        addOnDestroySubscription(detailsUpdateSubsciption);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVE_SELECTED_ITEM, mSelectedItem.toBlocking().first());
    }

    @Override
    public void onStart() {
        super.onStart();

        // socialActionHelper is created in onViewCreated, which runs before onStart.
        socialActionHelper.attach(getBaseActivity(), this);
    }

    @Override
    public void onResume() {
        // The refetch below passes registerView false, so returning to the screen does not report
        // another view.
        super.onResume();

        // re-request the selected item on resume
        requestUpdateFor(mSelectedItem.toBlocking().first(), false);
    }

    @Override
    public void onStop() {
        super.onStop();

        socialActionHelper.detach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is bound to this view's social actions layout, so a new one is made each time
        // the view is created.
        socialActionHelper = new SocialActionHelper(getBaseActivity().getAppStageComponent(), socialActionsView);
        updateSocialButtonsColors(view);

        // Keeps two pages on each side of the current one alive; pages further away are destroyed,
        // and their views go back to the adapter's pool.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mAdapter);
        // Each swipe pushes the new index into mSelectedItem, and the subscription made below
        // moves the toolbar to that page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelectedItem.onNext(position);
            }
        });
        // Runs after setAdapter so the pager has pages to select; the index comes from saved state
        // or the arguments.
        mViewPager.setCurrentItem(mSelectedItem.toBlocking().first());

        toolbar.setNavigationOnClickListener(v -> closeFragment());

        // The subject emits the current index immediately, so the toolbar is wired to the initial
        // page as soon as the view exists.
        mSelectedItem.subscribe(this::onDetailsUpdate);

        isControlsVisible = new AtomicBoolean(toolbar.getVisibility() == View.VISIBLE);
    }

    /**
     * Tints the like and reply icons with photo-screen colors and sets each as the left compound
     * drawable of its button.
     */
    private void updateSocialButtonsColors(View view) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_timeline_icon_like);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.color_photo_like));
        ((CheckedTextView)view.findViewById(R.id.likeButton)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_timeline_icon_comment);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.color_photo_comment));
        ((CheckedTextView)view.findViewById(R.id.replyButton)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Fetches fresh details for one post and pushes them into that post's subject. cache() makes
     * the request run once for all subscribers. Errors are logged and then dropped by the empty
     * handler, so the subject never terminates and the page keeps its last details. When
     * registerView is true, a view is reported with the owner and post ids, and only after a
     * successful fetch.
     */
    private void requestUpdateFor(final int position, final boolean registerView) {
        final String photoTimePostId = photoPostIds[position];
        final Observable<TimelineDetails> observable =
                rpcApi.fetchTimelinePhotoThread(photoTimePostId).toObservable()
                        .doOnError(e -> timber.log.Timber.e(e, "Failed to fetch photo details"))
                        .cache();
        addOnDestroySubscription(
                observable.subscribe((Action1<TimelineDetails>) details -> {
                    if (registerView) {
                        keenHelper.reportViewContentScreenOf(details.owner.id, photoTimePostId);
                    }
                    mDetailsObservables.get(position).onNext(details);
                }, e -> { })
        );
    }

    /**
     * Points the toolbar and action bar at the post at position. Every later emission from that
     * subject, such as the refetch after a like, redraws the title, subtitle, avatar and social
     * state. The third setContent argument is true only when the current attendee owns the post,
     * and attach is repeated after each setContent.
     */
    private void onDetailsUpdate(int position) {
        detailsUpdateSubsciption.set(
                mDetailsObservables.get(position)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(details -> {
                            final String ownerId = details.owner.id;
                            toolbarTitle.setTitle(details.owner.badge.attrs.name);
                            toolbarTitle.setSubtitle(Utils.getAttendeeCompanyPosition(getActivity(),
                                    details.owner.badge,
                                    appSettingsCursor.getState().settings()));
                            toolbarTitle.loadAvatar(details.owner.badge);
                            toolbarTitle.setAvatarViewClickListener(v -> contentSwitcher()
                                    .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(ownerId)));
                            socialActionHelper.setContent(new PostDetailsWrapperImpl(details), true, ownerId.equals(myAttendeeId));
                            socialActionHelper.attach(getBaseActivity(), this);
                        }, e -> timber.log.Timber.e(e, "Unable to load post details"))
        );
    }

    /**
     * The like value is ignored; refetching the selected post lets the action bar and counters
     * show the server's state.
     */
    @Override
    public void onLike(boolean like) {
        // just fetch updated data
        requestUpdateFor(mSelectedItem.toBlocking().first(), false);
    }

    /**
     * After the refetch the adapter shows the hidden overlay if the new details mark the post
     * hidden.
     */
    @Override
    public void onHide(boolean hidden) {
        requestUpdateFor(mSelectedItem.toBlocking().first(), false);
    }

    @Override
    public void onComment() {
        // Opens the full post details for the content currently held by socialActionHelper.
        getBaseActivity().switchContent(PostDetailsFragment.newInstance(socialActionHelper.getContent().getId(), true, true));
    }

    @Override
    public void onEdit() {
        EditMessageFragment fragment = buildEditFragment(socialActionHelper.getContent());
        getBaseActivity().switchContent(fragment);
    }

    /**
     * If localTimelineManager holds an edit for this post id, its revision, text and attachments
     * replace the server values. A null or empty download url becomes a null Uri.
     */
    private EditMessageFragment buildEditFragment(SocialContentWrapper timelineItem) {
        String rev = timelineItem.getRevision();
        String text = timelineItem.getText();
        List<Attachment> attachments = timelineItem.getAttachments();

        ContentEditAction contentEditAction =
                localTimelineManager.getContentEdit(timelineItem.getId());
        if (contentEditAction != null) {
            rev = contentEditAction.rev;
            text = contentEditAction.text;
            attachments = contentEditAction.attachments;
        }

        String downloadUrl = Utils.nullIfEmptyString(timelineItem.getDownloadUrl());
        return EditMessageFragment.newInstance(
                downloadUrl != null ? Uri.parse(downloadUrl) : null,
                timelineItem.getId(),
                rev,
                text,
                attachments);
    }

    @Override
    public void onComplain() {
        // Reporting a post closes the whole hosting activity, not just this fragment.
        Toast.makeText(getContext(), R.string.post_reported, Toast.LENGTH_SHORT).show();
        getBaseActivity().finish();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        // getAndSet returns the old flag and stores its negation: when controls were visible
        // (true) they hide and the flag becomes false, and the next tap reads false and shows
        // them.
        if (isControlsVisible.getAndSet(!isControlsVisible.get())) {
            hideControls();
        } else {
            showControls();
        }
    }

    private void hideControls() {
        // Slides the app bar up by its own height and the action bar down by its own height; the
        // views become GONE only when the animation ends, so the slide stays visible.
        Animator animator = AnimationUtils.together(
                    AnimationUtils.translateY(appBarLayout, -appBarLayout.getHeight()),
                    AnimationUtils.translateY(socialActionsView, socialActionsView.getHeight())
                );
        animator.addListener(new AnimationUtils.CommonAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                socialActionsView.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void showControls() {
        // The views are made visible before translating back to 0, so the slide-in can be seen.
        toolbar.setVisibility(View.VISIBLE);
        socialActionsView.setVisibility(View.VISIBLE);
        AnimationUtils.together(
                AnimationUtils.translateY(appBarLayout, 0),
                AnimationUtils.translateY(socialActionsView, 0)
        ).start();
    }

    /**
     * Pages are RelativeLayouts kept in a pool of up to 10 for reuse. Each page view holds a
     * CompositeSubscription in its tag with all of its Rx work, and it is cleared when the view is
     * reused and when it is detached.
     */
    private class PhotoPagerAdapter extends PagerAdapter implements View.OnAttachStateChangeListener {

        private Pools.Pool<RelativeLayout> recycledViews = new Pools.SimplePool<>(10);
        private Observable<List<Briefcase>> briefcaseObservable;
        private List<BehaviorSubject<TimelineDetails>> detailsObservables;
        private Context context;

        public PhotoPagerAdapter(Context context,
                                 Observable<List<Briefcase>> briefcaseObservable,
                                 List<BehaviorSubject<TimelineDetails>> detailsObservables) {
            this.briefcaseObservable = briefcaseObservable;
            this.detailsObservables = detailsObservables;
            this.context = context;
        }

        @Override
        public int getCount() {
            // One page per post id, since onCreate fills the list from photoPostIds.
            return detailsObservables.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A pooled view already has the attach listener, so only newly inflated views register
            // it.
            RelativeLayout view = recycledViews.acquire();
            if (view == null) {
                view = (RelativeLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.details_photo_item, container, false);
                view.addOnAttachStateChangeListener(this);
            }

            // init views
            final View retryContainer = view.findViewById(R.id.retry_container);
            final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.image_view);
            final MaterialProgressView progressView = (MaterialProgressView) view.findViewById(R.id.progress);
            final View retryHolder = view.findViewById(R.id.retry_holder);
            final View hiddenLayout = view.findViewById(R.id.hidden_layout);
            // Bounds how far the user can zoom into the photo.
            imageView.setMinimumDpi(80);

            if (!(view.getTag() instanceof CompositeSubscription)) {
                view.setTag(new CompositeSubscription());
            }

            // Clears the work left over from the page this recycled view showed before, so old
            // details or image loads cannot write into it.
            unsubscribeView(view);
            final CompositeSubscription subscriptionList = ((CompositeSubscription)view.getTag());

            // Builds the set of content ids hidden through briefcases, recomputed on each emitted
            // briefcase list; toList emits once per list.
            Observable<Set<String>> hidingContentIds = briefcaseObservable.flatMap(briefcases -> {
                return Observable.from(briefcases)
                        .ofType(ContentHideBriefcase.class)
                        .map(briefcase -> ((ContentHideBriefcase.ContentHideAttrs) briefcase.attrs).contentId)
                        .toList().map(HashSet::new);
            });
            subscriptionList.add(
                    Observable.combineLatest(detailsObservables.get(position), hidingContentIds, (details, ids) -> {
                        if (ids.contains(details.id)) {
                            details.hidden = details.hidden.withStatus(true);
                        }
                        return details;
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(details -> {
                                boolean isHiddenLayoutVisible = details.hidden.status();
                                hiddenLayout.setClickable(isHiddenLayoutVisible);
                                hiddenLayout.setVisibility(isHiddenLayoutVisible ? View.VISIBLE : View.GONE);

                                // The photo address is read from the details attrs under "url",
                                // and its loading progress drives the progress view.
                                final Uri photoUri = Uri.parse(details.attrs.get("url"));
                                final Observable<Integer> imageProgresses = BaseBrivivelApplication
                                        .getApp(context)
                                        .getImageLoadingProgress(photoUri)
                                        .observeOn(AndroidSchedulers.mainThread());
                                subscriptionList.add(imageProgresses.subscribe(progressView::setProgressValue));

                                // Written as an Action0 so the retry tap can run it again. Each
                                // run resets the retry UI, shows progress from 0 and loads the
                                // bitmap. On failure it shows the retry holder and sets the
                                // container's click to call() again.
                                final Action0 loadPhotoAction = new Action0() {
                                    @Override
                                    public void call() {
                                        retryContainer.setClickable(false);
                                        retryHolder.setVisibility(View.GONE);
                                        progressView.setProgressValue(0);
                                        progressView.show();

                                        subscriptionList.add(RxUtils.loadImageBitmapObservable(imageView.getContext(), photoUri)
                                                .subscribe(bitmap -> {
                                                    imageView.setImage(ImageSource.bitmap(bitmap));
                                                    progressView.hide();
                                                }, error -> {
                                                    progressView.hide();
                                                    retryHolder.setVisibility(View.VISIBLE);
                                                    retryContainer.setOnClickListener(v -> call());
                                                }));
                                    }
                                };
                                loadPhotoAction.call();

                            }));

            // Index 0 adds the page beneath any views already in the pager.
            container.addView(view, 0);
            return view;
        }

        private void unsubscribeView(View view) {
            if (view.getTag() instanceof CompositeSubscription) {
                ((CompositeSubscription) view.getTag()).clear();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // If the pool already holds 10 views, release returns false and this view is not kept
            // for reuse.
            RelativeLayout view = (RelativeLayout) object;
            container.removeView(view);
            recycledViews.release(view);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // Image taps go to the fragment's onClick only while the page is attached.
            v.findViewById(R.id.image_view).setOnClickListener(PhotoDetailsFragment.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.findViewById(R.id.image_view).setOnClickListener(null);
            // Detaching clears all of the page's subscriptions, stopping any loads for a page the
            // pager has dropped.
            unsubscribeView(v);
        }
    }
}
