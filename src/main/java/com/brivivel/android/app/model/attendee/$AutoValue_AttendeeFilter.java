/*
 * Supplies the copy-with-one-change methods of AttendeeFilter. Each withX method builds a new
 * AutoValue_AttendeeFilter from the current accessor values and replaces only the one flag it is
 * given, so the filter it is called on is left as it was. The constructor only passes all six
 * values on to the $$AutoValue_AttendeeFilter constructor.
 */
package com.brivivel.android.app.model.attendee;

import java.util.List;

@SuppressWarnings({"ConstantConditions", "PointlessBooleanExpression", "NullableProblems"})
abstract class $AutoValue_AttendeeFilter extends $$AutoValue_AttendeeFilter {
  $AutoValue_AttendeeFilter(
      final List<String> tags,
      final boolean twitter,
      final boolean facebook,
      final boolean google,
      final boolean linkedin,
      final boolean chatter) {
    super(
        tags,
        twitter,
        facebook,
        google,
        linkedin,
        chatter);
  }

  @Override
  public final AttendeeFilter withTwitter(final boolean twitter) {
    // The arguments must stay in constructor order: tags, twitter, facebook, google, linkedin,
    // chatter. Swapping two of the boolean positions would still compile but would set the wrong
    // flag.
    return new AutoValue_AttendeeFilter(
        tags(),
        twitter,
        facebook(),
        google(),
        linkedin(),
        chatter());
  }

  @Override
  public final AttendeeFilter withFacebook(final boolean facebook) {
    return new AutoValue_AttendeeFilter(
        tags(),
        twitter(),
        facebook,
        google(),
        linkedin(),
        chatter());
  }

  @Override
  public final AttendeeFilter withGoogle(final boolean google) {
    return new AutoValue_AttendeeFilter(
        tags(),
        twitter(),
        facebook(),
        google,
        linkedin(),
        chatter());
  }

  @Override
  public final AttendeeFilter withLinkedin(final boolean linkedin) {
    return new AutoValue_AttendeeFilter(
        tags(),
        twitter(),
        facebook(),
        google(),
        linkedin,
        chatter());
  }

  @Override
  public final AttendeeFilter withChatter(final boolean chatter) {
    // Follows the same pattern as the other withX methods; only the last argument comes from the
    // parameter.
    return new AutoValue_AttendeeFilter(
        tags(),
        twitter(),
        facebook(),
        google(),
        linkedin(),
        chatter);
  }
}
