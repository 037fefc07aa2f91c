/*
 * Implements AttendeeActions by wrapping each method's arguments into an Action whose type is the
 * matching constant. The arguments keep the order they were given in, so the reducer and the epics
 * can read them back by index with getValue.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.yheriatovych.reductor.Action;
import com.github.andrewoma.dexx.collection.List;

public final class Attendees$AttendeeActions_AutoImpl implements Attendees.AttendeeActions {
  @Override
  public Action updated(List<Attendee> attendees, String cursor) {
    // Index 0 is the list and index 1 the cursor, as AtendeesReducerImpl and the cache epic
    // expect.
    return Action.create(UPDATED, attendees, cursor);
  }

  @Override
  public Action reload() {
    return Action.create(RELOAD);
  }

  @Override
  public Action loadMore() {
    return Action.create(LOAD_MORE);
  }

  @Override
  public Action setSorting(AttendeesConfig.Sorting sorting) {
    return Action.create(SET_SORTING, sorting);
  }

  @Override
  public Action setSelection(Attendees.Selection selection) {
    return Action.create(SET_SELECTION, selection);
  }

  @Override
  public Action reloadError(Throwable error) {
    return Action.create(RELOAD_ERROR, error);
  }

  @Override
  public Action loadMoreError(Throwable error) {
    return Action.create(LOAD_MORE_ERROR, error);
  }

  @Override
  public Action restore(List<Attendee> attendees, String cursor, AttendeesConfig.Sorting sorting,
      AttendeeAvailableFilters availableFilters) {
    // Four payload values, read back by the reducer at indexes 0 to 3 in exactly this order.
    return Action.create(RESTORE_FROM_CACHE, attendees, cursor, sorting, availableFilters);
  }

  @Override
  public Action filtersLoaded(AttendeeAvailableFilters filters) {
    return Action.create(FILTERS_LOADED, filters);
  }
}
