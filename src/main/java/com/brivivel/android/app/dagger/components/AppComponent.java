/*
 * Declares the application-scoped graph's entry points: a factory that builds AppStageComponent
 * from an AppStageModule, and a reductor Dispatcher marked @ForApplication.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.yheriatovych.reductor.Dispatcher;

@AppScope
public interface AppComponent {

    AppStageComponent createAppStageComponent(AppStageModule module);

    @ForApplication
    Dispatcher dispatcher();

}
