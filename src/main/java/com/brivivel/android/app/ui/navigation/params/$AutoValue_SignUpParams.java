/*
 * Holds an optional email as an immutable value; null is accepted and handled by equals and
 * hashCode.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_SignUpParams extends SignUpParams {

  private final String email;

  $AutoValue_SignUpParams(
      String email) {
    this.email = email;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String toString() {
    return "SignUpParams{"
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SignUpParams) {
      SignUpParams that = (SignUpParams) o;
      return ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With a null email the result is 1 * 1000003 XOR 0, which is 1000003; otherwise the email's
    // hash is XOR-ed into 1000003.
    int h = 1;
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    return h;
  }

}
