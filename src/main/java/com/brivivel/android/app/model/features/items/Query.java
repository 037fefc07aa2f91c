/*
 * One page of the Twitter feature's pager: it supplies the tab title, the argument bundle for the
 * page's fragment and the priority map used to rank the page.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

/**
 * Twitter search query of the twitter feature, one page of the pager.
 */
public class Query implements PagenableItem {

    public String type;

    public String id;

    public String title;

    /**
     * Twitter search query (hashtag, account, ...).
     */
    public String query;

    public Map<String, Double> priority;

    @Override
    public String getPageTitle(Context context) {
        // A null or empty title falls back to the raw query, so a query "#android" with no title
        // is shown as "#android".
        return TextUtils.isEmpty(title) ? query : title;
    }

    @Override
    public Bundle getArgs() {
        // Capacity 3 matches the three strings put below. The keys are literal strings, and the
        // receiving fragment must look them up by the same text.
        Bundle argsBundle = new Bundle(3);
        argsBundle.putString("BaseQueryFragment.PARAM_ARG", query);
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
        return "Query{" +
                "query='" + query + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
