/*
 * Marks an epic as working on the whole GlobalAppState.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.observable.Epic;

public interface GlobalAppEpic extends Epic<GlobalAppState> {

}
