/*
 * Binds a list response to ProfileSession elements without adding members.
 */
package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.model.ListResponse;

public class ProfileSessionListResponse extends ListResponse<ProfileSession> {
}
