/*
 * Shows a list of FileItem entries in a white ListView, sorted by name. newInstance copies the
 * given list into the fragment's arguments bundle. onViewCreated reads that list back, sorts it
 * and hands it to a DocumentsAdapter together with the base activity's KeenHelper. mListView must
 * already be bound when onViewCreated runs.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.DocumentsAdapter;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentsFragment extends BaseAppFragment {

    /**
     * Bundle key that newInstance writes and onViewCreated reads, so both sides must use this same
     * constant.
     */
    private static final String PARAM_FILES = "SpeakersInSessionFragment.PARAM_FILES";
    @BindView(R.id.list)
    protected ListView mListView;

    public static DocumentsFragment newInstance(List<FileItem> files) {
        final Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type; a null list fails here in the ArrayList constructor.
        args.putParcelableArrayList(PARAM_FILES, new ArrayList<>(files));
        final DocumentsFragment fragment = new DocumentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_with_dividers;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<FileItem> files = getArguments().getParcelableArrayList(PARAM_FILES);
        if (files != null) {
            // Sorts in place, keyed on the lowercased name, so "Map" and "map" get equal keys; ""
            // is the fallback value passed to Utils.nullSafe.
            Collections.sort(files, Utils.compareBy(file ->
                    Utils.nullSafe(() -> file.name.toLowerCase(), "")));
        }

        DocumentsAdapter adapter = new DocumentsAdapter(getActivity(),
                    files, getBaseActivity().getKeenHelper());

        // The cache color hint matches the white background, so the ListView fills with the same
        // color while it scrolls.
        mListView.setPadding(0, 0, 0, 0);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setCacheColorHint(Color.WHITE);
        mListView.setAdapter(adapter);
    }
}
