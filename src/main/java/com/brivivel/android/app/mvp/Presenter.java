/*
 * Generic presenter contract in which a view of type View is attached and later detached.
 */
package com.brivivel.android.app.mvp;

public interface Presenter<View> {
    void attachView(View view);
    void detachView();

}
