/*
 * Navigation parameters for a session screen, built from either a full Session or only its id.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionParams implements ContentParams {

    public abstract Session session();
    public abstract String sessionId();

    /**
     * Reads session.id, so a null session throws here. The id-only overload instead leaves
     * session() null, which readers must handle.
     */
    public static SessionParams create(Session session) {
        return new AutoValue_SessionParams(session, session.id);
    }

    public static SessionParams create(String sessionId) {
        return new AutoValue_SessionParams(null, sessionId);
    }
}
