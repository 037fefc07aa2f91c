/*
 * Concrete AccessSettings.ViewState whose fields are kept by its superclass; withCheckAccess
 * returns a new instance rather than changing this one.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_AccessSettings_ViewState extends $AutoValue_AccessSettings_ViewState {

  AutoValue_AccessSettings_ViewState(
      boolean checkAccess) {
    super(checkAccess);
  }

  @Override
  final AccessSettings.ViewState withCheckAccess(boolean checkAccess) {
    return new AutoValue_AccessSettings_ViewState(
        checkAccess);
  }

}
