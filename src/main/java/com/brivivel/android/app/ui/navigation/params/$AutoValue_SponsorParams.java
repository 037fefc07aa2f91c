/*
 * Wraps one required Sponsor as an immutable value whose equality and hash come from the Sponsor
 * alone.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Sponsor;

abstract class $AutoValue_SponsorParams extends SponsorParams {

  private final Sponsor sponsor;

  $AutoValue_SponsorParams(
      Sponsor sponsor) {
    if (sponsor == null) {
      throw new NullPointerException("Null sponsor");
    }
    this.sponsor = sponsor;
  }

  @Override
  public Sponsor sponsor() {
    return sponsor;
  }

  @Override
  public String toString() {
    return "SponsorParams{"
        + "sponsor=" + sponsor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through that.sponsor(), so any SponsorParams with an equal Sponsor matches,
    // whatever its concrete class; a non-SponsorParams argument returns false.
    if (o instanceof SponsorParams) {
      SponsorParams that = (SponsorParams) o;
      return (this.sponsor.equals(that.sponsor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= sponsor.hashCode();
    return h;
  }

}
