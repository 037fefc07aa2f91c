/*
 * Stores the last-read notification version in attrs.
 */
package com.brivivel.android.app.model.briefcase;

public class NotificationReadBriefcase extends Briefcase<NotificationReadBriefcase.NotificationReadAttrs> {
  public static class NotificationReadAttrs {
    public String version;

    public NotificationReadAttrs(String version) {
      this.version = version;
    }

    public NotificationReadAttrs() {
    }
  }

  public static final String NC_READ = "nc:read";

  public final String type = NC_READ;

  public NotificationReadBriefcase() {
  }

  public NotificationReadBriefcase(String version) {
    // The id is the bare constant "nc:read" with no target part, so every instance carries the
    // same id regardless of version.
    super(NC_READ, new NotificationReadAttrs(version), true);
  }
}
