/*
 * Immutable value holding the state of an events search: the reload and load flags, the query, the
 * events found, the paging cursor and whether a next page exists. The constructor is private, so
 * instances come only from the nested Builder. The Builder requires every property except query
 * and cursor and rejects a null events list. toBuilder copies a state into a new Builder, so a
 * changed state can be derived without altering the old one.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import java.util.List;

final class AutoValue_BaseEventsSearchPresenterImpl_SearchState extends BaseEventsSearchPresenterImpl.SearchState {

  private final boolean isReloading;

  private final boolean isLoading;

  private final String query;

  /**
   * Never null, because the Builder refuses a null list; this is why equals and hashCode use it
   * without a null check.
   */
  private final List<Event> events;

  /**
   * May be null, like query; null is compared and hashed as a value of its own.
   */
  private final String cursor;

  private final boolean hasNext;

  private AutoValue_BaseEventsSearchPresenterImpl_SearchState(
      boolean isReloading,
      boolean isLoading,
      String query,
      List<Event> events,
      String cursor,
      boolean hasNext) {
    this.isReloading = isReloading;
    this.isLoading = isLoading;
    this.query = query;
    this.events = events;
    this.cursor = cursor;
    this.hasNext = hasNext;
  }

  @Override
  public boolean isReloading() {
    return isReloading;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public String query() {
    return query;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public boolean hasNext() {
    return hasNext;
  }

  @Override
  public String toString() {
    return "SearchState{"
        + "isReloading=" + isReloading
        + ", isLoading=" + isLoading
        + ", query=" + query
        + ", events=" + events
        + ", cursor=" + cursor
        + ", hasNext=" + hasNext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SearchState, not only this class, and compares through the accessors, so another
    // implementation holding the same values is equal.
    if (o instanceof BaseEventsSearchPresenterImpl.SearchState) {
      BaseEventsSearchPresenterImpl.SearchState that = (BaseEventsSearchPresenterImpl.SearchState) o;
      return (this.isReloading == that.isReloading())
           && (this.isLoading == that.isLoading())
           && ((this.query == null) ? (that.query() == null) : this.query.equals(that.query()))
           && (this.events.equals(that.events()))
           && ((this.cursor == null) ? (that.cursor() == null) : this.cursor.equals(that.cursor()))
           && (this.hasNext == that.hasNext());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each field multiplies by 1000003 and then XORs in the field's hash.
    // Booleans contribute 1231 or 1237, the values Boolean.hashCode uses, and null strings
    // contribute 0. int overflow wraps around.
    int h = 1;
    h *= 1000003;
    h ^= this.isReloading ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isLoading ? 1231 : 1237;
    h *= 1000003;
    h ^= (query == null) ? 0 : this.query.hashCode();
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    h ^= (cursor == null) ? 0 : this.cursor.hashCode();
    h *= 1000003;
    h ^= this.hasNext ? 1231 : 1237;
    return h;
  }

  @Override
  public BaseEventsSearchPresenterImpl.SearchState.Builder toBuilder() {
    // Copies all six current values into a fresh Builder; setting a property there leaves this
    // instance unchanged.
    return new AutoValue_BaseEventsSearchPresenterImpl_SearchState.Builder(this);
  }

  static final class Builder extends BaseEventsSearchPresenterImpl.SearchState.Builder {
    /**
     * Boxed types let null mean "not set yet", which build checks for the required properties.
     */
    private Boolean isReloading;
    private Boolean isLoading;
    private String query;
    private List<Event> events;
    private String cursor;
    private Boolean hasNext;
    /**
     * Starts with every property unset, so all four required setters must be called before build.
     */
    Builder() {
    }
    private Builder(BaseEventsSearchPresenterImpl.SearchState source) {
      this.isReloading = source.isReloading();
      this.isLoading = source.isLoading();
      this.query = source.query();
      this.events = source.events();
      this.cursor = source.cursor();
      this.hasNext = source.hasNext();
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder isReloading(boolean isReloading) {
      this.isReloading = isReloading;
      return this;
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder isLoading(boolean isLoading) {
      this.isLoading = isLoading;
      return this;
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder query(String query) {
      this.query = query;
      return this;
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder events(List<Event> events) {
      // Fails at once on null instead of waiting for build.
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder cursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState.Builder hasNext(boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }
    @Override
    public BaseEventsSearchPresenterImpl.SearchState build() {
      // Collects every unset required property before failing, so a single exception names all of
      // them. With isLoading and hasNext unset, the message is "Missing required properties:
      // isLoading hasNext". query and cursor may stay null.
      String missing = "";
      if (isReloading == null) {
        missing += " isReloading";
      }
      if (isLoading == null) {
        missing += " isLoading";
      }
      if (events == null) {
        missing += " events";
      }
      if (hasNext == null) {
        missing += " hasNext";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields are unboxed here; the checks above guarantee none of them is null.
      return new AutoValue_BaseEventsSearchPresenterImpl_SearchState(
          this.isReloading,
          this.isLoading,
          this.query,
          this.events,
          this.cursor,
          this.hasNext);
    }
  }

}
