/*
 * Binds ListResponse to BadgeTag items and adds no fields or behaviour.
 */
package com.brivivel.android.app.model.profile.tags;

import com.brivivel.android.app.model.ListResponse;

public class BadgeTagsListResponse extends ListResponse<BadgeTag> {
}
