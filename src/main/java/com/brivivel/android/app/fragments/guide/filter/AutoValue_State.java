/*
 * Immutable value holding the attendee list's paging state: the loaded attendees, the paging
 * cursor, whether another page exists, the search query and filter, the loading and refreshing
 * flags, and the total count. Instances come only from the nested Builder. That builder starts
 * empty or is copied from an existing State by toBuilder, so a changed copy can be made one
 * property at a time. build rejects a state that is missing any required property. equals and
 * hashCode cover all eight properties, so two states with equal contents compare equal.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

import java.util.List;

final class AutoValue_State extends State {

  private final List<Attendee> attendees;

  /**
   * The only property allowed to be null: build does not require it, and it is the only one that
   * equals and hashCode check for null.
   */
  private final String cursor;

  private final boolean hasNext;

  private final String query;

  private final AttendeeFilter filter;

  private final boolean isLoadingMore;

  private final boolean isRefreshing;

  private final int totalCount;

  /**
   * Private, so only build creates instances. The builder's setters, not this constructor, reject
   * null for attendees, query and filter.
   */
  private AutoValue_State(
      List<Attendee> attendees,
      String cursor,
      boolean hasNext,
      String query,
      AttendeeFilter filter,
      boolean isLoadingMore,
      boolean isRefreshing,
      int totalCount) {
    this.attendees = attendees;
    this.cursor = cursor;
    this.hasNext = hasNext;
    this.query = query;
    this.filter = filter;
    this.isLoadingMore = isLoadingMore;
    this.isRefreshing = isRefreshing;
    this.totalCount = totalCount;
  }

  @Override
  List<Attendee> getAttendees() {
    return attendees;
  }

  @Override
  String getCursor() {
    return cursor;
  }

  @Override
  boolean hasNext() {
    return hasNext;
  }

  @Override
  String getQuery() {
    return query;
  }

  @Override
  AttendeeFilter getFilter() {
    return filter;
  }

  @Override
  boolean isLoadingMore() {
    return isLoadingMore;
  }

  @Override
  boolean isRefreshing() {
    return isRefreshing;
  }

  @Override
  int getTotalCount() {
    return totalCount;
  }

  @Override
  public String toString() {
    return "State{"
        + "attendees=" + attendees + ", "
        + "cursor=" + cursor + ", "
        + "hasNext=" + hasNext + ", "
        + "query=" + query + ", "
        + "filter=" + filter + ", "
        + "isLoadingMore=" + isLoadingMore + ", "
        + "isRefreshing=" + isRefreshing + ", "
        + "totalCount=" + totalCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any State subclass and compares through its getters rather than its fields.
    if (o instanceof State) {
      State that = (State) o;
      // attendees, query and filter are dereferenced without null checks, relying on the builder
      // having rejected null for them.
      return (this.attendees.equals(that.getAttendees()))
           && ((this.cursor == null) ? (that.getCursor() == null) : this.cursor.equals(that.getCursor()))
           && (this.hasNext == that.hasNext())
           && (this.query.equals(that.getQuery()))
           && (this.filter.equals(that.getFilter()))
           && (this.isLoadingMore == that.isLoadingMore())
           && (this.isRefreshing == that.isRefreshing())
           && (this.totalCount == that.getTotalCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each property is mixed in by multiplying by 1000003 and XOR-ing its hash, in the same order
    // as equals. Booleans contribute 1231 or 1237, as Boolean.hashCode does.
    int h = 1;
    h *= 1000003;
    h ^= attendees.hashCode();
    h *= 1000003;
    h ^= (cursor == null) ? 0 : this.cursor.hashCode();
    h *= 1000003;
    h ^= this.hasNext ? 1231 : 1237;
    h *= 1000003;
    h ^= query.hashCode();
    h *= 1000003;
    h ^= filter.hashCode();
    h *= 1000003;
    h ^= this.isLoadingMore ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isRefreshing ? 1231 : 1237;
    h *= 1000003;
    h ^= totalCount;
    return h;
  }

  @Override
  State.Builder toBuilder() {
    return new AutoValue_State.Builder(this);
  }

  static final class Builder extends State.Builder {
    private List<Attendee> attendees;
    private String cursor;
    /**
     * Boxed types, so build can tell a property never set (null) from one set to false or zero.
     */
    private Boolean hasNext;
    private String query;
    private AttendeeFilter filter;
    private Boolean isLoadingMore;
    private Boolean isRefreshing;
    private Integer totalCount;
    Builder() {
    }
    /**
     * Copies every property, so a builder from toBuilder passes build without further calls.
     */
    private Builder(State source) {
      this.attendees = source.getAttendees();
      this.cursor = source.getCursor();
      this.hasNext = source.hasNext();
      this.query = source.getQuery();
      this.filter = source.getFilter();
      this.isLoadingMore = source.isLoadingMore();
      this.isRefreshing = source.isRefreshing();
      this.totalCount = source.getTotalCount();
    }
    @Override
    public State.Builder attendees(List<Attendee> attendees) {
      if (attendees == null) {
        throw new NullPointerException("Null attendees");
      }
      this.attendees = attendees;
      return this;
    }
    @Override
    public State.Builder cursor(String cursor) {
      // Unlike the other object setters, this one accepts null, which build allows for cursor.
      this.cursor = cursor;
      return this;
    }
    @Override
    public State.Builder hasNext(boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }
    @Override
    public State.Builder query(String query) {
      if (query == null) {
        throw new NullPointerException("Null query");
      }
      this.query = query;
      return this;
    }
    @Override
    public State.Builder filter(AttendeeFilter filter) {
      if (filter == null) {
        throw new NullPointerException("Null filter");
      }
      this.filter = filter;
      return this;
    }
    @Override
    public State.Builder isLoadingMore(boolean isLoadingMore) {
      this.isLoadingMore = isLoadingMore;
      return this;
    }
    @Override
    public State.Builder isRefreshing(boolean isRefreshing) {
      this.isRefreshing = isRefreshing;
      return this;
    }
    @Override
    public State.Builder totalCount(int totalCount) {
      this.totalCount = totalCount;
      return this;
    }
    @Override
    public State build() {
      // Collects the names of all unset required properties, so one exception lists them all. For
      // example, a builder with only attendees and query set fails with "Missing required
      // properties: hasNext filter isLoadingMore isRefreshing totalCount".
      String missing = "";
      if (this.attendees == null) {
        missing += " attendees";
      }
      if (this.hasNext == null) {
        missing += " hasNext";
      }
      if (this.query == null) {
        missing += " query";
      }
      if (this.filter == null) {
        missing += " filter";
      }
      if (this.isLoadingMore == null) {
        missing += " isLoadingMore";
      }
      if (this.isRefreshing == null) {
        missing += " isRefreshing";
      }
      if (this.totalCount == null) {
        missing += " totalCount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing cannot throw here, since the checks above ensured that no field is null.
      return new AutoValue_State(
          this.attendees,
          this.cursor,
          this.hasNext,
          this.query,
          this.filter,
          this.isLoadingMore,
          this.isRefreshing,
          this.totalCount);
    }
  }

}
