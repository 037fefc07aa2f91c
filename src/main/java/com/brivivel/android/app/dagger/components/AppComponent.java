package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.AppStageModule;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.f.a.g_2;

@AppScope
public interface AppComponent {

    AppStageComponent createAppStageComponent(AppStageModule module);

    @ForApplication
    g_2 dispatcher();

}
