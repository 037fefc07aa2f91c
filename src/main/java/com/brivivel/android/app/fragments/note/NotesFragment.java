/*
 * Shows the user's notes from the briefcase store as a list, either grouped by feature or flat for
 * one feature, with a multi-select mode for sharing and hiding notes. onCreate runs dependency
 * injection and builds the adapter. onViewCreated styles the buttons and wires pull-to-refresh to
 * briefcase sync. It then builds an Rx pipeline that combines a fixed empty query, the chosen
 * feature group and the filtered, newest-first note list into NoteGroup lists, which feed the
 * adapter and the count subject. Selection lives in the adapter and mActionMode, and toggleMode
 * keeps the two in step; share and delete read the adapter's selected positions.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.NotesAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.fragments.bookmarks.FavoritesHost;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class NotesFragment
  extends BaseAppFragment
  implements CountableContainer
{
  /**
   * Read from onViewCreated onward, after onCreate has run the stage component's inject call on
   * this fragment.
   */
  BriefcaseHelper briefcaseHelper;
  
  AppMetadataHelper appMetadataHelper;
  ProfileReactiveDataset profileReactiveDataset;
  @BriefcaseEventId
  String briefcaseEventId;
  AppConfigsProvider appConfigsProvider;
  com.yheriatovych.reductor.Cursor<HubSettings> hubSettingsCursor;
  com.yheriatovych.reductor.Cursor<Briefcases.State> briefcasesStateCursor;

  /**
   * Set through NotesFragmentBuilder in newInstance; onCreate passes appId and eventId to
   * getOrCreateAppStageComponent, so they must be present before onCreate runs.
   */
  String appId;

  String eventId;
  
  /**
   * When non-null, only notes whose target id equals this object's id are listed, and new notes
   * are created against it.
   */
  Bookmarkable taggableTarget;

  @BindDrawable(R.drawable.ic_action_delete)
  Drawable mDeleteIcon;

  @BindDrawable(R.drawable.ic_action_share)
  Drawable mShareIcon;

  @BindView(R.id.fab)
  FloatingActionButton mNewNote;

  @BindView(R.id.note_share)
  FloatingActionButton mShareNote;

  @BindView(R.id.note_delete)
  FloatingActionButton mDeleteNote;

  @BindView(R.id.menu_fab)
  FloatingActionMenu mNoteActions;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.empty)
  View mEmptyView;

  @BindColor(R.color.dark_blue_sky)
  int mSecondaryColor;

  private NotesAdapter mNotesAdapter;

  /**
   * True while the action menu replaces the new-note button because items are selected; only
   * toggleMode changes it.
   */
  private boolean mActionMode = false;

  /**
   * Starts at 0 so subscribers to getCountsObservable get a value at once; after each list update
   * it receives the total number of notes shown.
   */
  private BehaviorSubject<Integer> countSubject = BehaviorSubject.create(0);

  /**
   * Builds a fragment with no target, so notes of every target in the event are listed.
   */
  public static NotesFragment newInstance(String appId, String eventId) {
    return new NotesFragmentBuilder(appId, eventId).build();
  }

  /**
   * Takes appId and eventId from the activity and limits the list to notes tagged to the given
   * bookmarkable.
   */
  public static <Target extends Bookmarkable> NotesFragment newInstance(BaseAppActivity activity, Target bookmarkable) {
    return new NotesFragmentBuilder(activity.appId, activity.eventId).taggableTarget(bookmarkable).build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must run before the adapter and onViewCreated use the injected helpers and
    // providers.
    BrivivelApplication.getApp(getActivity())
      .getOrCreateAppStageComponent(appId, eventId)
      .inject(this);

    mNotesAdapter = new NotesAdapter(getBaseActivity());
    // Both callbacks receive an adapter position; they are forwarded so that click and long-click
    // share the selection logic below.
    mNotesAdapter.setOnNoteClickListener(new NotesAdapter.OnNoteClickListener() {
      @Override
      public void onNoteClick(int position) {
        NotesFragment.this.onNoteItemClick(position);
      }

      @Override
      public void onNoteLongClick(int position) {
        NotesFragment.this.onNoteItemLongClick(position);
      }
    });
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Initial state matches mActionMode being false: new-note button visible, action menu hidden.
    mNewNote.show(false);
    mNoteActions.hideMenuButton(false);

    Utils.setFabColor(mNewNote, mSecondaryColor);
    Utils.setFamColor(mNoteActions, mSecondaryColor);

    // mutate gives this drawable its own state, so the tint does not spread to other users of the
    // same resource.
    mShareIcon = DrawableCompat.wrap(mShareIcon.mutate());
    DrawableCompat.setTint(mShareIcon, mSecondaryColor);
    mShareNote.setImageDrawable(mShareIcon);

    mDeleteIcon = DrawableCompat.wrap(mDeleteIcon.mutate());
    DrawableCompat.setTint(mDeleteIcon, mSecondaryColor);
    mDeleteNote.setImageDrawable(mDeleteIcon);

    // Only onChanged is overridden, so the empty view is updated when the adapter reports a full
    // data change.
    RecyclerView.AdapterDataObserver emptyViewController = new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        mEmptyView.setVisibility(mNotesAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      }
    };
    mNotesAdapter.registerAdapterDataObserver(emptyViewController);
    // The adapter is created in onCreate and outlives the view, so the observer is removed when
    // the view is destroyed to avoid holding the old empty view.
    addOnDestroyViewSubscription(rx.subscriptions.Subscriptions.create(() -> mNotesAdapter.unregisterAdapterDataObserver(emptyViewController)));

    // Skips resetting the adapter when the RecyclerView already holds it.
    if (mRecyclerView.getAdapter() != mNotesAdapter) {
      mRecyclerView.setAdapter(mNotesAdapter);
    }

    mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
    mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));

    // Pull-to-refresh stays off until the profile dataset emits a non-null profile.
    mSwipeRefreshLayout.setEnabled(false);
    addOnDestroyViewSubscription(profileReactiveDataset.getUpdates()
      .filter(RxUtils.notNull)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(profile -> mSwipeRefreshLayout.setEnabled(true)));

    // In social apps pulling down starts a briefcase sync; the refresh indicator is stopped by the
    // sync-state subscription below.
    if (appMetadataHelper.isSocial()) {
      mSwipeRefreshLayout.setOnRefreshListener(() -> briefcaseHelper.sync());
      mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
        R.color.appearance_green, R.color.appearance_yellow, R.color.appearance_red);
    }
    else {
      mSwipeRefreshLayout.setEnabled(false);
    }

    // stop the refresh indicator when briefcase sync is not running
    addOnDestroyViewSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(briefcasesStateCursor)
      .map(state -> state.viewState().sync())
      .filter(RxUtils.not)
      .subscribe(ignored -> mSwipeRefreshLayout.setRefreshing(false)));

    // get notes which can be displayed in list
    Observable<List<NoteBriefcase>> briefcases = briefcaseHelper.getBriefcaseObservable()
    // get notes
      .flatMap(bookmarks ->
          Observable.from(bookmarks).ofType(NoteBriefcase.class)
            // note is available
            // filter by taggable target if present
            .filter(note -> !note.isBriefcaseHidden()
                && note.getTarget() != null
                && (taggableTarget == null || taggableTarget.getId().equals(note.getTargetId()))
                && briefcaseEventId.equals(note.getEventId())
            )
            // sort by timestamp, newest first
            .toSortedList((note1, note2) -> (int) (note2.timestamp - note1.timestamp))
      );

    // A parent FavoritesHost supplies the selected feature group as a stream; otherwise a single
    // "all" group is used, which makes the list grouped.
    Observable<FeatureBriefcaseGroup> featureGroup = getParentFragment() instanceof FavoritesHost
      ? ((FavoritesHost) getParentFragment()).getFeatureBriefcaseGroup()
      : Observable.just(FeatureBriefcaseGroup.all(getContext(), 0));

    // combineLatest emits once all three sources have emitted and again on any change; debounce
    // collapses bursts within 100 ms, and switchMap drops the work for older parameters when new
    // ones arrive.
    addOnDestroyViewSubscription(Observable.combineLatest(
      // empty search query
      Observable.just(""),
      // current bookmarked feature
      featureGroup,
      // all notes
      briefcases,
      Triple::create
    )
    .debounce(100, TimeUnit.MILLISECONDS)
    // filter out by search/fav feature query/fav type
    .switchMap(params -> {
      String query = params.first;
      FeatureBriefcaseGroup featureBriefcaseGroup = params.second;
      List<NoteBriefcase> briefcases1 = params.third;

      // Hub settings are read once per emission and handed to the fake attendee feature.
      HubSettings hubSettings = hubSettingsCursor.getState();
      Observable<Feature> appFeatures = Observable.from(appConfigsProvider.getAppStageConfig().data.features);
      // Attendee targets of the current notes are wrapped in a fake feature that is emitted before
      // the app's own features, so its group comes first.
      Observable<Feature> attendeeFeature = Observable.concat(
        // convert current attendees in feature
        Observable.from(briefcases1)
          .map(BookmarkBriefcase::getTarget)
          .ofType(Attendee.class)
          .toList()
          .map(attendees -> new FakeAttendeeFeature(attendees, hubSettings, getActivity())),
        appFeatures);

      // show notes grouped by features
      Observable<NoteGroup> featureNoteGroups = attendeeFeature
        // filter only feature we need
        .filter(feature -> "all".equals(featureBriefcaseGroup.featureId) || featureBriefcaseGroup.featureId.equals(feature.id()))
        // get bookmarks for each feature
        .ofType(BookmarkableFeature.class)
        .map(feature -> {
          // find bookmarked items ids
          Set<String> featureBookmarkbleItems = getFeatureItems(feature);

          // Keeps a note when its target id is among this feature's bookmarkable item ids and the
          // query matches either its text or its target.
          ArrayList<NoteBriefcase> noteBriefcases1 = new ArrayList<>(briefcases1.size());
          for (NoteBriefcase eachNote : briefcases1) {
            if (featureBookmarkbleItems.contains(eachNote.getTargetId())
              && (Utils.match(query, eachNote.attrs.text) || Utils.match(query, eachNote.getTarget()))) {
              noteBriefcases1.add(eachNote);
            }
          }

          // Null marks a feature with no matching notes; the notNull filter below drops it.
          return noteBriefcases1.isEmpty()
            ? null
            : NoteGroup.create(((Feature) feature).name(), noteBriefcases1);
        })
        // remove features which doesn't have notes because of search query
        .filter(RxUtils.notNull);

      Observable<NoteGroup> removedAttendeeFeature;
      // we have no feature for their feature group
      if ("all".equals(featureBriefcaseGroup.featureId)
        // or we request other feature
        || "removed".equals(featureBriefcaseGroup.featureId)) {

        // Gathers the item ids of every bookmarkable feature, the fake attendee one included.
        // Notes whose target id is in none of them go into the "other" group. For example, if the
        // features hold ids {a, b} and notes target a and c, only the note for c lands there.
        removedAttendeeFeature = attendeeFeature
          .ofType(BookmarkableFeature.class)
          .reduce(new HashSet<String>(), (accumulator, bookmarkableFeature) -> {
            Set<String> currentAttendeeFeatureItems = getFeatureItems(bookmarkableFeature);
            accumulator.addAll(currentAttendeeFeatureItems);
            return accumulator;
          })
          .map(attendeeIds -> {
              ArrayList<NoteBriefcase> noteBriefcases = new ArrayList<>(briefcases1.size());
            for (NoteBriefcase note : briefcases1) {

              if (!attendeeIds.contains(note.getTargetId())) {
                if (Utils.match(query, note.attrs.text) || Utils.match(query, note.getTarget())) {
                  // Sets the flag on the note object itself; onNoteItemClick later passes its
                  // negation to the note view.
                  note.wasFeatureRemoved = true;
                  noteBriefcases.add(note);
                }
              }
            }

            return noteBriefcases.isEmpty()
              ? null
              : NoteGroup.create(getString(R.string.other), noteBriefcases);
          })
          // remove attendee feature groups which doesn't have notes because of search query
          .filter(RxUtils.notNull);
      } else {
        // no group for notes of removed features
        removedAttendeeFeature = Observable.empty();
      }

      // Feature groups come first and the "other" group last; toList waits for both to complete
      // and the result is paired with the group, so the subscriber knows which layout to use.
      return Observable.concat(featureNoteGroups, removedAttendeeFeature)
        .toList()
        .map(noteGroups -> Pair.create(featureBriefcaseGroup, noteGroups));
    })
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(params -> {
        // Leaves action mode and clears the selection on every new list, because selected
        // positions refer to the previous items.
        toggleMode(true);

        FeatureBriefcaseGroup featureBriefcaseGroup = params.first;

        List<NoteGroup> noteGroups = params.second;

        // Totals the notes across all groups, for example groups of 3 and 2 notes emit 5 to the
        // count subject.
        int speakersCount = 0;
        for (NoteGroup ng : noteGroups) {
          speakersCount += ng.notes().size();
        }

        countSubject.onNext(speakersCount);

        // For "all" the adapter shows headed groups; for a single feature only the first group's
        // notes are shown, flat.
        if ("all".equals(featureBriefcaseGroup.featureId)) {
          mNotesAdapter.setGroupedItems(noteGroups);
        }
        else {
          if (!noteGroups.isEmpty()) {
            mNotesAdapter.setItems(noteGroups.get(0).notes());
          }
          else {
            mNotesAdapter.setItems(Collections.<NoteBriefcase>emptyList());
          }
        }
    }));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Completed in onDestroy rather than when the view is destroyed, so count observers stay
    // attached across view recreation.
    countSubject.onCompleted();
  }

  /**
   * Collects the ids of the feature's bookmarkable items into a set for fast lookups; duplicate
   * ids collapse.
   */
  private Set<String> getFeatureItems(BookmarkableFeature bookmarkableFeature) {
    List<? extends Bookmarkable> bookmarkableItems = Utils.emptyIfNull(bookmarkableFeature.getBookmarkableItems());
    Set<String> featureItems = new HashSet<>();
    for (Bookmarkable bookmarkable : bookmarkableItems) {
      featureItems.add(bookmarkable.getId());
    }
    return featureItems;
  }

  /**
   * In action mode a tap changes the selection; otherwise it opens the note, telling the view
   * whether the note's feature still exists.
   */
  private void onNoteItemClick(int position) {
    if (!mActionMode) {
      NoteBriefcase listItem = mNotesAdapter.getItem(position);
      getBaseActivity().switchContent(new ViewNoteFragmentBuilder(!listItem.wasFeatureRemoved, listItem.id).build());
    } else {
      onListItemSelect(position);
    }
  }

  private void onNoteItemLongClick(int position) {
    onListItemSelect(position);
  }

  /**
   * Enters action mode when items are selected. Leaves it and clears the selection
   * when forced or when nothing is selected any more.
   *
   * @param forceClose leave action mode regardless of the selection
   */
  private void toggleMode(boolean forceClose) {
    // Enters the mode when something is selected and the mode is off. It leaves the mode when
    // forced, or when nothing is selected while in the mode; leaving also clears the adapter
    // selection.
    boolean hasCheckedItems = mNotesAdapter.getSelectedCount() > 0;

    if (hasCheckedItems && !mActionMode) {
      this.mActionMode = true;
      mNewNote.hide(false);
      mNoteActions.showMenuButton(true);
    } else if (forceClose || !hasCheckedItems && mActionMode) {
      this.mActionMode = false;
      mNewNote.show(true);
      mNoteActions.hideMenuButton(false);
      mNotesAdapter.removeSelection();
    }
  }

  /**
   * Re-evaluated without forcing, so deselecting the last item leaves action mode.
   */
  private void onListItemSelect(int position) {
    mNotesAdapter.toggleSelection(position);
    toggleMode(false);
  }

  @Override
  public boolean onBackPressed() {
    // Consumes back only to exit action mode; otherwise lets the host handle it.
    if (mActionMode) {
      toggleMode(true);
      return true;
    } else {
      return false;
    }
  }

  @OnClick(R.id.fab)
  public void onNewNoteClick() {
    getBaseActivity().switchContent(NewNoteFragment.newInstanceCreateNote(this.appId, this.eventId, this.taggableTarget));
  }

  @OnClick(R.id.note_share)
  protected void shareNotes() {
    // Selected ids are keyed by adapter position, so each index is checked against the selection
    // and the item at that position is cast to a note.
    List<Object> noteBriefcases = mNotesAdapter.getItems();
    SparseBooleanArray selectedItems = mNotesAdapter.getSelectedIds();

    ArrayList<NoteBriefcase> notebriefcases = new ArrayList<>();
    for (int i = 0; i < noteBriefcases.size(); i++) {
      if (selectedItems.get(i)) {
        notebriefcases.add((NoteBriefcase) noteBriefcases.get(i));
      }
    }

    IntentUtils.shareWith(getBaseActivity(), Utils.buildNotesShareText(getActivity(), notebriefcases));
  }

  @OnClick(R.id.note_delete)
  protected void deleteNotes() {
    // Does nothing when nothing is selected; Cancel keeps the selection and the mode, since
    // toggleMode(false) with items still selected changes nothing.
    if (mNotesAdapter.getSelectedCount() > 0) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

      alertDialog.setTitle(R.string.confirm_deletion)
        .setMessage(R.string.delete_notes_alert)
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> toggleMode(false))
        .setPositiveButton(R.string.delete, (dialog, which) -> {
          List<Object> noteBriefcases = mNotesAdapter.getItems();
          SparseBooleanArray selectedItems = mNotesAdapter.getSelectedIds();

          for (int i = 0; i < noteBriefcases.size(); i++) {
            if (selectedItems.get(i)) {
              NoteBriefcase noteBriefcase = (NoteBriefcase) noteBriefcases.get(i);
              // Notes are marked hidden and saved locally instead of being removed; the list
              // filter excludes hidden notes when the store emits again.
              noteBriefcase.hidden = noteBriefcase.hidden.withStatus(true);
              briefcaseHelper.saveLocal(noteBriefcase);
            }
          }

          // Forced close clears the selection, which would otherwise point at positions that are
          // no longer valid.
          toggleMode(true);
        });

      alertDialog.show();
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_notes;
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.notes);
  }

  @Override
  public boolean startInModalMode() {
    return true;
  }

  @Override
  public Observable<Integer> getCountsObservable() {
    // Exposes the subject only as an Observable, so callers cannot push counts into it.
    return countSubject.asObservable();
  }

  /**
   * Stores a Bookmarkable in a Bundle as a Parcelable, so any value passed to put must implement
   * Parcelable or the cast throws ClassCastException.
   */
  public static class BookmarkbleBundler {
    public Object get(String key, Bundle bundle) {
      return getBookmarkable(key, bundle);
    }

    public void put(String key, Object value, Bundle bundle) {
      this.put(key, (Bookmarkable) value, bundle);
    }

    public void put(String key, Bookmarkable bookmarkable, Bundle bundle) {
      bundle.putParcelable(key, (Parcelable) bookmarkable);
    }

    public Bookmarkable getBookmarkable(String key, Bundle bundle) {
      return bundle.getParcelable(key);
    }
  }

  /**
   * Immutable pair of a group heading and its notes; create returns the generated AutoValue
   * implementation.
   */
  public static abstract class NoteGroup {

    public abstract String name();

    public abstract List<NoteBriefcase> notes();

    public static NoteGroup create(String name, List<NoteBriefcase> notes) {
      return new AutoValue_NotesFragment_NoteGroup(name, notes);
    }
  }

}
