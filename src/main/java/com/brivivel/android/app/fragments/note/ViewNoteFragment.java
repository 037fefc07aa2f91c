/*
 * Shows a single note, found by noteId among the briefcases emitted by the activity's briefcase
 * helper, with its time, its text and a tag for the item it is attached to. noteId and
 * canOpenFeatureItem come from the arguments that ViewNoteFragmentBuilder writes. mNoteBriefcase
 * is set only when a matching note arrives, and the share action reads it. Tapping the tag, when
 * allowed, opens the attendee or feature item through the content switcher; guide items and places
 * also report a view. The options menu offers edit and share, with icons tinted in the app's
 * accent color.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.note.TagsHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;

import java.util.Arrays;

import org.threeten.bp.LocalDateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ViewNoteFragment extends BaseAppFragment
        implements AppStageInjectable
{
    // fragment arguments, set by ViewNoteFragmentBuilder
    String noteId;

    /**
     * When false, the tag is still shown but gets no click listener.
     */
    boolean canOpenFeatureItem;

    @BindView(R.id.note_time) TextView mNoteTime;
    @BindView(R.id.note_text) TextView mNoteText;
    @BindView(R.id.note_tag) ViewGroup mNoteTagContainer;

    // injected
    @AppId String appId;
    /**
     * Read only when the tag is tapped, to find the current Attendee whose id matches the note's
     * target.
     */
    com.yheriatovych.reductor.Cursor<Attendees.State> attendeesCursor;
    KeenHelper keenHelper;

    /**
     * Null until the subscription delivers a matching note.
     */
    private NoteBriefcase mNoteBriefcase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the edit and share items appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_view_note;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emitted briefcase list is flattened, filtered to NoteBriefcase and reduced to the
        // first note whose id equals noteId. If no note matches, first(predicate) errors, and the
        // error handler closes the fragment. Results are observed on the main thread because the
        // handler updates views.
        addOnDestroyViewSubscription(
                getBaseActivity().getBriefcaseHelper().getBriefcaseObservable()
                .flatMap(briefcases ->
                        Observable.from(briefcases)
                        .ofType(NoteBriefcase.class)
                        .first(note -> note.id.equals(noteId))
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        noteBriefcase -> {
                            mNoteBriefcase = noteBriefcase;
                            LocalDateTime dateTime = Utils.getDateTimeFromTimestamp(noteBriefcase.timestamp);
                            String timeText = Utils.formatLocalDateTime(getBaseActivity(), dateTime);
                            mNoteTime.setText(timeText);
                            mNoteText.setText(noteBriefcase.attrs.text);
                            // A note with no target gets no tag view.
                            Bookmarkable bookmarkable = noteBriefcase.getTarget();
                            if(bookmarkable != null) {
                                View tagView = TagsHelper.createTagView(bookmarkable, mNoteTagContainer);
                                if(canOpenFeatureItem) {
                                    // The listener captures this emission's noteBriefcase and
                                    // bookmarkable.
                                    tagView.setOnClickListener(v -> {
                                        String eventId = noteBriefcase.getEventId();
                                        if (bookmarkable instanceof Attendee) {
                                            // An attendee target navigates through the matching
                                            // entry of the current attendees state rather than
                                            // through the bookmark object itself. If no id
                                            // matches, the tap does nothing.
                                            for (Attendee attendee : attendeesCursor.getState().attendees()) {
                                                if (attendee.getId().equals(bookmarkable.getId())) {
                                                    contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee));
                                                    return;
                                                }
                                            }
                                        } else if (Utils.getFeauteClass(bookmarkable) != null) {
                                            if (!appId.equals(eventId) && ("s_" + appId).equals(eventId)) {
                                                // nothing special is done for session events
                                            }
                                            NavigationParams navigationParams = NavigationParams.fromObjectItem(bookmarkable);
                                            if (navigationParams != null) {
                                                // Only GuideItem and Place report object details,
                                                // with "notes" as the source. Other target types
                                                // navigate without a report.
                                                if (bookmarkable instanceof GuideItem) {
                                                    GuideItem item = (GuideItem) bookmarkable;
                                                    keenHelper.reportObjectDetails(item.getFeatureId(), item.getType(), item.getId(), null, "notes");
                                                } else if (bookmarkable instanceof Place) {
                                                    Place item = (Place) bookmarkable;
                                                    keenHelper.reportObjectDetails(item.featureId, item.type, item.id, null, "notes");
                                                }
                                                contentSwitcher().switchContent(navigationParams.contentType(), navigationParams.contentParams());
                                            }
                                        }
                                    });
                                }
                                mNoteTagContainer.addView(tagView);
                            }
                        },
                        throwable -> {
                            timber.log.Timber.e(throwable, "View note error");
                            closeFragment();
                        }
                ));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_share, menu);
        // Blocks for the first saved color pair so the icons are tinted as soon as the menu is
        // inflated. The pair's second value is the accent color.
        Pair<Integer, Integer> savedApplicationColors = getBaseActivity().getHoustonProvider().getSavedApplicationColors().toBlocking().first();
        int accentColor = savedApplicationColors.second;
        MenuTint.colorIcons(getActivity(), menu, accentColor);
        // Re-tints the same menu each time the application colors change, for as long as the
        // view's subscriptions last.
        addOnDestroyViewSubscription(getBaseActivity().getHoustonProvider().getApplicationColors().subscribe(baseApplicationColors -> {
            MenuTint.colorIcons(getBaseActivity(), menu, baseApplicationColors.second);
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.menu_share) {
            // Shares only this note, wrapped as a one-element list for the shared notes formatter.
            String notesText = Utils.buildNotesShareText(getActivity(), Arrays.asList(mNoteBriefcase));
            IntentUtils.shareWith(getBaseActivity(), notesText);
            result = true;
        } else if(item.getItemId() == R.id.menu_edit) {
            // The editor is opened with the note id, not with the loaded mNoteBriefcase, so it
            // works from the id.
            getBaseActivity().switchContent(NewNoteFragment.newInstanceEditNote(getBaseActivity(), noteId));
            result = true;
        } else {
            // Items other than share and edit are left to the base fragment.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.note);
    }

    @Override
    public void injectMembers(AppStageComponent componentAppStage) {
        componentAppStage.inject(this);
    }
}
