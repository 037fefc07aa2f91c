/*
 * Empty class that declares no fields or methods of its own.
 */
package com.brivivel.android.app.dagger;

public class EventsEpicsModule {
}
