/*
 * One news feed page: the pager reads the title and priority, and getArgs feeds the query fragment
 * of the page.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

/**
 * RSS feed of the news feature, one page of the pager.
 */
public class Feed implements PagenableItem {

    public String type;

    public String id;

    public String title;

    /**
     * Feed url, loaded through the backend (rss.fetchFeed).
     */
    public String url;

    public Map<String, Double> priority;

    @Override
    public String getPageTitle(Context context) {
        return title;
    }

    @Override
    public Bundle getArgs() {
        // The Bundle is sized for its three entries. The url is passed as the query argument,
        // alongside the id and type, under the literal BaseQueryFragment key strings.
        Bundle argsBundle = new Bundle(3);
        argsBundle.putString("BaseQueryFragment.PARAM_ARG", url);
        argsBundle.putString("BaseQueryFragment.PARAM_ID", id);
        argsBundle.putString("BaseQueryFragment.PARAM_TYPE", type);
        return argsBundle;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "Feed{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
