/*
 * Lists the app and the events that have visible bookmark briefcases, filtered by the search
 * phrase, and opens the favorites and notes pager for the tapped entry. onCreate builds a
 * DelegateAdapter that outlives the view. In onViewCreated, subscriptions that end with the view
 * combine the briefcase list with the search phrase and look up each event's stage config. They
 * turn the configs into BriefcaseItems, which DelegateAdapter sends to EventCardDelegate or
 * AppCardDelegate. Swipe refresh starts a briefcase sync, and a Reductor cursor on the briefcases
 * state stops the spinner when the sync ends. onCreate reads appMetadataHelper and appId, so
 * injection has to happen first.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.search.SearchView;
import com.squareup.picasso.Picasso;
import com.yheriatovych.reductor.Cursor;
import com.google.auto.value.AutoValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.internal.util.UtilityFunctions;

/**
 * Shows the events and apps that hold bookmarks, each opening its favorites and notes
 */
public class FavoritesNotesByEventFragment extends AbstractSearchableFragment<SearchView>
        implements AppStageInjectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty)
    View mEmptyView;

    @BindView(R.id.empty_text)
    TextView emptyTextView;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Event ids equal to appId, or to "s_" plus appId, count as the app-level entry. Every other
     * id counts as a session.
     */
    @AppId
    String appId;

    /**
     * When this is true, a briefcase whose event id equals appId is looked up under "s_" plus
     * appId.
     */
    @IsSingle
    boolean isSingle;

    BriefcaseHelper briefcaseHelper;

    AppMetadataHelper appMetadataHelper;

    ProfileReactiveDataset profileDataset;

    /**
     * Watched in onViewCreated: once the sync flag is false, the refresh spinner is stopped.
     */
    Cursor<Briefcases.State> briefcasesStateCursor;

    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindDrawable(R.drawable.ic_favorites_empty)
    Drawable emptyFavorites;

    @BindDrawable(R.drawable.ic_search_empty)
    Drawable emptySearch;

    /**
     * Created once in onCreate and reused by every later view, so onViewCreated must not create
     * another one.
     */
    private DelegateAdapter mAdapter;

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorites_notes_event;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSearchType(SearchType.MENU);
        mAdapter = new DelegateAdapter(getBaseActivity(), appMetadataHelper);

        mAdapter.setClickListener(briefcaseItem -> {
            String eventId = briefcaseItem.getId();
            String sessionId = null;
            // For example, with appId "a1", the ids "a1" and "s_a1" leave sessionId null and open
            // the app-level pager. The id "e7" becomes sessionId "e7".
            if (!(appId.equals(eventId)) && !(("s_" + appId).equals(eventId))) {
                sessionId = eventId;
            }
            getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(appId, sessionId));
        });
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(toolbar);
        // getState reads the colors once, so color changes after the view is built do not reach
        // the toolbar.
        Utils.setupBackPressToolbar(this, toolbar, colorsCursor.getState());
        getBaseActivity().setTitle(getTitle(getContext()));

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_guide_list));
        mRecyclerView.addItemDecoration(divider);

        mSwipeRefreshLayout.setEnabled(false);
        // The refresh gesture stays off until the profile dataset emits a non-null profile. After
        // that, each such emission turns it back on.
        addOnDestroyViewSubscription(profileDataset.getUpdates().filter(RxUtils.notNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(profile -> mSwipeRefreshLayout.setEnabled(true)));

        if (appMetadataHelper.isSocial()) {
            // Pulling to refresh only asks for a sync. The spinner is cleared later by the
            // briefcases-state subscription below.
            mSwipeRefreshLayout.setOnRefreshListener(briefcaseHelper::sync);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue, R.color.appearance_green,
                    R.color.appearance_yellow, R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Only onChanged is overridden, and it is the callback that notifyDataSetChanged in
        // setItems fires.
        RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // An empty phrase shows the empty-favorites drawable and text. A phrase such as
                // "abc" shows the search drawable with no_results_found_for_s filled with "abc".
                mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                emptyTextView.setCompoundDrawablesWithIntrinsicBounds(
                        null, TextUtils.isEmpty(getSearchPhrase()) ? emptyFavorites : emptySearch,
                        null, null);
                emptyTextView.setText(TextUtils.isEmpty(getSearchPhrase())
                        ? getString(R.string.no_favorites_and_notes)
                        : getString(R.string.no_results_found_for_s, getSearchPhrase()));
            }
        };
        mAdapter.registerAdapterDataObserver(adapterDataObserver);
        // The adapter outlives this view, so the observer must be unregistered when the view is
        // destroyed. Otherwise the next view would add a second observer that points at dead
        // widgets.
        addOnDestroyViewSubscription(rx.subscriptions.Subscriptions.create(() -> mAdapter.unregisterAdapterDataObserver(adapterDataObserver)));
        // On view recreation the same adapter may already be attached, so it is set only when it
        // is not.
        if (mRecyclerView.getAdapter() != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }

        addOnDestroyViewSubscription(mSearchClosedObservable.subscribe(aVoid ->
                runOnSearchView(SearchView::clearSearch)));

        // A new list is built whenever the briefcases or the search phrase changes to a different
        // value. Each change yields an Observable of a list, which the identity flatMap flattens.
        // The in-place stable sort gives the item whose id equals appId key 0 and all others key
        // 1, so the app comes first and the rest keep their order.
        addOnDestroyViewSubscription(Observable.combineLatest(briefcaseHelper.getBriefcaseObservable().distinctUntilChanged(),
                searchObs.distinctUntilChanged(),
                this::getBriefcasesEventCards)
                .flatMap(UtilityFunctions.identity())
                .doOnNext(briefcaseItems -> {
                    // show apps first
                    Collections.sort(briefcaseItems, Utils.compareBy(briefcaseItem ->
                            briefcaseItem.getId().equals(appId) ? 0 : 1));
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(briefcaseItems -> mAdapter.setItems(briefcaseItems)));

        // Keeps only states whose sync flag is false, so the spinner stops each time a sync is no
        // longer running.
        addOnDestroyViewSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(briefcasesStateCursor)
                .map(briefcasesState -> briefcasesState.viewState().sync())
                .filter(RxUtils.not)
                .subscribe(loading -> mSwipeRefreshLayout.setRefreshing(false)));
    }

    /**
     * Keeps non-hidden BookmarkBriefcases only and normalizes their event ids, so each event is
     * looked up once. For each id it takes the first config from that event's stage component.
     * Because of flatMap, the list follows the order in which configs arrive, not the order of the
     * briefcases. An empty input yields an empty list. If an event's config never emits, toList
     * never emits either.
     */
    private Observable<List<BriefcaseItem>> getBriefcasesEventCards(List<Briefcase> cards, String searchPhrase) {
        return Observable.from(cards)
                .ofType(BookmarkBriefcase.class)
                .filter(briefcase -> !briefcase.isBriefcaseHidden())
                .map(briefcase -> {
                    final String eventId = briefcase.getEventId();
                    // For example, with isSingle true and appId "a1", the id "a1" becomes "s_a1",
                    // while "e7" is unchanged.
                    return isSingle && appId.equals(eventId) ? "s_" + appId : eventId;
                })
                .distinct()
                .flatMap(eventId -> getComponentForEvent(eventId)
                        .getAppConfigsProvider()
                        .appStageConfigUpdates().first())
                .map(apStageConfig -> {
                    final ConfigDetails configDetails = apStageConfig.data;
                    BriefcaseItem briefcaseItem;
                    if (configDetails instanceof AppConfigDetails) {
                        final AppConfigDetails details = (AppConfigDetails) configDetails;
                        final Appearance appearance = details.appearance;
                        final String label = appearance.label();
                        // An empty or null appearance label falls back to the application name,
                        // the same rule AppCardDelegate uses when binding.
                        briefcaseItem = BriefcaseItem.create(
                                TextUtils.isEmpty(label) ? appMetadataHelper.getApplicationName() : label,
                                configDetails.id,
                                appearance);
                    } else {
                        // Any ConfigDetails that is not an AppConfigDetails is cast to
                        // EventConfigDetails. Any other subtype would throw a ClassCastException
                        // here.
                        final EventConfigDetails details = (EventConfigDetails) configDetails;
                        EventCard eventCard = details.card;
                        briefcaseItem = BriefcaseItem.create(
                                eventCard.name(),
                                configDetails.id,
                                eventCard);
                    }
                    return briefcaseItem;
                })
                .filter(briefcaseItem -> Utils.match(searchPhrase, briefcaseItem))
                .toList();
    }

    /**
     * Uses the same session rule as the click listener in onCreate: app-level ids get a null
     * session, and every other id becomes the session id.
     */
    private AppStageComponent getComponentForEvent(String eventId) {
        String sessionId = null;
        if (!(appId.equals(eventId)) && !(("s_" + appId).equals(eventId))) {
            sessionId = eventId;
        }
        return BaseBrivivelApplication.getApp(getActivity()).getOrCreateAppStageComponent(appId, sessionId);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites_notes);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Holds the current BriefcaseItem list and lets an AdapterDelegatesManager choose the view
     * type, view holder and binding for each position.
     */
    private static class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<BriefcaseItem> items = Collections.emptyList();
        private final EventCardDelegate eventDelegate;
        private final AppCardDelegate appDelegate;
        private final com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager delegateManager;

        DelegateAdapter(Context context, AppMetadataHelper metadataHelper) {
            // This delegate claims any item that has an EventCard and binds that card. An item
            // made by a create overload carries either a card or an appearance, never both.
            eventDelegate = new EventCardDelegate(context, false,
                    (i, position) -> ((BriefcaseItem) i.get(position)).getCard() != null,
                    (i, position) -> ((BriefcaseItem) i.get(position)).getCard());
            appDelegate = new AppCardDelegate(context, metadataHelper);

            // The event delegate is view type 0 and the app delegate is view type 1. Items with a
            // card go to 0, and items with an appearance go to 1.
            delegateManager = new com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager()
                    .addDelegate(0, eventDelegate)
                    .addDelegate(1, appDelegate);
        }

        @Override
        public int getItemViewType(int position) {
            return delegateManager.getItemViewType(items, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return delegateManager.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            delegateManager.onBindViewHolder(items, position, holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        void setItems(List<BriefcaseItem> briefcaseItems) {
            // Keeps the given list reference without copying it, then rebinds every row.
            this.items = briefcaseItems;
            notifyDataSetChanged();
        }

        void setClickListener(rx.functions.Action1<BriefcaseItem> clickListener) {
            // Positions are resolved against the items list at click time, so a click maps to the
            // row's current BriefcaseItem.
            eventDelegate.setClickListener(position -> clickListener.call(items.get(position)));
            appDelegate.setClickListener(position -> clickListener.call(items.get(position)));
        }
    }

    static class AppCardDelegate extends com.hannesdorfmann.adapterdelegates3.AdapterDelegate<List<BriefcaseItem>> {

        private rx.functions.Action1<Integer> clickListener;
        private final Context context;
        private final AppMetadataHelper metadataHelper;

        AppCardDelegate(Context context, AppMetadataHelper metadataHelper) {
            this.context = context;
            this.metadataHelper = metadataHelper;
        }

        // handles the items that carry an app appearance
        @Override
        protected boolean isForViewType(List<BriefcaseItem> items, int i) {
            // Only items built by the Appearance overload of create have a non-null appearance.
            return items.get(i).getAppearance() != null;
        }

        // creates the view holder
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_event_card, parent, false));
        }

        // binds the item at position i
        @Override
        protected void onBindViewHolder(List<BriefcaseItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
            AppViewHolder vh = (AppViewHolder) holder;
            Appearance appearance = items.get(i).getAppearance();
            final String label = appearance.label();
            // An empty or null label shows the application name. Setting a value or hiding the
            // view depends on whether a value is present, so an appearance without dates hides the
            // date row.
            Utils.setValueOrHide(TextUtils.isEmpty(label) ? metadataHelper.getApplicationName() : label,
                    vh.eventCardName);
            Utils.setValueOrHide(appearance.dates(), vh.eventCardDate);

            // nullSafe guards the whole icon, origin and cropUrl chain. A missing link anywhere
            // gives null, which falls back to the application icon.
            String iconUrl = Utils.nullSafe(() -> appearance.icon().origin.cropUrl);
            if (iconUrl != null) {
                Picasso.with(context).load(iconUrl).into(vh.eventCardIcon);
            } else {
                vh.eventCardIcon.setImageDrawable(metadataHelper.getApplicationIconDrawable());
            }
            if (clickListener != null) {
                // The listener captures the position from bind time. Every setItems call rebinds
                // all rows, so the captured positions match the list again.
                vh.itemView.setOnClickListener(view -> clickListener.call(i));
            }
        }

        public void setClickListener(rx.functions.Action1<Integer> clickListener) {
            this.clickListener = clickListener;
        }

        static class AppViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.event_card_name)
            TextView eventCardName;
            @BindView(R.id.event_card_date)
            TextView eventCardDate;
            @BindView(R.id.event_card_icon)
            ImageView eventCardIcon;
            AppViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @AutoValue
    static abstract class BriefcaseItem implements SearchableItem {

        /**
         * Event items search by the card's own terms. App items search by the label, location,
         * dates, headline and subtitle, any of which may be null in the list. An item with neither
         * a card nor an appearance has no search terms.
         */
        @Override
        public List<String> searchBy() {
            List<String> searchBy;
            final EventCard card = getCard();
            if (card != null) {
                searchBy = card.searchBy();
            } else {
                final Appearance appearance = getAppearance();
                if (appearance != null) {
                    searchBy = Arrays.asList(
                            getLabel(), appearance.location(),
                            appearance.dates(), appearance.headline(),
                            appearance.subtitle());
                } else {
                    searchBy = Collections.emptyList();
                }
            }
            return searchBy;
        }

        public abstract String getLabel();
        public abstract String getId();
        public abstract EventCard getCard();
        public abstract Appearance getAppearance();

        /**
         * The two shorter overloads fill the other of card or appearance with null, which is how
         * each item picks its adapter delegate.
         */
        public static BriefcaseItem create(String label, String id, EventCard card, Appearance appearance) {
            return new AutoValue_FavoritesNotesByEventFragment_BriefcaseItem(label, id, card, appearance);
        }

        public static BriefcaseItem create(String label, String id, EventCard card) {
            return create(label, id, card, null);
        }

        public static BriefcaseItem create(String label, String id, Appearance appearance) {
            return create(label, id, null, appearance);
        }
    }

    static abstract class EventHolder extends BriefcaseItem {}
}
