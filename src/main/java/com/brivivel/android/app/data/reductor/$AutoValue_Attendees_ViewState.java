/*
 * Immutable view state for an attendee list, holding the flags hasData, loading and loadingMore, a
 * long lastFailedRequest, a required Attendees.Selection and an optional error. selection is
 * rejected as null at three points: the constructor, the Builder setter and build. error may stay
 * null. toBuilder copies every field into a Builder so some can be changed and the state rebuilt.
 * equals and hashCode cover all six fields.
 */
package com.brivivel.android.app.data.reductor;

abstract class $AutoValue_Attendees_ViewState extends Attendees.ViewState {

  private final boolean hasData;
  private final boolean loading;
  private final boolean loadingMore;
  private final long lastFailedRequest;
  private final Attendees.Selection selection;
  private final Throwable error;

  $AutoValue_Attendees_ViewState(
      boolean hasData,
      boolean loading,
      boolean loadingMore,
      long lastFailedRequest,
      Attendees.Selection selection,
      Throwable error) {
    this.hasData = hasData;
    this.loading = loading;
    this.loadingMore = loadingMore;
    this.lastFailedRequest = lastFailedRequest;
    // Fails fast so every instance holds a non-null selection, which equals and hashCode
    // dereference without a check.
    if (selection == null) {
      throw new NullPointerException("Null selection");
    }
    this.selection = selection;
    this.error = error;
  }

  @Override
  public boolean hasData() {
    return hasData;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override
  public boolean loadingMore() {
    return loadingMore;
  }

  @Override
  public long lastFailedRequest() {
    return lastFailedRequest;
  }

  @Override
  public Attendees.Selection selection() {
    return selection;
  }

  @Override
  public Throwable error() {
    return error;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "hasData=" + hasData + ", "
        + "loading=" + loading + ", "
        + "loadingMore=" + loadingMore + ", "
        + "lastFailedRequest=" + lastFailedRequest + ", "
        + "selection=" + selection + ", "
        + "error=" + error
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Attendees.ViewState) {
      Attendees.ViewState that = (Attendees.ViewState) o;
      // error is the only nullable field, so it alone gets a null-safe comparison; two states with
      // null errors and equal other fields are equal.
      return (this.hasData == that.hasData())
           && (this.loading == that.loading())
           && (this.loadingMore == that.loadingMore())
           && (this.lastFailedRequest == that.lastFailedRequest())
           && (this.selection.equals(that.selection()))
           && ((this.error == null) ? (that.error() == null) : this.error.equals(that.error()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= hasData ? 1231 : 1237;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    h *= 1000003;
    h ^= loadingMore ? 1231 : 1237;
    h *= 1000003;
    // Equivalent to Long.hashCode; the compound assignment narrows the mixed long to int.
    h ^= (lastFailedRequest >>> 32) ^ lastFailedRequest;
    h *= 1000003;
    h ^= selection.hashCode();
    h *= 1000003;
    // A null error contributes 0, which keeps hashing consistent with equals, where two null
    // errors are equal.
    h ^= (error == null) ? 0 : error.hashCode();
    return h;
  }

  @Override
  Attendees.ViewState.Builder toBuilder() {
    return new $AutoValue_Attendees_ViewState.Builder(this);
  }

  static final class Builder extends Attendees.ViewState.Builder {
    /**
     * Boxed wrappers make null mean unset for the four primitive properties.
     */
    private Boolean hasData;
    private Boolean loading;
    private Boolean loadingMore;
    private Long lastFailedRequest;
    private Attendees.Selection selection;
    /**
     * error has no required-property check in build, so leaving it unset yields a state with a
     * null error.
     */
    private Throwable error;
    Builder() {
    }
    private Builder(Attendees.ViewState source) {
      this.hasData = source.hasData();
      this.loading = source.loading();
      this.loadingMore = source.loadingMore();
      this.lastFailedRequest = source.lastFailedRequest();
      this.selection = source.selection();
      this.error = source.error();
    }
    @Override
    public Attendees.ViewState.Builder hasData(boolean hasData) {
      this.hasData = hasData;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder loadingMore(boolean loadingMore) {
      this.loadingMore = loadingMore;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder lastFailedRequest(long lastFailedRequest) {
      this.lastFailedRequest = lastFailedRequest;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder selection(Attendees.Selection selection) {
      // Rejects null at the call site, so the failure points at the caller rather than at build.
      if (selection == null) {
        throw new NullPointerException("Null selection");
      }
      this.selection = selection;
      return this;
    }
    @Override
    public Attendees.ViewState.Builder error(Throwable error) {
      this.error = error;
      return this;
    }
    @Override
    public Attendees.ViewState build() {
      // Example: a fresh Builder given only selection throws Missing required properties: hasData
      // loading loadingMore lastFailedRequest.
      String missing = "";
      if (this.hasData == null) {
        missing += " hasData";
      }
      if (this.loading == null) {
        missing += " loading";
      }
      if (this.loadingMore == null) {
        missing += " loadingMore";
      }
      if (this.lastFailedRequest == null) {
        missing += " lastFailedRequest";
      }
      // Reached only when selection was never set, since the setter already refuses null.
      if (this.selection == null) {
        missing += " selection";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Attendees_ViewState(
          this.hasData,
          this.loading,
          this.loadingMore,
          this.lastFailedRequest,
          this.selection,
          this.error);
    }
  }

}
