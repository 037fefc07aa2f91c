package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.f.a.e_2;

import rx.a.b.a_2;
import rx.j.b_2;

public class ColorsPresenterImpl extends BasePresenter<ColorsPresenter.View> implements ColorsPresenter {

    private final e_2<AppearanceSettings.Colors> colorsCursor;

    public ColorsPresenterImpl(e_2<AppearanceSettings.Colors> colorsCursor) {
        this.colorsCursor = colorsCursor;
    }

    @Override
    protected void bindViewSubscriptions(View view, b_2 subscription) {

        subscription.a(
                com.f.a.c.a_2.a(colorsCursor)
                        .a(a_2.a())
                        .d(colors -> {
                            withView(v -> v.setColors(colors));
                        }));

    }
}
