/*
 * One batch of identifiable items together with a cursor string.
 */
package com.brivivel.android.app.data;

import java.util.List;

public interface Streamable<T extends Identifiable> {
    List<T> getItems();

    String getCursor();
}
