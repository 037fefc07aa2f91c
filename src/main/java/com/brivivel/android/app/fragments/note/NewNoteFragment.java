/*
 * Edits a note's text and its single tag and stores it through the injected BriefcaseHelper.
 * onCreate injects the dependencies for the event named in the arguments and restores the tag. In
 * onViewCreated a new note shows its tag at once; with a note id, the screen waits for the first
 * briefcase list, takes the matching note and its target, then shows them. The add-tag link opens
 * AddTagFragment as a target fragment, and onActivityResult takes back the chosen item. saveNote
 * either updates the loaded note in place or builds a new one, then closes the screen.
 */
package com.brivivel.android.app.fragments.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.note.TagsHelper;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Writes a note: a new one, optionally tagged with the item it is about (a session, speaker,
 * attendee...), or an existing one for editing. Notes are {@link NoteBriefcase}s of the event,
 * as {@link ViewNoteFragment} and {@link NotesFragment} read them.
 */
public class NewNoteFragment extends BaseAppFragment {

    /**
     * Argument keys. The app and event ids pick the injection component, target is the item a new
     * note is tagged with, and a note id switches to edit mode.
     */
    private static final String ARG_APP_ID = "appId";
    private static final String ARG_EVENT_ID = "eventId";
    private static final String ARG_TARGET = "target";
    private static final String ARG_NOTE_ID = "noteId";

    /**
     * Holds the tag chosen on this screen so that it outlives a recreation, taking precedence over
     * the original arguments.
     */
    private static final String STATE_TARGET = "NewNoteFragment.target";

    /**
     * Request code matched in onActivityResult to recognise the AddTagFragment result.
     */
    private static final int REQUEST_TAG = 3310;

    // injected
    @BriefcaseEventId
    String briefcaseEventId;

    /**
     * Both the source of the note being edited and the place where a saved note is written.
     */
    BriefcaseHelper briefcaseHelper;

    /**
     * The current colours are read with getState when the view and the menu are built; the cursor
     * is not observed for changes.
     */
    Cursor<AppearanceSettings.Colors> appColors;

    @BindView(R.id.note_text)
    EditText mNoteText;

    @BindView(R.id.note_tag)
    ViewGroup mNoteTagContainer;

    @BindView(R.id.add_tag)
    TextView mAddTag;

    /**
     * Set only from the arguments. Non-null means an existing note is edited, which also selects
     * the title.
     */
    private String noteId;

    /**
     * Item the note is tagged with, or null. It comes from the arguments, saved state, the loaded
     * note or the AddTagFragment result, whichever set it last.
     */
    private Bookmarkable target;

    /**
     * Null until the briefcase lookup emits, and null throughout for a new note.
     */
    private NoteBriefcase editedNote;

    /**
     * The target must be Parcelable to go into the Bundle. A null target leaves the key out, so
     * the note starts untagged.
     */
    public static NewNoteFragment newInstanceCreateNote(String appId, String eventId, Bookmarkable target) {
        final Bundle args = new Bundle();
        args.putString(ARG_APP_ID, appId);
        args.putString(ARG_EVENT_ID, eventId);
        if (target != null) {
            args.putParcelable(ARG_TARGET, (Parcelable) target);
        }
        return newInstance(args);
    }

    /**
     * The app and event ids come from the activity, so the note is looked up in the activity's own
     * event.
     */
    public static NewNoteFragment newInstanceEditNote(BaseAppActivity activity, String noteId) {
        final Bundle args = new Bundle();
        args.putString(ARG_APP_ID, activity.appId);
        args.putString(ARG_EVENT_ID, activity.eventId);
        args.putString(ARG_NOTE_ID, noteId);
        return newInstance(args);
    }

