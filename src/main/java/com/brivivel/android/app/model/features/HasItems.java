/*
 * Marks a type that can return its items as a list.
 */
package com.brivivel.android.app.model.features;

import java.util.List;

public interface HasItems<T> {

    List<T> getItems();
}
