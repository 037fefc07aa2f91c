/*
 * Supplies a ContactScanFragment with its attendee dataset by calling a provider and writing the
 * result into the fragment's package-private field. Injectors are built through create, and
 * injectMembers rejects a null fragment before assigning.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;

import javax.inject.Provider;

public final class ContactScanFragment_MembersInjector implements MembersInjector<ContactScanFragment> {
  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  public ContactScanFragment_MembersInjector(Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {  
    // Java assertions run only when enabled, so in a default runtime this check is skipped.
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
  }

  public static MembersInjector<ContactScanFragment> create(Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {  
      return new ContactScanFragment_MembersInjector(mMyAttendeeDatasetProvider);
  }

  @Override
  public void injectMembers(ContactScanFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one dataset depends on the
    // provider.
    instance.attendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectMMyAttendeeDataset(ContactScanFragment instance, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {  
    instance.attendeeDataset = mMyAttendeeDatasetProvider.get();
  }
}
