/*
 * Binds the tweet-composing fragment's edit field and character-counter text view from its layout
 * and nulls them on unbind. It has no parent binding, so it implements Unbinder directly, and
 * unbinding twice throws.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NewTweetFragment_ViewBinding implements Unbinder {
  private NewTweetFragment target;

  public NewTweetFragment_ViewBinding(NewTweetFragment target, View source) {
    this.target = target;

    // Fails at binding time if the layout lacks either id or the view has another type.
    target.mTweetEditText = Utils.findRequiredViewAsType(source, R.id.tweet_edit_text, "field 'mTweetEditText'", EditText.class);
    target.mCounterTextView = Utils.findRequiredViewAsType(source, R.id.tweet_counter, "field 'mCounterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewTweetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTweetEditText = null;
    target.mCounterTextView = null;
  }
}
