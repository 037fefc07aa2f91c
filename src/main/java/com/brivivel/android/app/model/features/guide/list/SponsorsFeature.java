/*
 * Models a sponsor-list feature read from JSON and prepares its sponsors for display in
 * postParseValidate. That pass sorts sponsors() in place by the sorting() setting, stamps each
 * sponsor with this feature's id and name, and sorts any attached files. It then matches each
 * sponsor's levelId against levels() and stores the level name in processedLevel, which
 * getGroupName returns. The item, bookmark and search accessors all return the same mutated
 * sponsors() list.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SponsorsFeature implements
        Parcelable,
        BookmarkableFeature<Sponsor>, GroupedFeature<Sponsor>, HasItems<Sponsor>,
        SearchableFeature<Sponsor>, Feature {

    @Override
    public void postParseValidate() {
        // Both steps write into the Sponsor objects themselves, so level names and feature ids
        // exist only after this call.
        setupSponsors();
        setupSponsorLevels();
    }

    public abstract List<Sponsor> sponsors();

    public abstract List<Group> levels();

    @JsonTypeName("feature-sponsors")
    public static abstract class SimpleSponsorsFeature extends SponsorsFeature {

        public static Module jacksonModule() {
            // Gives the generated Jackson module empty lists as the defaults for levels and
            // sponsors, so the loops in the setup methods have a list to walk.
            return new $AutoValue_SponsorsFeature_SimpleSponsorsFeature.JacksonModule()
                    .setDefaultLevels(Collections.<Group>emptyList())
                    .setDefaultSponsors(Collections.<Sponsor>emptyList());
        }
    }

    @Override
    public List<Sponsor> getItems() {
        return sponsors();
    }

    @Override
    public List<Sponsor> getBookmarkableItems() {
        return sponsors();
    }

    @Override
    public List<Sponsor> getSearchableItems() {
        return sponsors();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    private void setupSponsors() {
        // In-place sort: the order chosen here is the order every accessor below returns.
        Collections.sort(sponsors(), new DataUtils.PriorityComparator(sorting()));
        for (Sponsor sponsor : sponsors()) {
            sponsor.featureId = id();
            sponsor.featureName = name();
            // Null or empty file lists are skipped rather than sorted.
            if (sponsor.files != null && !sponsor.files.isEmpty()) {
                Collections.sort(sponsor.files, new DataUtils.PriorityComparator());
            }
        }
    }

    private void setupSponsorLevels() {
        Map<String, Group> levelsMap = new HashMap<>();

        for (Group level : levels()) {
            // Levels with a duplicate id overwrite earlier ones, so the last level with that id
            // supplies the name.
            levelsMap.put(level.id, level);
        }

        for (Sponsor sponsor : sponsors()) {
            // A sponsor whose levelId is null or names no known level keeps its previous
            // processedLevel; for example levelId "gold" with only level "silver" defined changes
            // nothing.
            if (sponsor.levelId != null) {
                Group level = levelsMap.get(sponsor.levelId);
                if (level != null) {
                    sponsor.processedLevel = level.name;
                }
            }
        }
    }

    @Override
    public String getGroupName(Sponsor sponsor) {
        return sponsor.processedLevel;
    }

    @Override
    public boolean isGrouped() {
        // Grouping is on only when sorting() is exactly "level"; a null sorting() yields false.
        return "level".equals(sorting());
    }
}
