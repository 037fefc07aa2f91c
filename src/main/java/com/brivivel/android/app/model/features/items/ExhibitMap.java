/*
 * An exhibit map page item. It carries a photo, an about text used as the page title, and a
 * priority map. getArgs packs the photo's crop URL, the id and the type into a Bundle for the
 * page's query fragment.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Bundle;

import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.utils.Utils;

import java.util.Map;

public class ExhibitMap implements PagenableItem {

    public String type;

    /**
     * Item unique id.
     */
    public String id;

    public Image photo;

    public String about;

    public Map<String, Double> priority;

    @Override
    public String getPageTitle(Context context) {
        // The about text doubles as the page title; the context is not used.
        return about;
    }

    @Override
    public Bundle getArgs() {
        // The capacity of 3 matches the three entries put below.
        Bundle argsBundle = new Bundle(3);
        // The key strings are literals, so the fragment reading them must use exactly these names.
        // The photo.origin.cropUrl chain is evaluated inside Utils.nullSafe because photo or its
        // origin may be absent.
        argsBundle.putString("BaseQueryFragment.PARAM_ARG", Utils.nullSafe(() -> photo.origin.cropUrl));
        argsBundle.putString("BaseQueryFragment.PARAM_ID", id);
        argsBundle.putString("BaseQueryFragment.PARAM_TYPE", type);
        return argsBundle;
    }

    @Override
    public String toString() {
        return "ExhibitMap{" +
                "photo='" + photo + '\'' +
                ", about='" + about + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }
}
