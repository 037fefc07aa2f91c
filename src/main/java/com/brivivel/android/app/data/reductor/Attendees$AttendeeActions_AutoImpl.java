package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.f.a.a_2;
import com.github.a.a.a.j;

public final class Attendees$AttendeeActions_AutoImpl implements Attendees.AttendeeActions {
  @Override
  public a_2 updated(j<Attendee> attendees, String cursor) {
    return a_2.a(UPDATED, attendees, cursor);
  }

  @Override
  public a_2 reload() {
    return a_2.a(RELOAD);
  }

  @Override
  public a_2 loadMore() {
    return a_2.a(LOAD_MORE);
  }

  @Override
  public a_2 setSorting(AttendeesConfig.Sorting sorting) {
    return a_2.a(SET_SORTING, sorting);
  }

  @Override
  public a_2 setSelection(Attendees.Selection selection) {
    return a_2.a(SET_SELECTION, selection);
  }

  @Override
  public a_2 reloadError(Throwable error) {
    return a_2.a(RELOAD_ERROR, error);
  }

  @Override
  public a_2 loadMoreError(Throwable error) {
    return a_2.a(LOAD_MORE_ERROR, error);
  }

  @Override
  public a_2 restore(j<Attendee> attendees, String cursor, AttendeesConfig.Sorting sorting,
      AttendeeAvailableFilters availableFilters) {
    return a_2.a(RESTORE_FROM_CACHE, attendees, cursor, sorting, availableFilters);
  }

  @Override
  public a_2 filtersLoaded(AttendeeAvailableFilters filters) {
    return a_2.a(FILTERS_LOADED, filters);
  }
}
