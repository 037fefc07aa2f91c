/*
 * Plain data holder for a url string and an openExternal flag, with no behaviour of its own.
 */
package com.brivivel.android.app.model.features.items;

public class WebViewItem {

    public String url;
    public boolean openExternal;
}
