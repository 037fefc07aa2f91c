package com.brivivel.android.app.data.reductor;

import com.f.a.a_2;
import com.f.a.e_2;

import rx.f_2;

public interface AppStageEpic {
    f_2<Object> run(f_2<a_2> actionStream, e_2<AppStageState> stageState);
}
