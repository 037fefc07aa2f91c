/*
 * List response whose elements are Briefcase records resolved by their type property.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.ListResponse;

public class BriefcaseListResponse extends ListResponse<Briefcase> {
}
