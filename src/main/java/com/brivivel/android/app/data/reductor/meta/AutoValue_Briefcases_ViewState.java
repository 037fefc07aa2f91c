/*
 * Holds an immutable view state made of a single sync flag, with equality and hashing by that
 * flag. A builder must be given the flag before build() will create an instance.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_Briefcases_ViewState extends Briefcases.ViewState {
  private final boolean sync;

  private AutoValue_Briefcases_ViewState(
      boolean sync) {
    this.sync = sync;
  }

  @Override
  public boolean sync() {
    return sync;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "sync=" + sync
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Briefcases.ViewState) {
      Briefcases.ViewState that = (Briefcases.ViewState) o;
      return (this.sync == that.sync());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Uses the same constants as Boolean.hashCode, 1231 for true and 1237 for false, XORed into
    // 1000003.
    h ^= sync ? 1231 : 1237;
    return h;
  }

  static final class Builder extends Briefcases.ViewState.Builder {
    /**
     * Boxed so that null means sync(...) was never called, which build() reports as missing.
     */
    private Boolean sync;
    Builder() {
    }
    @Override
    public Briefcases.ViewState.Builder sync(boolean sync) {
      this.sync = sync;
      return this;
    }
    @Override
    public Briefcases.ViewState build() {
      String missing = "";
      if (sync == null) {
        missing += " sync";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Briefcases_ViewState(
          this.sync);
    }
  }

}
