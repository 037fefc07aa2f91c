/*
 * Contract for objects that report a Date timestamp through getTimeStamp.
 */
package com.brivivel.android.app.data;

import java.util.Date;

public interface Timestamped {
    Date getTimeStamp();
}
