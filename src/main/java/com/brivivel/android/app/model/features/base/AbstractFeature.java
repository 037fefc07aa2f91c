/*
 * Holds the six values shared by features and returns them through the Feature accessors, so
 * subclasses only pass values up through the constructor. getPriority calls priority() rather than
 * reading the field, so a subclass that overrides priority() changes both. postParseValidate is a
 * no-op here, which subclasses may override.
 */
package com.brivivel.android.app.model.features.base;

import java.util.Map;

public abstract class AbstractFeature implements Feature {

    private final String id;
    private final String type;
    private final String name;
    private final String icon;
    private final String sorting;
    private final Map<String, Double> priority;

    /**
     * Values are stored exactly as given, with no null checks, so any accessor may return null.
     */
    protected AbstractFeature(String id, String type, String name, String icon, String sorting, Map<String, Double> priority) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.icon = icon;
        this.sorting = sorting;
        this.priority = priority;
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }

    @Override
    public String toString() {
        // Builds the text through the accessors rather than the fields, so overridden accessors
        // show up, and a null priority prints as "null".
        return "Feature{" +
                "name='" + name() + '\'' +
                ", icon='" + icon() + '\'' +
                ", sorting='" + sorting() + '\'' +
                ", type='" + type() + '\'' +
                ", priority=" + priority() +
                ", id='" + id() + '\'' +
                '}';
    }

    @Override
    public void postParseValidate() { }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String icon() {
        return icon;
    }

    @Override
    public String sorting() {
        return sorting;
    }

    @Override
    public Map<String, Double> priority() {
        return priority;
    }
}
