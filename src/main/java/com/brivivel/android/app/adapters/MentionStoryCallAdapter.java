/*
 * Wraps a raw Action1 callback so every value delivered to it is first cast to MentionStory.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.MentionStory;

import rx.functions.Action1;

final class MentionStoryCallAdapter implements Action1 {

    private final Action1 delegate;

    private MentionStoryCallAdapter(Action1 delegate){
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 callback){
        return new MentionStoryCallAdapter(callback);
    }

    @Override
    public void call(Object storyObject) {
        // A value of any other type throws ClassCastException at this cast; null goes through.
        delegate.call((MentionStory)storyObject);
    }
}
