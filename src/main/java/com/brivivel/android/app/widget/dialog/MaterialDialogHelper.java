/*
 * Static entry point that returns a new DialogWithImageBuilder bound to the given context.
 */
package com.brivivel.android.app.widget.dialog;

import android.content.Context;

public class MaterialDialogHelper {

    public static DialogWithImageBuilder buildDialogWithImage(final Context context) {
        return new DialogWithImageBuilder(context);
    }

}
