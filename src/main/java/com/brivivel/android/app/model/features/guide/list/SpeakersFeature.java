/*
 * Models a speaker-list feature read from JSON and prepares its speakers for display in
 * postParseValidate. That pass sorts speakers() in place with a comparator built from sorting(),
 * stamps each speaker with this feature's id and name, and sorts each speaker's files. It then
 * matches each speaker's groupId against groups() to fill in groupName. The item, bookmark and
 * search accessors all hand out the same speakers() list that this pass changed.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SpeakersFeature implements
        Parcelable,
        BookmarkableFeature<Speaker>, GroupedFeature<Speaker>, HasItems<Speaker>, SearchableFeature<Speaker>,
        Feature {

    @JsonTypeName("feature-speakers")
    public static abstract class SimpleSpeakersFeature extends SpeakersFeature {

        /**
         * Gives the generated Jackson module empty lists as the defaults for groups and speakers,
         * so the setup loops below have a list to iterate.
         */
        public static Module jacksonModule() {
            return new $AutoValue_SpeakersFeature_SimpleSpeakersFeature.JacksonModule()
                    .setDefaultGroups(Collections.<Group>emptyList())
                    .setDefaultSpeakers(Collections.<Speaker>emptyList());
        }
    }

    @Override
    public void postParseValidate() {
        // Both passes write into the Speaker objects held by speakers(), so the speakers carry
        // feature and group data only after this has run.
        setupSpeakers();
        setupSpeakerGroups();
    }

    public abstract List<Speaker> speakers();

    public abstract List<Group> groups();

    private void setupSpeakers() {
        // Sorts in place, so every later reader of speakers(), including getItems, sees this
        // order; the comparator takes the sorting() value.
        Collections.sort(speakers(), new DataUtils.PriorityComparator(sorting()));

        for (Speaker speaker : speakers()) {
            speaker.featureId = id();
            speaker.featureName = name();
            // Files are optional: a null or empty list is skipped.
            if (speaker.files != null && !speaker.files.isEmpty()) {
                Collections.sort(speaker.files, new DataUtils.PriorityComparator());
            }
        }
    }

    private void setupSpeakerGroups() {
        Map<String, Group> groupsMap = new HashMap<>();

        for (Group group : groups()) {
            // If two groups share an id, the later one in groups() wins, because put overwrites
            // the earlier entry.
            groupsMap.put(group.id, group);
        }

        for (Speaker speaker : speakers()) {
            // A speaker with no groupId, or with an id that is not in groupsMap, keeps its current
            // groupName; for example groupId "g2" with only group "g1" defined leaves it
            // unchanged.
            if (speaker.groupId != null) {
                Group group = groupsMap.get(speaker.groupId);
                if (group != null) {
                    speaker.groupName = group.name;
                }
            }
        }
    }

    @Override
    public List<Speaker> getItems() {
        return speakers();
    }

    @Override
    public List<Speaker> getBookmarkableItems() {
        return speakers();
    }

    @Override
    public List<Speaker> getSearchableItems() {
        return speakers();
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String getGroupName(Speaker speaker) {
        return speaker.groupName;
    }

    @Override
    public boolean isGrouped() {
        // Only the exact string "group" turns grouping on; a null sorting() gives false because
        // equals is called on the literal.
        return "group".equals(sorting());
    }
}
