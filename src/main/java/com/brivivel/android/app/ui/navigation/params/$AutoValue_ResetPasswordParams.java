/*
 * Holds the reset-password state as an immutable value: a required email and a firstStep flag,
 * both fixed at construction.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_ResetPasswordParams extends ResetPasswordParams {

  private final String email;
  private final boolean firstStep;

  $AutoValue_ResetPasswordParams(
      String email,
      boolean firstStep) {
    // A null email fails here with a NullPointerException, so email() never returns null and
    // equals can call email.equals directly.
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    this.firstStep = firstStep;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public boolean firstStep() {
    return firstStep;
  }

  @Override
  public String toString() {
    return "ResetPasswordParams{"
        + "email=" + email + ", "
        + "firstStep=" + firstStep
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResetPasswordParams) {
      ResetPasswordParams that = (ResetPasswordParams) o;
      return (this.email.equals(that.email()))
           && (this.firstStep == that.firstStep());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // firstStep contributes 1231 when true and 1237 when false after the second multiplication, so
    // the same email at the two steps hashes differently.
    int h = 1;
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= firstStep ? 1231 : 1237;
    return h;
  }

}
