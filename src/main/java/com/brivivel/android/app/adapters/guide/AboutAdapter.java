package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.a.a.b_2;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.delegates.AboutSectionDelegate;
import com.brivivel.android.app.model.features.items.AboutSection;

import java.util.List;

public class AboutAdapter extends ListRecyclerViewAdapter<AboutSection, RecyclerView.ViewHolder> {

    private final b_2 adapterDelegatesManager;
    private final AboutSectionDelegate aboutSectionDelegate;

    public AboutAdapter(Context context) {
        aboutSectionDelegate = new AboutSectionDelegate(context);
        adapterDelegatesManager = new b_2()
                .a(aboutSectionDelegate);
    }

    public AboutAdapter(Context context, List<AboutSection> aboutSections) {
        this(context);
        swap(aboutSections);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegatesManager.a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapterDelegatesManager.a(getItems(), position, holder);
    }

    public void setOnClicklListener(rx.functions.Action1<AboutSection> listener) {
        aboutSectionDelegate.setClickListener(listener);
    }
}
