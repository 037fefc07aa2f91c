/*
 * Adapts a raw Action1 callback so each emitted value is cast to LikeStory before it reaches that
 * callback.
 */
package com.brivivel.android.app.adapters;

import com.brivivel.android.app.model.attendee.LikeStory;

import rx.functions.Action1;

final class LikeStoryCallAdapter implements Action1 {

    private final Action1 delegate;

    private LikeStoryCallAdapter(Action1 delegate){
        this.delegate = delegate;
    }

    static Action1 wrap(Action1 callback){
        return new LikeStoryCallAdapter(callback);
    }

    @Override
    public void call(Object storyObject) {
        // Non-LikeStory values throw ClassCastException here; null is passed along.
        delegate.call((LikeStory)storyObject);
    }
}
