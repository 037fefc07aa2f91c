/*
 * Does everything the parent binding does and also resolves the own-message background color into
 * the target's myBackgroundColor.
 */
package com.brivivel.android.app.adapters.chat;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivivel.android.app.R;

public class MyMessageViewHolder_ViewBinding extends DefaultMessageViewHolder_ViewBinding {

    public MyMessageViewHolder_ViewBinding(MyMessageViewHolder target, View source) {
        super(target, source);

        // The color is read from the source view's context.
        target.myBackgroundColor = ContextCompat.getColor(source.getContext(), R.color.message_my_background);
    }
}
