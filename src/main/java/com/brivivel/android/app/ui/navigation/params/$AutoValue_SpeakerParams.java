/*
 * Wraps one required Speaker as an immutable value; equals, hashCode and toString all defer to
 * that Speaker.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Speaker;

abstract class $AutoValue_SpeakerParams extends SpeakerParams {

  private final Speaker speaker;

  $AutoValue_SpeakerParams(
      Speaker speaker) {
    // Rejecting null here keeps speaker non-null, which lets equals and hashCode call
    // speaker.equals and speaker.hashCode with no null branch.
    if (speaker == null) {
      throw new NullPointerException("Null speaker");
    }
    this.speaker = speaker;
  }

  @Override
  public Speaker speaker() {
    return speaker;
  }

  @Override
  public String toString() {
    return "SpeakerParams{"
        + "speaker=" + speaker
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpeakerParams) {
      SpeakerParams that = (SpeakerParams) o;
      return (this.speaker.equals(that.speaker()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= speaker.hashCode();
    return h;
  }

}
