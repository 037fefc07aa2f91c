/*
 * Holds a required session id and an optional Session; only sessionId is null-checked, so an
 * instance may carry the id alone.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Session;

abstract class $AutoValue_SessionParams extends SessionParams {

  private final Session session;
  private final String sessionId;

  $AutoValue_SessionParams(
      Session session,
      String sessionId) {
    // session is stored before the sessionId check, but a null sessionId still makes the
    // constructor throw, so no instance with a null id is ever returned.
    this.session = session;
    if (sessionId == null) {
      throw new NullPointerException("Null sessionId");
    }
    this.sessionId = sessionId;
  }

  @Override
  public Session session() {
    return session;
  }

  @Override
  public String sessionId() {
    return sessionId;
  }

  @Override
  public String toString() {
    return "SessionParams{"
        + "session=" + session + ", "
        + "sessionId=" + sessionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionParams) {
      SessionParams that = (SessionParams) o;
      return ((this.session == null) ? (that.session() == null) : this.session.equals(that.session()))
           && (this.sessionId.equals(that.sessionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null session contributes 0 to the hash, in line with equals, which treats two null
    // sessions as equal.
    h ^= (session == null) ? 0 : session.hashCode();
    h *= 1000003;
    h ^= sessionId.hashCode();
    return h;
  }

}
