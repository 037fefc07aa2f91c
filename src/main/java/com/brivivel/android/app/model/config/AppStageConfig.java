/*
 * Pairs a config hash with its details; validation passes straight to data.
 */
package com.brivivel.android.app.model.config;

public class AppStageConfig {
    public long hash;
    public ConfigDetails data;

    public void postParseValidate() {
        data.postParseValidate();
    }

}
