package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.guide.DocumentsAdapter;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.RichTextView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.github.clans.fab.FloatingActionMenu;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Details screen of a guide item (session, speaker, sponsor, exhibitor).
 * <p>
 * Loads the item from the hub snapshot ({@link #getItemData(AppStageConfig)}, again on every update)
 * and shows it under a collapsing toolbar: the title and subtitle, the subclass's header layout
 * ({@link #getHeaderLayoutId()}) and action bar ({@link #getActionBarLayoutId()}), the rating panel,
 * the description, the attached documents and the interactive map booths the item is on.
 * The favorites/notes button menu is bound by the subclasses.
 */
public abstract class BaseDetailsFragment<T extends Identifiable> extends BaseAppFragment {

    private static final int COLLAPSED_DESCRIPTION_HEIGHT_DP = 150;

    protected KeenHelper keenHelper;
    protected RpcApi rpcApi;
    protected FollowBookmarkController bookmarkController;
    protected GuideActionFabController guideActionFabController;
    protected RatingPanelController ratingPanelController;
    protected Cursor<AppConfigs.State> configCursor;
    protected Cursor<AppearanceSettings.Colors> appColorsCursor;

    @BindView(R.id.appbar) protected AppBarLayout appbarLayout;
    @BindView(R.id.toolbar) protected Toolbar mToolbar;
    @BindView(R.id.toolbar_title) protected CustomToolbarTitle mToolbarTitle;
    @BindView(R.id.progress_layout) protected ProgressLayout mProgressLayout;
    @BindView(R.id.details_scroll_view) protected NestedScrollView mScrollView;
    @BindView(R.id.guide_title) protected TextView mTitleView;
    @BindView(R.id.guide_subtitle) protected TextView mSubtitleView;
    @BindView(R.id.rating_layout) protected View mRatingLayout;
    @BindView(R.id.guide_description) protected RichTextView mDescriptionView;
    @BindView(R.id.guide_description_more) protected TextView mDescriptionMoreView;
    @BindView(R.id.speakers_layout) protected LinearLayout mSpeakersLayout;
    @BindView(R.id.sessions_layout) protected LinearLayout mSessionsLayout;
    @BindView(R.id.files_layout) protected LinearLayout mFilesLayout;
    @BindView(R.id.booths_layout) protected LinearLayout mBoothsLayout;
    @BindView(R.id.menu_fab) protected FloatingActionMenu mMenuFab;

    private Unbinder mUnbinder;
    private ItemData<T> itemData;
    /** Emits each time the item is found in the hub snapshot (getItem() is set from then on). */
    protected final rx.subjects.BehaviorSubject<Object> itemFound = rx.subjects.BehaviorSubject.create();

    /** Subscriptions of the current binding of the item, dropped when the item is bound again. */
    private final CompositeSubscription itemSubscriptions = new CompositeSubscription();

    private boolean descriptionCollapsible;
    private boolean descriptionExpanded;

    /** The item, the booths it is attached to and the feature that lists it, found in the hub snapshot. */
    protected abstract ItemData<T> getItemData(AppStageConfig appStageConfig);

    /** The layout shown under the title, 0 for none. */
    protected abstract int getHeaderLayoutId();

    /** The layout of the action row under the header (polls, sponsored posts), 0 for none. */
    protected abstract int getActionBarLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guide_details, container, false);

        // the subclass's parts go in before binding, their views are bound with the base ones
        inflateInto(inflater, (ViewGroup) ButterKnife.findById(view, R.id.details_header_container), getHeaderLayoutId());
        inflateInto(inflater, (ViewGroup) ButterKnife.findById(view, R.id.details_action_bar_container), getActionBarLayoutId());

        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    private static void inflateInto(LayoutInflater inflater, ViewGroup container, int layoutId) {
        if (layoutId != 0) {
            inflater.inflate(layoutId, container, true);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        mDescriptionView.setVisibility(View.GONE);
        mDescriptionMoreView.setVisibility(View.GONE);

        addOnDestroyViewSubscription(RxStore.asObservable(appColorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colors -> {
                    Utils.setupBackPressToolbar(getBaseActivity(), mToolbar, colors);
                    mToolbarTitle.setTextColor(colors.text());
                }));

        // the menu gets out of the way while the content scrolls down
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    if (scrollY > oldScrollY && !mMenuFab.isMenuHidden()) {
                        mMenuFab.hideMenu(true);
                    } else if (scrollY < oldScrollY && mMenuFab.isMenuHidden()) {
                        mMenuFab.showMenu(true);
                    }
                });

        addOnDestroyViewSubscription(RxStore.asObservable(configCursor)
                .map(AppConfigs.State::appConfig)
                .filter(RxUtils.notNull)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appStageConfig -> {
                    itemData = getItemData(appStageConfig);
                    itemFound.onNext(itemData);
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    bindDetails(appStageConfig, itemData.item());
                }, error -> {
                    Timber.e(error, "can not show the details of %s", getClass().getSimpleName());
                    mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.loading_error));
                }));
    }

    @Override
    public void onDestroyView() {
        itemSubscriptions.clear();
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /** The toolbar title while the item's own title is scrolled out of sight. */
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.details);
    }

    /** The item shown, null until it is found in the hub snapshot. */
    protected T getItem() {
        return itemData != null ? itemData.item() : null;
    }

    /**
     * Shows the details of the item: the item itself ({@link #bindItem}), then what a subclass adds
     * to it; it is called again with the new item on every update of the hub snapshot.
     */
    protected void bindDetails(AppStageConfig appStageConfig, T item) {
        bindItem(appStageConfig, item);
    }

    /**
     * Shows the item. Subclasses call it first, then bind their own parts;
     * it is called again with the new item on every update of the hub snapshot.
     */
    protected void bindItem(AppStageConfig appStageConfig, T item) {
        itemSubscriptions.clear();

        final String title = getItemTitle(item);
        Utils.setValueOrHide(title, mTitleView);
        Utils.setValueOrHide(getSubtitleText(item), mSubtitleView);

        bindDescription(getDescriptionText(item));
        bindFiles(getFileItems(item));
        bindBooths(itemData != null ? itemData.attachedBoothes() : Collections.<Booth>emptyList(), item);
        bindRating(item, title);

        updateDescriptionExpansion();
    }

    // region content of the item, overridden by the subclasses
    // (the item hooks fall back to the session ones, which fall back to the item's own data)

    protected String getItemTitle(T item) {
        return getSessionTitle(item);
    }

    protected String getSubtitleText(T item) {
        return getItemSubtitle(item);
    }

    protected String getItemSubtitle(T item) {
        return getDateTimeText(item);
    }

    /** The item's type, as reported to the analytics. */
    protected String getItemType(T item) {
        return getContentType(item);
    }

    protected String getDescriptionText(T item) {
        return getSessionDescription(item);
    }

    protected String getSessionTitle(T item) {
        return item instanceof Bookmarkable ? ((Bookmarkable) item).getTitle() : null;
    }

    protected String getSessionDescription(T item) {
        return getProfile(item);
    }

    /** The profile text of the item (sponsors, exhibitors), shown as its description. */
    protected String getProfile(T item) {
        return null;
    }

    /** The date and time line of the item (sessions), null for none. */
    protected String getDateTimeText(T item) {
        return null;
    }

    protected String getContentType(T item) {
        return item instanceof GuideItem ? ((GuideItem) item).getType() : null;
    }

    protected List<FileItem> getFileItems(T item) {
        return getFiles(item);
    }

    /** The documents attached to the item. */
    protected List<FileItem> getFiles(T item) {
        return Collections.emptyList();
    }

    protected boolean isRatingEnabled() {
        return true;
    }

    // endregion

    /** Adds a subscription of the current binding of the item: it ends when the item is bound again. */
    protected void addSubscription(Subscription subscription) {
        itemSubscriptions.add(subscription);
    }

    /** Shows the layout when there is a text for it, hides it otherwise. */
    protected void setTextOrHide(String text, View layout) {
        layout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The title of a section (speakers, sessions, documents...) of the details. */
    protected TextView createSectionHeader(String title, ViewGroup parent) {
        final TextView header = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_section_header, parent, false);
        header.setText(title);
        return header;
    }

    /**
     * A long description is folded behind "read more" when other sections follow it,
     * and shown whole when it is the only content. Call it when a section is shown or hidden.
     */
    protected void updateDescriptionExpansion() {
        descriptionCollapsible = isShown(mSpeakersLayout) || isShown(mSessionsLayout)
                || isShown(mFilesLayout) || isShown(mBoothsLayout);
        mDescriptionView.post(this::applyDescriptionExpansion);
    }

    private static boolean isShown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void applyDescriptionExpansion() {
        if (mDescriptionView == null || mDescriptionView.getVisibility() != View.VISIBLE) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mDescriptionView.getLayoutParams();
        final int collapsedHeight = Utils.dipToPixels(mDescriptionView.getContext(), COLLAPSED_DESCRIPTION_HEIGHT_DP);
        final int width = mDescriptionView.getWidth();
        mDescriptionView.measure(
                View.MeasureSpec.makeMeasureSpec(width, width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final boolean tooLong = mDescriptionView.getMeasuredHeight() > collapsedHeight;

        if (descriptionCollapsible && tooLong) {
            layoutParams.height = descriptionExpanded ? ViewGroup.LayoutParams.WRAP_CONTENT : collapsedHeight;
            mDescriptionMoreView.setText(descriptionExpanded ? R.string.show_less : R.string.read_more);
            mDescriptionMoreView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mDescriptionMoreView.setVisibility(View.GONE);
        }
        mDescriptionView.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.guide_description_more)
    void onDescriptionMoreClick() {
        descriptionExpanded = !descriptionExpanded;
        applyDescriptionExpansion();
    }

    private void bindDescription(String description) {
        if (TextUtils.isEmpty(description) || TextUtils.getTrimmedLength(description) == 0) {
            mDescriptionView.setVisibility(View.GONE);
            mDescriptionMoreView.setVisibility(View.GONE);
        } else {
            mDescriptionView.setText(description);
            mDescriptionView.setVisibility(View.VISIBLE);
        }
    }

    private void bindFiles(List<FileItem> files) {
        mFilesLayout.removeAllViews();
        if (files == null || files.isEmpty()) {
            mFilesLayout.setVisibility(View.GONE);
            return;
        }
        mFilesLayout.setVisibility(View.VISIBLE);
        mFilesLayout.addView(createSectionHeader(getString(R.string.documents), mFilesLayout));

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (FileItem file : files) {
            final View row = inflater.inflate(R.layout.adapter_item_document, mFilesLayout, false);
            final DocumentsAdapter.DocumentViewHolder holder = new DocumentsAdapter.DocumentViewHolder();
            ButterKnife.bind(holder, row);
            DocumentsAdapter.bindDocumentView(holder, file, getActivity(), keenHelper);
            mFilesLayout.addView(row);
        }
    }

    private void bindBooths(List<Booth> booths, T item) {
        mBoothsLayout.removeAllViews();
        if (booths == null || booths.isEmpty() || !(item instanceof Parcelable)) {
            mBoothsLayout.setVisibility(View.GONE);
            return;
        }
        mBoothsLayout.setVisibility(View.VISIBLE);
        mBoothsLayout.addView(createSectionHeader(getString(R.string.on_the_map), mBoothsLayout));

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (Booth booth : booths) {
            final TextView row = (TextView) inflater.inflate(R.layout.layout_details_booth, mBoothsLayout, false);
            row.setText(getBoothLabel(booth));
            row.setOnClickListener(v -> openBooth(booth, item));
            mBoothsLayout.addView(row);
        }
    }

    private static String getBoothLabel(Booth booth) {
        final String name = TextUtils.isEmpty(booth.name) ? booth.number : booth.name;
        final String mapTitle = booth.parent != null ? booth.parent.title : null;
        if (TextUtils.isEmpty(mapTitle)) {
            return name;
        } else if (TextUtils.isEmpty(name)) {
            return mapTitle;
        }
        return String.format("%s \u2022 %s", name, mapTitle);
    }

    /** The interactive map the booth is on, centered on it and showing this item. */
    private void openBooth(Booth booth, T item) {
        if (booth.parent == null) {
            return;
        }
        if (keenHelper != null) {
            keenHelper.reportObjectDetails(booth.featureId, booth.type, booth.id, item.getId(), getItemType(item));
        }
        getBaseActivity().switchContent(new InteractiveMapFragmentBuilder(booth.parent)
                .fixedBooth(booth)
                .fixedObject((Parcelable) item)
                .build());
    }

    private void bindRating(T item, String title) {
        if (!isRatingEnabled() || ratingPanelController == null) {
            mRatingLayout.setVisibility(View.GONE);
            return;
        }
        final BaseAppActivity activity = getBaseActivity();
        addSubscription(ratingPanelController.bind(mRatingLayout, item.getId(), title,
                activity.appId, activity.eventId, activity));
    }

    /**
     * The item of a details screen with the interactive map booths it is attached to
     * and the feature that lists it.
     */
    public abstract static class ItemData<T> {

        ItemData() {
        }

        public static <T extends Identifiable> ItemData<T> create(T item, List<Booth> attachedBoothes,
                                                                String featureId, String featureType) {
            return new FeatureItemData<>(item, attachedBoothes, featureId, featureType);
        }

        public abstract T item();

        public abstract List<Booth> attachedBoothes();

        public abstract String featureId();

        public abstract String featureType();
    }
}
