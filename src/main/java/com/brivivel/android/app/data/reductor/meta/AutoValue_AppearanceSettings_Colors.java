/*
 * Immutable set of three int colors (background, foreground and text), exposed to Jackson under
 * those names, with value equality against any AppearanceSettings.Colors.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_AppearanceSettings_Colors extends AppearanceSettings.Colors {

  private final int background;

  private final int foreground;

  private final int text;

  AutoValue_AppearanceSettings_Colors(
      int background,
      int foreground,
      int text) {
    this.background = background;
    this.foreground = foreground;
    this.text = text;
  }

  @JsonProperty(value = "background")
  @Override
  public int background() {
    return background;
  }

  @JsonProperty(value = "foreground")
  @Override
  public int foreground() {
    return foreground;
  }

  @JsonProperty(value = "text")
  @Override
  public int text() {
    return text;
  }

  @Override
  public String toString() {
    return "Colors{"
        + "background=" + background + ", "
        + "foreground=" + foreground + ", "
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppearanceSettings.Colors) {
      AppearanceSettings.Colors that = (AppearanceSettings.Colors) o;
      // Plain int comparison of all three values, so two instances with the same numbers are equal
      // whatever their class.
      return (this.background == that.background())
           && (this.foreground == that.foreground())
           && (this.text == that.text());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // An int is its own hash, so each value is XOR-ed in directly after the running total is
    // multiplied by 1000003; overflow simply wraps.
    h ^= background;
    h *= 1000003;
    h ^= foreground;
    h *= 1000003;
    h ^= text;
    return h;
  }

}
