/*
 * Renders String items as section headers: each header view is inflated from the layout resource
 * given at construction, and its text is set to the string itself. The public create and bind
 * methods do the same work as the protected overrides, which simply delegate to them, so other
 * code can build and fill these holders directly.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SectionHeaderDelegate extends BaseGuideDelegate<String, SectionHeaderDelegate.SectionHeaderViewHolder> {
    private final Context context;
    /**
     * Layout resource for each header; its root view must be a TextView, because the view holder
     * casts the root.
     */
    private final int layoutRes;

    public static SectionHeaderDelegate create(Context context, int layoutRes) {
        return new SectionHeaderDelegate(context, layoutRes);
    }

    public SectionHeaderDelegate(Context context, int layoutRes) {
        super(String.class);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        SectionHeaderViewHolder viewHolder = new SectionHeaderViewHolder(view);
        return viewHolder;
    }

    public void bindSectionHeaderViewHolder(SectionHeaderViewHolder holder, String item) {
        holder.textView.setText(item);
    }

    @Override
    protected void bindItem(SectionHeaderViewHolder holder, String item, int adapterPosition) {
        bindSectionHeader(holder, item, adapterPosition);
    }

    protected void bindSectionHeader(SectionHeaderViewHolder holder, String item, int position) {
        bindSectionHeaderViewHolder(holder, item);
    }

    @Override
    protected SectionHeaderViewHolder createViewHolder(ViewGroup parent) {
        return createSectionHeaderViewHolder(parent);
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // Casts the row's root view; a layout whose root is not a TextView throws
            // ClassCastException here.
            textView = (TextView) itemView;
        }
    }
}
