/*
 * Renders AboutSection items as single-text rows by inflating adapter_item_about and putting the
 * item's title into it. BaseGuideDelegate claims list positions holding an AboutSection, and its
 * bind path calls bindItem, which hands off to bindSection so that a subclass can change only the
 * binding.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.AboutSection;

public class AboutSectionDelegate extends BaseGuideDelegate<AboutSection, AboutSectionDelegate.AboutSectionViewHolder> {
    private final Context context;

    public static AboutSectionDelegate create(Context context) {
        return new AboutSectionDelegate(context);
    }

    public AboutSectionDelegate(Context context) {
        super(AboutSection.class);
        this.context = context;
    }

    @Override
    protected void bindItem(AboutSectionViewHolder viewHolder, AboutSection item, int position) {
        bindSection(viewHolder, item, position);
    }

    protected void bindSection(AboutSectionViewHolder viewHolder, AboutSection item, int position) {
        viewHolder.titleView.setText(item.title);
    }

    @Override
    protected AboutSectionViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed so the inflated row gets the RecyclerView's layout params, but
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new AboutSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_about, parent, false));
    }

    static class AboutSectionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        AboutSectionViewHolder(View itemView) {
            super(itemView);
            // The inflated root view is cast directly, so adapter_item_about must have a TextView
            // as its root or construction throws ClassCastException.
            this.titleView = (TextView) itemView;
        }
    }
}
