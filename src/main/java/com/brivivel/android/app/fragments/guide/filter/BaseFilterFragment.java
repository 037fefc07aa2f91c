/*
 * Serves as the base screen for filter fragments: it wraps a subclass's content in a shared layout
 * with apply and reset buttons and returns the chosen filter to the calling activity. onCreateView
 * inflates the base layout, swaps the subclass layout into its stub, and then binds the views.
 * onViewCreated lets the subclass fill its views from the filter and then sets the apply label.
 * Reset clears the filter and repeats that setup, while apply sends the filter back as the
 * activity's result.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.widget.BrivivelButton;

public abstract class BaseFilterFragment<T extends FilterData> extends BaseAppFragment {

    /**
     * Extra key under which the filter travels in the result intent, read by the caller after
     * RESULT_OK.
     */
    public static final String RESULT_FILTER = "filter";

    @BindView(R.id.apply_button)
    BrivivelButton mApplyButton;

    protected abstract int getContentLayoutResId();
    protected abstract void setupFilterViews();
    protected abstract int getResultCount();

    /**
     * reset clears the returned object and then relies on later calls seeing that change, so this
     * should return the same instance each time.
     */
    protected abstract T getFilter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_base, container, false);

        // the subclass content is inflated into the stub of the base layout
        ViewStub stubContent = (ViewStub) ButterKnife.findById(view, R.id.content_stub);
        stubContent.setLayoutResource(getContentLayoutResId());
        stubContent.inflate();

        // Binding comes after the stub is inflated so that views in the subclass layout are found
        // too.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupFilterViews();
        updateApplyButton();
    }

    @OnClick(R.id.apply_button) protected void showResults() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_FILTER, getFilter());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    @OnClick(R.id.reset_button) protected void reset() {
        getFilter().clear();
        setupFilterViews();
        updateApplyButton();
    }

    protected void updateApplyButton() {
        // With an empty filter the button reads "show all"; otherwise the result count both picks
        // the plural form and fills its number, so a count of 1 gives the singular text and 5 the
        // plural.
        if (getFilter().isEmpty()) {
            mApplyButton.setText(getString(R.string.show_all));
        } else {
            mApplyButton.setText(getResources().getQuantityString(
                    R.plurals.show_d_results,
                    getResultCount(),
                    getResultCount()));
        }
    }

}
