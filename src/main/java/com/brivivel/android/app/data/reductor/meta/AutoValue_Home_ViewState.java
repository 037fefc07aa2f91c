/*
 * Wraps a single loading flag as a value, with equality and hashing based on that flag.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_Home_ViewState extends Home.ViewState {
  private final boolean loading;

  AutoValue_Home_ViewState(
      boolean loading) {
    this.loading = loading;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "loading=" + loading
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Home.ViewState) {
      Home.ViewState that = (Home.ViewState) o;
      return (this.loading == that.loading());
    }
    return false;
  }

  /**
   * The flag hashes as 1231 for true and 1237 for false, the same values Boolean.hashCode uses, so
   * after 1 * 1000003 the result is 1001100 for true and 1001110 for false.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    return h;
  }

}
