/*
 * Holds the five values that identify an about-section destination as an immutable value,
 * rejecting null strings at construction so that equals, hashCode and toString can use the fields
 * directly. Equality and hashing cover all five values, so two instances built from the same
 * arguments are interchangeable, for example as map keys.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_AboutSectionParams extends AboutSectionParams {

  private final String featureTitle;
  private final String featureId;
  private final String sectionTitle;
  private final String sectionId;
  private final boolean clearBackstack;

  $AutoValue_AboutSectionParams(
      String featureTitle,
      String featureId,
      String sectionTitle,
      String sectionId,
      boolean clearBackstack) {
    // Each string is checked in turn before it is stored; the first null one stops construction
    // with a NullPointerException naming that parameter, and the boolean needs no check.
    if (featureTitle == null) {
      throw new NullPointerException("Null featureTitle");
    }
    this.featureTitle = featureTitle;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (sectionTitle == null) {
      throw new NullPointerException("Null sectionTitle");
    }
    this.sectionTitle = sectionTitle;
    if (sectionId == null) {
      throw new NullPointerException("Null sectionId");
    }
    this.sectionId = sectionId;
    this.clearBackstack = clearBackstack;
  }

  @Override
  public String featureTitle() {
    return featureTitle;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String sectionTitle() {
    return sectionTitle;
  }

  @Override
  public String sectionId() {
    return sectionId;
  }

  @Override
  public boolean clearBackstack() {
    return clearBackstack;
  }

  @Override
  public String toString() {
    return "AboutSectionParams{"
        + "featureTitle=" + featureTitle + ", "
        + "featureId=" + featureId + ", "
        + "sectionTitle=" + sectionTitle + ", "
        + "sectionId=" + sectionId + ", "
        + "clearBackstack=" + clearBackstack
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the other object's accessors rather than its fields, so any
    // AboutSectionParams with matching values is equal, whatever its concrete class.
    if (o instanceof AboutSectionParams) {
      AboutSectionParams that = (AboutSectionParams) o;
      return (this.featureTitle.equals(that.featureTitle()))
           && (this.featureId.equals(that.featureId()))
           && (this.sectionTitle.equals(that.sectionTitle()))
           && (this.sectionId.equals(that.sectionId()))
           && (this.clearBackstack == that.clearBackstack());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and then XOR-ing in that
    // field's hash; the boolean adds 1231 for true and 1237 for false, the values Boolean.hashCode
    // uses.
    int h = 1;
    h *= 1000003;
    h ^= featureTitle.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= sectionTitle.hashCode();
    h *= 1000003;
    h ^= sectionId.hashCode();
    h *= 1000003;
    h ^= clearBackstack ? 1231 : 1237;
    return h;
  }

}
