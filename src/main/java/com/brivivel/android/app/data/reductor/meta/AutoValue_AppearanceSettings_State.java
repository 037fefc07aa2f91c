/*
 * Immutable State holding an appearance, which may be null, and colors, which must not be null.
 * equals and hashCode compare both fields, which is what lets AppearanceReducer.update detect an
 * unchanged state.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;

final class AutoValue_AppearanceSettings_State extends AppearanceSettings.State {

  private final Appearance appearance;

  private final AppearanceSettings.Colors colors;

  AutoValue_AppearanceSettings_State(
      Appearance appearance,
      AppearanceSettings.Colors colors) {
    this.appearance = appearance;
    // Null colors are rejected, so colors() never returns null; a null appearance is allowed.
    if (colors == null) {
      throw new NullPointerException("Null colors");
    }
    this.colors = colors;
  }

  @Override
  public Appearance appearance() {
    return appearance;
  }

  @Override
  public AppearanceSettings.Colors colors() {
    return colors;
  }

  @Override
  public String toString() {
    return "State{"
        + "appearance=" + appearance + ", "
        + "colors=" + colors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppearanceSettings.State) {
      AppearanceSettings.State that = (AppearanceSettings.State) o;
      // Compares against any State through its accessors; two null appearances count as equal.
      return ((this.appearance == null) ? (that.appearance() == null) : this.appearance.equals(that.appearance()))
           && (this.colors.equals(that.colors()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XORing its hash, with a null appearance
    // contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= (appearance == null) ? 0 : this.appearance.hashCode();
    h *= 1000003;
    h ^= colors.hashCode();
    return h;
  }

}
