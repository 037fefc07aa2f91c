/*
 * Lets the user pick an attendee to mention by typing after an "@", then returns either the chosen
 * attendee or the raw typed text to the target fragment through onActivityResult. Typed text is
 * debounced and handed to the presenter, which answers through the View methods here. The
 * presenter is attached in onStart and detached in onStop, so it is linked to this view only
 * between those calls. An optional edit string is appended after the "@", and its presence comes
 * back as RESULT_IS_EDITED.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.MentionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MentionsFragment extends BaseAppFragment implements MentionAttendeesPresenter.View, AppStageInjectable {

    /**
     * Extra keys of the result Intent passed to the target fragment.
     */
    public static final String RESULT_TEXT        = "MentionsFragment.RESULT_TEXT";
    public static final String RESULT_IS_EDITED   = "MentionsFragment.RESULT_IS_EDITED";
    public static final String RESULT_IS_ATTENEE  = "MentionsFragment.RESULT_IS_ATTENEE";
    public static final String RESULT_ATTENDEE_ID = "MentionsFragment.RESULT_ATTENDEE_ID";

    private static final String PARAM_TITLE = "MentionsFragment.PARAM_TITLE";
    private static final String PARAM_EDIT  = "MentionsFragment.PARAM_EDIT";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mention)
    EditText mention;

    MentionAttendeesPresenter presenter;

    private MentionsAdapter mentionsAdapter;

    public static MentionsFragment newInstance(String title) {
        return newInstance(title, null);
    }

    /**
     * A null or empty edit is not stored, so the fragment acts as a fresh mention and
     * RESULT_IS_EDITED comes back false.
     */
    public static MentionsFragment newInstance(String title, String edit) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TITLE, title);
        if(!TextUtils.isEmpty(edit)) {
            bundle.putString(PARAM_EDIT, edit);
        }
        MentionsFragment fragment = new MentionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mentions;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showAttendees(List<AttendeeStripped> attendees) {
        // No matches while the text ends with a space ends the mention: the typed text is returned
        // as plain text. The adapter is still swapped afterwards.
        if(attendees.isEmpty() && mention.getText().toString().endsWith(" ")){
            exit();
        }
        mentionsAdapter.swap(attendees);
    }

    @Override
    public void setAttendeesSettings(HubSettings attendeesSettings) {
        mentionsAdapter.setProfileFieldsVisibility(
                attendeesSettings.hideProfileCompany,
                attendeesSettings.hideProfilePosition);
    }

    @Override
    public void mentionAttendee(AttendeeStripped attendee) {
        // The result for a picked attendee carries name, id and the attendee flag. It is delivered
        // straight to getTargetFragment, so whoever opens this fragment must have set a target.
        Intent data = new Intent();
        data.putExtra(RESULT_TEXT, attendee.getName());
        data.putExtra(RESULT_IS_ATTENEE, true);
        data.putExtra(RESULT_ATTENDEE_ID, attendee.getId());
        data.putExtra(RESULT_IS_EDITED, getArguments() != null && getArguments().containsKey(PARAM_EDIT));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        closeFragment();
    }

    @Override
    public void showLoadingError() {
        Toast.makeText(getActivity(), "Mention load error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeView() {
        exit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text is set before subscribing, so the first emission already carries "@". The edit
        // appended below reaches the presenter through the same stream.
        mention.setText("@");
        mentionsAdapter = new MentionsAdapter(getActivity());
        mentionsAdapter.setOnItemClickListener(attendee -> {
            presenter.attendeeClicked(attendee);
        });
        recyclerView.setAdapter(mentionsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider_guide_list)));

        // debounce waits for 100 ms without changes, and distinctUntilChanged skips text equal to
        // the previous value, so each pause triggers at most one load. debounce emits off the main
        // thread, hence observeOn before calling the presenter.
        addOnDestroyViewSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChanges(mention)
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    presenter.loadAttendee(s);
                })
        );

        if (getArguments() != null && getArguments().containsKey(PARAM_EDIT)) {
            mention.getText().append(getArguments().getString(PARAM_EDIT));
        }

        // Posted so that focus and caret placement run after layout. The caret moves to the end,
        // past any appended edit text.
        mention.post(() -> {
            mention.requestFocus();
            mention.setSelection(mention.getText().length());
        });
    }

    @Override
    protected boolean shouldHideKeyboardOnPause() {
        return false;
    }

    /**
     * Returns the typed text with no attendee flag or id. RESULT_IS_ATTENEE is absent, which tells
     * the caller it is plain text.
     */
    public void exit(){
        Intent data = new Intent();
        data.putExtra(RESULT_TEXT, mention.getText().toString());
        data.putExtra(RESULT_IS_EDITED, getArguments() != null && getArguments().containsKey(PARAM_EDIT));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        closeFragment();
    }

    /**
     * Exit goes through the presenter, which may call closeView and thus exit.
     */
    @OnClick(R.id.exit)
    public void onExitClick() {
        presenter.closeClicked();
    }

    @Override
    public String getTitle(Context context) {
        // Relies on the arguments set by newInstance. A fragment created without arguments throws
        // here.
        return getArguments().getString(PARAM_TITLE);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
