/*
 * Contract for opening one content type's screen through a Navigator.
 */
package com.brivivel.android.app.ui.navigation;

interface NavigationHandler<Params extends ContentParams> {
    void handle(Params params, Integer requestCode, Navigator navigator);
}
