/*
 * Stores a single boolean couchmark status under the type name "session:couchmark". The
 * constructor and the JSON setter both make sure attrs is never left null.
 */
package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Briefcase record holding the session couchmark status.
 */
public class CouchmarkBriefcase extends Briefcase<CouchmarkBriefcase.CouchmarkBriefcaseAttrs> {

    public static class CouchmarkBriefcaseAttrs {
        public boolean status;
    }

    /**
     * Protected so that the subtype list on Briefcase, in the same package, can refer to it.
     */
    protected static final String COUCHMARK = "session:couchmark";

    public final String type = COUCHMARK;

    public CouchmarkBriefcase() {
        attrs = new CouchmarkBriefcaseAttrs();
    }

    /**
     * JSON with "attrs": null gets a fresh default object instead, with status false.
     */
    @JsonProperty("attrs")
    public void setAttrs(CouchmarkBriefcaseAttrs couchmarkBriefcaseAttrs) {
        this.attrs = couchmarkBriefcaseAttrs;
        if (this.attrs == null) {
          this.attrs = new CouchmarkBriefcaseAttrs();
        }
    }
}
