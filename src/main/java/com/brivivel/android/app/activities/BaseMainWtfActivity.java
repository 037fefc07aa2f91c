/*
 * Abstract activity that adds nothing to BaseAppActivity.
 */
package com.brivivel.android.app.activities;

import com.brivivel.android.app.activities.base.BaseAppActivity;

public abstract class BaseMainWtfActivity extends BaseAppActivity {
}
