/*
 * Wraps a raw Action1 callback so each value passed in is cast to ReplyStory before the callback
 * runs.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.ReplyStory;

import rx.functions.Action1;

final class ReplyStoryCallAdapter implements Action1 {

    private final Action1 delegate;

    private ReplyStoryCallAdapter(Action1 delegate) {
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 callback) {
        return new ReplyStoryCallAdapter(callback);
    }

    @Override
    public void call(Object storyObject) {
        // A value that is not a ReplyStory throws ClassCastException; null passes through.
        delegate.call((ReplyStory) storyObject);
    }
}
