/*
 * Contract for objects that expose a string identifier through getId.
 */
package com.brivivel.android.app.data;

public interface Identifiable {
    String getId();
}
