package com.brivivel.android.app.ui.navigation;

/**
 * Opens a screen, given its {@link ContentType} and its parameters.
 */
public interface ContentSwitcher {

    <P extends ContentParams> void switchContent(ContentType<P> type, P params);

    /**
     * Opens the screen so that its result comes back to the caller's
     * {@code onActivityResult} with the given request code.
     */
    <P extends ContentParams> void switchContentForResult(ContentType<P> type, P params, int requestCode);
}
