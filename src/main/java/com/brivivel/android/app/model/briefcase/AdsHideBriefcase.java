/*
 * Records a user's choice to suppress ads for one target, with an id made of the ads:hide type, a
 * colon and the target id, so hiding the same target twice yields the same id.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;

/**
 * Briefcase record that contains information about which ads don't need to be shown.
 */
public class AdsHideBriefcase extends Briefcase<AdsHideBriefcase.AdsHideAttrs> {
    public static class AdsHideAttrs {
        public AdsHideAttrs() {}

        public AdsHideAttrs(String targetId) {
            this.targetId = targetId;
        }

        public String targetId;
        /**
         * This attrs-level marker defaults to hidden and is separate from the record-level hidden
         * field that Briefcase sets.
         */
        public Hidden hidden = Hidden.hidden("hidden by user");
    }

    protected static final String ADS_HIDE = "ads:hide";

    public final String type = ADS_HIDE;

    public AdsHideBriefcase() {
    }

    public AdsHideBriefcase(String targetId) {
        super(ADS_HIDE + ":" + targetId, new AdsHideAttrs(targetId), true);
    }
}
