/*
 * Holds the supplied header view unchanged. It carries no data, so any attempt to bind data
 * throws.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;

public class HeaderViewHolder extends AbstractNavigationViewHolder<Void> {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Void data) {
        throw new UnsupportedOperationException("Data binding is unsupported for header views.");
    }
}
