// Replacement for the customtabs support library's CustomTabsIntent (not served by any registry), written from
// this app's callers: launchUrl opens the URL with a plain ACTION_VIEW intent.
package android.support.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder() {
        }

        /** No effect: a plain browser activity has no custom toolbar to color. */
        public Builder setToolbarColor(int color) {
            return this;
        }

        /** No effect: a plain browser activity shows what it shows. */
        public Builder setShowTitle(boolean showTitle) {
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent);
        }
    }
}
