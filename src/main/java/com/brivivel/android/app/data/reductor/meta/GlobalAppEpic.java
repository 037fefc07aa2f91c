package com.brivivel.android.app.data.reductor.meta;

import com.f.a.b.a_2;

public interface GlobalAppEpic extends a_2<GlobalAppState> {

}
