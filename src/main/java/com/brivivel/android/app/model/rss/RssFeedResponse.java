/*
 * Holds one RssFeed in its feed field, as the wrapper around a feed result.
 */
package com.brivivel.android.app.model.rss;

public class RssFeedResponse {
    public RssFeed feed;
}