    private static NewNoteFragment newInstance(Bundle args) {
        final NewNoteFragment fragment = new NewNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        // the note belongs to the event of the arguments, which need not be the activity's one
        BaseBrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(args.getString(ARG_APP_ID), args.getString(ARG_EVENT_ID))
                .inject(this);

        noteId = args.getString(ARG_NOTE_ID);
        // Saved state wins only when it actually holds a target, so after a recreation the item
        // picked in AddTagFragment is kept.
        target = savedInstanceState != null && savedInstanceState.containsKey(STATE_TARGET)
                ? savedInstanceState.getParcelable(STATE_TARGET)
                : args.getParcelable(ARG_TARGET);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_note;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The add-tag link uses the app's background colour as its text colour.
        mAddTag.setTextColor(appColors.getState().background());

        if (noteId != null) {
            // Only the first emitted briefcase list is searched. first with a predicate ends in an
            // error when no NoteBriefcase has the id, and that error takes the branch that closes
            // the screen.
            addOnDestroyViewSubscription(briefcaseHelper.getBriefcaseObservable()
                    .first()
                    .flatMap(briefcases -> Observable.from(briefcases)
                            .ofType(NoteBriefcase.class)
                            .first(note -> note.id.equals(noteId)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(note -> {
                        editedNote = note;
                        // The edited note's own target replaces whatever onCreate restored, so
                        // editing cannot change the tag, and showTag keeps the add-tag link
                        // hidden.
                        target = note.getTarget();
                        // After a recreation the EditText restores its own content, so the stored
                        // text is only filled in the first time and unsaved edits are kept; the
                        // cursor moves to the end.
                        if (savedInstanceState == null) {
                            mNoteText.setText(note.attrs.text);
                            mNoteText.setSelection(mNoteText.length());
                        }
                        showTag();
                    }, error -> {
                        timber.log.Timber.e(error, "Unable to find the note %s", noteId);
                        // A note that cannot be found closes the screen instead of leaving an
                        // empty editor open.
                        closeFragment();
                    }));
        } else {
            // For a new note the tag is already known from the arguments or saved state.
            showTag();
        }

        Utils.requestFocusAndKeyboard(mNoteText);
    }

    private void showTag() {
        // The container is rebuilt from scratch because showTag runs again each time the target
        // changes.
        mNoteTagContainer.removeAllViews();
        if (target != null) {
            mNoteTagContainer.addView(TagsHelper.createTagView(target, mNoteTagContainer));
            mNoteTagContainer.setVisibility(View.VISIBLE);
        } else {
            mNoteTagContainer.setVisibility(View.GONE);
        }
        // only a new note without an item can be tagged here
        mAddTag.setVisibility(target == null && editedNote == null && noteId == null ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.add_tag)
    void onAddTagClick() {
        final AddTagFragment fragment = new AddTagFragment();
        // Setting this fragment as target with REQUEST_TAG is what routes AddTagFragment's result
        // to onActivityResult here.
        fragment.setTargetFragment(this, REQUEST_TAG);
        // shown in this activity, so that the result comes back to this fragment
        getBaseActivity().switchInnerFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the current tag unchanged.
        if (requestCode == REQUEST_TAG && resultCode == Activity.RESULT_OK && data != null) {
            target = data.getParcelableExtra(AddTagFragment.RESULT_TAG);
            // A result that arrives while the view is gone is still kept in target; onViewCreated
            // then shows it for a new note.
            if (getView() != null) {
                showTag();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // instanceof also excludes null, so an untagged note stores nothing and the arguments
        // decide after a recreation.
        if (target instanceof Parcelable) {
            outState.putParcelable(STATE_TARGET, (Parcelable) target);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_save, menu);
        MenuTint.colorIcons(getActivity(), menu, appColors.getState().foreground());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        // The submit item of menu_save triggers the save.
        if (item.getItemId() == R.id.submit) {
            saveNote();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void saveNote() {
        // Trimming makes whitespace-only text count as empty; such text is refused with an error
        // shown on the field.
        final String text = mNoteText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            mNoteText.setError(getString(R.string.note_is_empty));
            Utils.requestFocusAndKeyboard(mNoteText);
            return;
        }

        final NoteBriefcase note;
        if (editedNote != null) {
            // Editing changes the loaded note object itself. The timestamp is in whole seconds,
            // for example 1,234,567 ms becomes 1,234.
            note = editedNote;
            note.attrs.text = text;
            note.timestamp = System.currentTimeMillis() / 1000;
        } else {
            // A new note gets the injected briefcase event id and the current target.
            note = new NoteBriefcase(briefcaseEventId, text, target, true);
            if (target == null) {
                // Without a target the tag list is set explicitly to an empty list.
                note.attrs.tags = Collections.emptyList();
            }
        }
        // The keyboard is hidden before the fragment closes.
        briefcaseHelper.saveLocal(note);

        Utils.hideKeyboard(getActivity(), mNoteText);
        closeFragment();
    }

    @Override
    public String getTitle(Context context) {
        // Chooses the title by mode: edit when a note id was given, add otherwise.
        return context.getString(noteId != null ? R.string.edit_note : R.string.add_note);
    }
}
