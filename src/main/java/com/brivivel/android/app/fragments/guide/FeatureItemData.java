/*
 * Holds one detail-screen item together with its attached booths, feature id and feature type, and
 * serves them through the ItemData accessors with value-based equality. The constructor rejects
 * any null argument, so equals, hashCode and toString can use every field without null checks.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.features.items.Booth;

import java.util.List;

final class FeatureItemData<T extends Identifiable> extends BaseDetailsFragment.ItemData<T> {
    private final T itemValue;
    private final List<Booth> boothList;
    private final String featureIdValue;
    private final String featureTypeValue;

    FeatureItemData(T item, List<Booth> boothList, String featureId, String featureType) {
        if (item == null) {
            throw new NullPointerException("Null item");
        }
        this.itemValue = item;
        if (boothList == null) {
            throw new NullPointerException("Null attachedBoothes");
        }
        this.boothList = boothList;
        if (featureId == null) {
            throw new NullPointerException("Null featureId");
        }
        this.featureIdValue = featureId;
        if (featureType == null) {
            throw new NullPointerException("Null featureType");
        }
        this.featureTypeValue = featureType;
    }

    @Override
    public T item() {
        return itemValue;
    }

    @Override
    public List<Booth> attachedBoothes() {
        // Returns the list reference given to the constructor, so later changes the caller makes
        // to that list show up here and alter equals and hashCode results.
        return boothList;
    }

    @Override
    public String featureId() {
        return featureIdValue;
    }

    @Override
    public String featureType() {
        return featureTypeValue;
    }

    @Override
    public String toString() {
        return "ItemData{"
                + "item=" + itemValue + ", "
                + "attachedBoothes=" + boothList + ", "
                + "featureId=" + featureIdValue + ", "
                + "featureType=" + featureTypeValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the other object's accessors, so an instance of any other ItemData
        // subclass holding equal values also counts as equal.
        if (o instanceof BaseDetailsFragment.ItemData) {
            BaseDetailsFragment.ItemData that = (BaseDetailsFragment.ItemData) o;
            return (this.itemValue.equals(that.item()))
                    && (this.boothList.equals(that.attachedBoothes()))
                    && (this.featureIdValue.equals(that.featureId()))
                    && (this.featureTypeValue.equals(that.featureType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them: multiply by 1000003, then XOR
        // the next field's hash. For example, h becomes 1000003 before the item hash is XORed in.
        // Int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= itemValue.hashCode();
        h *= 1000003;
        h ^= boothList.hashCode();
        h *= 1000003;
        h ^= featureIdValue.hashCode();
        h *= 1000003;
        h ^= featureTypeValue.hashCode();
        return h;
    }
}
