/*
 * Keeps posts and photos the user just created, and edits the user just made, visible while their
 * network requests are running, and merges them into the server timeline. createPost and
 * createPhoto build a local "fake" item marked SENDING, add it to mFakeContentList and start the
 * request; edit stores a ContentEditAction keyed by content id. Every change of that local state
 * emits on the updates subject, which drives both timeline() and getFakeUpdates(). Each time
 * timeline() receives a loaded list, it removes fakes whose server copy has arrived and edits
 * whose newer revision has arrived. All request and sharing subscriptions go into
 * mGlobalSubscription, so destroy() stops them together.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;

import okhttp3.OkHttpClient;

import okio.Okio;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@AppStageScope
public class LocalTimelineManager {
    private final MyAttendeeDataset myAttendeeDataset;
    private final RpcApi rpcApi;
    private final TimelineReactiveDataset timelineDataset;
    private final OkHttpClient mOkClient;
    private final Context ctx;

    public LocalTimelineManager(MyAttendeeDataset myAttendeeDataset,
                                RpcApi rpcApi,
                                TimelineReactiveDataset timelineDataset,
                                OkHttpClient okClient,
                                Context ctx) {
        this.myAttendeeDataset = myAttendeeDataset;
        this.rpcApi = rpcApi;
        this.timelineDataset = timelineDataset;
        this.mOkClient = okClient;
        this.ctx = ctx;
    }

    /**
     * Locally created items not yet seen in a loaded timeline, in creation order. Adds and removes
     * are done while holding mContentMonitor.
     */
    private List<AbstractTimeLineContentItem> mFakeContentList = new ArrayList<>();
    /**
     * Pending or failed edits keyed by content id; a second edit of the same id replaces the first
     * entry.
     */
    private Map<String, ContentEditAction> mEditsMap = new HashMap<>();

    /**
     * Lock object for changes to mFakeContentList and for fakesSnapshot.
     */
    private Object mContentMonitor = new Object();

    /**
     * Collects every send, edit and share subscription so that destroy() can unsubscribe them in
     * one call.
     */
    private CompositeSubscription mGlobalSubscription = new CompositeSubscription();

    /**
     * The value is always null and only signals that fakes or edits changed. Because the subject
     * starts with an initial value, combineLatest in timeline() and switchMap in getFakeUpdates()
     * produce output at once, before any change happens.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void) null);

    /**
     * On each change signal, rebuilds one list of FailedAction: failed fakes first, then failed
     * edits. The list and the map values are copied first, so a retry or cancel that runs during
     * the pass does not change what is being iterated. switchMap keeps only the pass for the
     * latest signal.
     */
    public Observable<List<FailedAction>> getFakeUpdates() {
        return updates
                .switchMap(new Func1<Void, Observable<List<FailedAction>>>() {
                    @Override
                    public Observable<List<FailedAction>> call(Void aVoid) {
                        return Observable.concat(Observable.from(new ArrayList<>(mFakeContentList))
                                        .filter(new Func1<AbstractTimeLineContentItem, Boolean>() {
                                            @Override
                                            public Boolean call(AbstractTimeLineContentItem item) {
                                                return item.status == SendingStatus.FAILED;
                                            }
                                        })
                                        .map(new Func1<AbstractTimeLineContentItem, FailedAction>() {
                                            @Override
                                            public FailedAction call(final AbstractTimeLineContentItem item) {
                                                // Photos always live inside a TimeLineDisplayGroup,
                                                // so that type selects the photo wording; a post or
                                                // any other item gets the message wording.
                                                final boolean isPhotoWidjet = item instanceof TimeLineDisplayGroup;
                                                final String mess = ctx.getString(R.string.your_smth_couldnt_be_sent,
                                                        isPhotoWidjet ? ctx.getString(R.string.photo).toLowerCase() : ctx.getString(R.string.message).toLowerCase());
                                                return new FailedAction(
                                                        mess,
                                                        new Action0() {
                                                            @Override
                                                            public void call() {
                                                                // The closure captures the same object that is held
                                                                // in the fake list, so retry changes its status in
                                                                // place and cancel removes that instance.
                                                                retry(item);
                                                            }
                                                        },
                                                        new Action0() {
                                                            @Override
                                                            public void call() {
                                                                cancel(item);
                                                            }
                                                        }
                                                );
                                            }
                                        }),
                                Observable.from(new ArrayList<>(mEditsMap.values()))
                                        .filter(new Func1<ContentEditAction, Boolean>() {
                                            @Override
                                            public Boolean call(ContentEditAction contentEditAction) {
                                                return contentEditAction.status == SendingStatus.FAILED;
                                            }
                                        })
                                        .map(new Func1<ContentEditAction, FailedAction>() {
                                            @Override
                                            public FailedAction call(final ContentEditAction action) {
                                                // Edits carry no item type, so the stored photo flag
                                                // picks the wording.
                                                final boolean isPhotoWidjet = action.photo;
                                                final String mess = ctx.getString(R.string.your_smth_couldnt_be_edited,
                                                        isPhotoWidjet ? ctx.getString(R.string.photo).toLowerCase() : ctx.getString(R.string.message).toLowerCase());
                                                return new FailedAction(
                                                        mess,
                                                        new Action0() {
                                                            @Override
                                                            public void call() {
                                                                retry(action);
                                                            }
                                                        },
                                                        new Action0() {
                                                            @Override
                                                            public void call() {
                                                                cancel(action);
                                                            }
                                                        }
                                                );
                                            }
                                        })
                        ).toList();
                    }
                });
    }

    /**
     * Returns the tracked edit for a content id. This is null when no edit was made, after cancel,
     * or after timeline() has seen a newer revision of that content.
     */
    public ContentEditAction getContentEdit(String id) {
        return mEditsMap.get(id);
    }

    public Subscription createPost(String text,
                                List<Attachment> attachments,
                                List<SocialNetwork> socialNetworkButtons,
                                Map<String, Boolean> sharedToMap) {
        // Blocks the calling thread until the attendee dataset has emitted at least once, and uses
        // that attendee as the owner shown on the fake post.
        Attendee ownerAttendee = myAttendeeDataset.getUpdates().toBlocking().first();

        // The new post has no id or rev until the server replies, so no loaded item can match it
        // yet and it stays in the fake list.
        TimeLinePost newPost = new TimeLinePost();
        newPost.entry = new TimeLinePostContentEntry();
        newPost.entry.createdAt = new Date();
        newPost.entry.updatedAt = newPost.entry.createdAt;
        newPost.entry.attrs = new TimeLinePostContentEntry.PostAttrs();
        newPost.entry.attrs.text = text;
        newPost.entry.attachments = attachments;
        newPost.entry.owner = ownerAttendee;
        newPost.entry.hidden = Hidden.shown();
        // fake and SENDING mark the item as local only; sendPost later sets SENT or FAILED on this
        // same object.
        newPost.fake = true;
        newPost.status = SendingStatus.SENDING;
        newPost.sharedToMap = sharedToMap;

        // The fake is added before the request starts, so the post appears at once and is already
        // in the list if the request fails immediately.
        addFake(newPost);

        Subscription sendSubscription = sendPost(newPost, socialNetworkButtons);

        // The subscription is tracked here and also returned, so the caller can cancel this single
        // send while destroy() can still stop it.
        mGlobalSubscription.add( sendSubscription );

        return sendSubscription;
    }

    public Subscription createPhoto(String title,
                                 Uri localImageUri,
                                 List<Attachment> attachments,
                                 List<SocialNetwork> socialNetworkButtons,
                                 Map<String, Boolean> sharedToMap) {

        Attendee ownerAttendee = myAttendeeDataset.getUpdates().toBlocking().first();

        // Built like the post above, with the local image Uri in place of text. The url field
        // stays empty until sendPhoto uploads the image.
        TimeLinePhoto newPhoto = new TimeLinePhoto();
        newPhoto.entry = new TimeLinePhotoContentEntry();
        newPhoto.entry.createdAt = new Date();
        newPhoto.entry.updatedAt = newPhoto.entry.createdAt;
        newPhoto.entry.attrs = new TimeLinePhotoContentEntry.PhotoAttrs();
        newPhoto.entry.attrs.title = title;
        newPhoto.entry.attrs.localImageUri = localImageUri;
        newPhoto.entry.attachments = attachments;
        newPhoto.entry.owner = ownerAttendee;
        newPhoto.entry.hidden = Hidden.shown();
        newPhoto.fake = true;
        newPhoto.status = SendingStatus.SENDING;
        newPhoto.sharedToMap = sharedToMap;

        // A new photo is shown through a one-element display group. sendPhoto and the cleanup in
        // timeline() only look at entry.get(0).
        TimeLineDisplayGroup widget = new TimeLineDisplayGroup();

        widget.status = SendingStatus.SENDING;

        widget.entry = (Arrays.asList(newPhoto));

        addFake(widget);

        Subscription sendSubscription = sendPhoto(widget, socialNetworkButtons);

        mGlobalSubscription.add( sendSubscription );

        return sendSubscription;
    }

    /**
     * Social sharing of the text is requested before the server call, whatever the server result
     * turns out to be. On success the post gets SENT status and the server id and rev, but no
     * change signal is sent, so the fake stays until the next loaded list contains that id. On
     * error the post is marked FAILED and a signal is sent, which moves it from the timeline to
     * the failed list.
     */
    private Subscription sendPost(final TimeLinePost post, final List<SocialNetwork> socialNetworkButtons) {
        if (socialNetworkButtons != null) {
            for (SocialNetwork sharerButton : socialNetworkButtons) {
                sharerButton.requestPostMessage(post.entry.attrs.text);
            }
        }
        return rpcApi.timelineCreatePost(
                post.entry.attrs.text, post.entry.attachments, post.sharedToMap)
                .subscribe(new Action1<String[]>() {
                       @Override
                       public void call(String[] ids) {
                           post.status = SendingStatus.SENT;
                           // The reply array gives the id at index 0 and the rev at index 1.
                           post.id = ids[0];
                           post.rev = ids[1];
                       }
                   }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            post.status = SendingStatus.FAILED;
                            updateTimeline();
                        }
                    }
                );
    }

    /**
     * Resolves an image URL, then creates the photo on the server. If the photo already has a URL
     * from an earlier upload, that URL is reused, so retrying after a failed create does not
     * upload again. Otherwise the bytes are read from the local Uri and uploaded. Success and
     * failure update both the photo and its group, because the group's status decides whether it
     * is shown or listed as failed, and the photo's status decides when timeline() may drop it.
     */
    private Subscription sendPhoto(final TimeLineDisplayGroup widget, final List<SocialNetwork> socialNetworkButtons) {
        final TimeLinePhoto photo = widget.entry.get(0);
        final Uri uri = photo.entry.attrs.localImageUri;
        final String url = photo.entry.attrs.url;

        final Single<byte[]> bytesObservable;

        if (url != null) {
            // No read happens when a URL exists. The sharing step below uses this value only when
            // social buttons are passed, and retry passes none.
            bytesObservable = null;
        } else {
            // cache() lets the upload and the later temp-file write share one read of the image
            // instead of opening the Uri twice.
            bytesObservable = readBytes(uri).cache();
        }

        final Single<String> urlObservable;

        if (url != null) {
            urlObservable = Single.just(url);
        } else {
            urlObservable = bytesObservable.flatMap(new Func1<byte[], Single<URL>>() {
                @Override
                public Single<URL> call(byte[] bytes) {
                    // Uploads the bytes with the shared OkHttp client and gets back the hosted
                    // image URL.
                    return uploader.ImageUploader.upload(bytes, mOkClient);
                }
            }).map(new Func1<URL, String>() {
                @Override
                public String call(URL url) {
                    return url.toString();
                }
            }).doOnSuccess(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Stores the uploaded URL on the photo so that a retry takes the url != null
                    // branch and skips the upload.
                    photo.entry.attrs.url = s;
                }
            });
        }

        // Both branches meet here. If reading or uploading fails, the create call is skipped and
        // the error handler below runs instead.
        return urlObservable.flatMap(new Func1<String, Single<String[]>>() {
                   @Override
                   public Single<String[]> call(String url) {
                       return rpcApi.timelineCreatePhoto(photo.entry.attrs.title,
                               url,
                               photo.entry.attachments,
                               photo.sharedToMap);
                   }
               })
                .subscribe(new Action1<String[]>() {
                       @Override
                       public void call(String[] ids) {
                           // The group's status controls display and the failed list, and the
                           // photo's status controls removal in timeline(), so both are set.
                           widget.status = SendingStatus.SENT;
                           photo.status = SendingStatus.SENT;

                           photo.id = ids[0];
                           photo.rev = ids[1];

                           // Sharing starts only after the server has created the photo. One temp
                           // file is written from the cached bytes and reused for every network.
                           // Each share is tracked globally, and its failure is only logged, so it
                           // never affects the photo's status.
                           if (socialNetworkButtons != null) {
                               final Single<File> tempFileObservable = bytesObservable.flatMap(new Func1<byte[], Single<File>>() {
                                   @Override
                                   public Single<File> call(byte[] bytes) {
                                       return RxUtils.saveTempFile(bytes, ctx);
                                   }
                               }).cache();
                               for (final SocialNetwork sn : socialNetworkButtons) {
                                   final Subscription temp = tempFileObservable.flatMap(new Func1<File, Single<Integer>>() {
                                       @Override
                                       public Single<Integer> call(File file) {
                                           return SocialManagerUtils.sendPhotoObservable(sn, photo.entry.attrs.title, file);
                                       }
                                   }).subscribe(new Action1<Integer>() {
                                       @Override
                                       public void call(Integer integer) {
                                           Timber.d("Photo send to SN %s", sn.toString());
                                       }
                                   }, new Action1<Throwable>() {
                                       @Override
                                       public void call(Throwable throwable) {
                                           Timber.e(throwable, "Photo NOT send to SN %s", sn.toString());
                                       }
                                   });

                                   mGlobalSubscription.add(temp);
                               }
                           }

                       }
                   },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Both statuses go back to FAILED, so getFakeUpdates lists the
                                // group and timeline() hides it until it is retried or cancelled.
                                photo.status = SendingStatus.FAILED;
                                widget.status = SendingStatus.FAILED;
                                updateTimeline();
                            }
                        }
                );
    }

    /**
     * Records the edit and signals before sending, so the new state is visible at once. If an edit
     * of the same id is still running, its request keeps updating its own object, which is no
     * longer in the map.
     */
    public Subscription edit(String id, String rev, String text, List<Attachment> attachments, boolean photo) {
        final ContentEditAction editAction = new ContentEditAction(
                id, rev, SendingStatus.SENDING,text, attachments ,photo
        );

        mEditsMap.put(id, editAction);

        updateTimeline();

        Subscription editSubscription = editPostRequest(editAction);

        mGlobalSubscription.add(editSubscription);

        return editSubscription;
    }

    /**
     * Chooses the photo or post edit call from the flag. On success only the status and rev
     * change; the entry stays in the map until timeline() sees a loaded copy with a later rev. On
     * failure the edit is marked FAILED and a signal is sent so it appears in getFakeUpdates.
     */
    private Subscription editPostRequest(final ContentEditAction editAction) {
        final Single<String[]> request;

        if (editAction.photo) {
            request = rpcApi.timelineEditPhoto(
                    editAction.id, editAction.rev, editAction.text, editAction.attachments);
        } else {
            request = rpcApi.timelineEditPost(
                    editAction.id, editAction.rev, editAction.text, editAction.attachments);
        }

        return request.subscribe(new Action1<String[]>() {
                    @Override
                    public void call(String[] ids) {
                        editAction.status = SendingStatus.SENT;
                        // The reply's second element becomes the rev that later loaded copies must
                        // sort after; the content id stays the same.
                        editAction.rev = ids[1];
                    }
                },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                editAction.status = SendingStatus.FAILED;
                                updateTimeline();
                            }
                        }
                );
    }

    /**
     * Reads the whole content Uri into memory on the computation scheduler. Any exception,
     * including one from opening the stream, is wrapped in a RuntimeException so the lambda can
     * throw it.
     */
    private Single<byte[]> readBytes(final Uri uri) {
        return RxUtils.singleAsync(() -> {
            ContentResolver contentResolver = ctx.getContentResolver();
            try {
                return Okio.buffer(
                        Okio.source(
                                contentResolver.openInputStream(uri))).readByteArray();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }, Schedulers.computation());
    }

    /**
     * Chooses the action by runtime type. Posts and photo groups are sent again, and edits are
     * requested again. Each is first set to SENDING and a signal is sent, so the item leaves the
     * failed list and returns to the timeline. Sharing is not repeated because the button list is
     * null. Any other object gets an empty subscription.
     */
    public Subscription retry(Object failed) {
        Subscription sendSubscription;
        if (failed instanceof TimeLinePost) {
            final TimeLinePost toRetry = (TimeLinePost) failed;
            toRetry.status = SendingStatus.SENDING;

            updateTimeline();

            sendSubscription = sendPost(toRetry, null);

            mGlobalSubscription.add(sendSubscription);
        } else if (failed instanceof TimeLineDisplayGroup) {
            final TimeLineDisplayGroup toRetry = (TimeLineDisplayGroup) failed;
            toRetry.status = SendingStatus.SENDING;

            updateTimeline();

            // The existing group and photo are reused, so a URL stored by an earlier upload is
            // used directly.
            sendSubscription = sendPhoto(toRetry, null);

            mGlobalSubscription.add(sendSubscription);
        } else if (failed instanceof ContentEditAction) {
            final ContentEditAction toRetry = (ContentEditAction) failed;
            toRetry.status = SendingStatus.SENDING;

            updateTimeline();

            sendSubscription = editPostRequest(toRetry);

            mGlobalSubscription.add(sendSubscription);
        } else {
            sendSubscription = rx.subscriptions.Subscriptions.empty();
        }

        return sendSubscription;
    }

    /**
     * Removes the failed fake while holding the lock, then sends a signal so both the failed list
     * and the timeline are rebuilt without it.
     */
    public void cancel(AbstractTimeLineContentItem failedAction) {
        synchronized (mContentMonitor) {
            mFakeContentList.remove(failedAction);
        }

        updateTimeline();
    }

    /**
     * Removes by id, so whatever edit is currently stored for that content is discarded.
     */
    public void cancel(ContentEditAction failedAction) {
        mEditsMap.remove(failedAction.id);

        updateTimeline();
    }

    private void addFake(AbstractTimeLineContentItem content) {
        synchronized (mContentMonitor) {
            mFakeContentList.add(content);
        }

        updateTimeline();
    }

    /**
     * Every change to fakes or edits goes through here. The emitted null carries no data, and its
     * only effect is to make the observers rebuild their output.
     */
    private void updateTimeline() {
        updates.onNext(null);
    }

    /**
     * Copies while holding the lock, so timeline() iterates a fixed list while sends add or remove
     * fakes.
     */
    private List<AbstractTimeLineContentItem> fakesSnapshot() {
        synchronized (mContentMonitor) {
            return new ArrayList<>(mFakeContentList);
        }
    }

    /**
     * Each loaded server list is filtered, and then used to retire the fakes and edits that the
     * server now shows. combineLatest emits the last such list again whenever updates fires. Fakes
     * that have not failed are then placed in front, and duplicates by id are removed. The result
     * therefore changes when either the dataset or the local state changes.
     */
    public Observable<List<AbstractTimeLineContentItem>> timeline() {
        return Observable.combineLatest(timelineDataset.getUpdates().flatMap(new Func1<List<AbstractTimeLineContentItem>, Observable<List<AbstractTimeLineContentItem>>>() {
                    @Override
                    public Observable<List<AbstractTimeLineContentItem>> call(List<AbstractTimeLineContentItem> list) {

                        return Observable.from(list)
                                .filter(new Func1<AbstractTimeLineContentItem, Boolean>() {
                                               @Override
                                               public Boolean call(AbstractTimeLineContentItem item) {
                                                   if (item instanceof TimeLinePost) {
                                                       final TimeLinePost post = (TimeLinePost) item;
                                                       // nullSafe turns a missing entry, attrs or text into
                                                       // false, so such posts are dropped, as are posts
                                                       // whose text is only whitespace.
                                                       return Utils.nullSafe(
                                                               () -> !TextUtils.isEmpty(post.entry.attrs.text.trim()),
                                                               false);
                                                   } else if (item instanceof TimeLineDisplayGroup) {
                                                       final TimeLineDisplayGroup photoWidget = (TimeLineDisplayGroup) item;
                                                       // Groups with no photos, or with a missing photo
                                                       // list, are dropped.
                                                       return Utils.nullSafe(
                                                               () -> !photoWidget.entry.isEmpty(),
                                                               false);
                                                   } else {
                                                       // Any other type is kept unless it is null.
                                                       return item != null;
                                                   }
                                               }
                                           }

                                )
                                .doOnNext(new Action1<AbstractTimeLineContentItem>() {
                                    // Runs for each kept item before toList completes.
                                    // fakesSnapshot is called only afterwards, in the flatMap
                                    // below, so fakes removed here are already absent from this
                                    // same emission.
                                    @Override
                                    public void call(AbstractTimeLineContentItem item) {
                                        if (item instanceof TimeLineDisplayGroup) {
                                            final TimeLineDisplayGroup loadedWidget = (TimeLineDisplayGroup) item;
                                            // For every loaded widget, remove corresponding fakes
                                            Observable.from(new ArrayList<>(mFakeContentList))
                                                    .ofType(TimeLineDisplayGroup.class)
                                                    .filter(new Func1<TimeLineDisplayGroup, Boolean>() {
                                                               @Override
                                                               public Boolean call(TimeLineDisplayGroup fakeWidget) {
                                                                   // A fake group matches when its single photo has the
                                                                   // server id of any photo in the loaded group and is
                                                                   // SENT. A fake that is still SENDING or FAILED
                                                                   // stays. For example, a fake photo with id p1 that
                                                                   // is SENT, and a loaded group containing p1, causes
                                                                   // the fake to be removed.
                                                                   for (TimeLinePhoto p : loadedWidget.entry) {
                                                                       if (p.id.equals(fakeWidget.entry.get(0).id)
                                                                               && fakeWidget.entry.get(0).status == SendingStatus.SENT) {
                                                                           return true;
                                                                       }
                                                                   }
                                                                   return false;
                                                               }
                                                           }

                                                    )
                                                    .subscribe(new Action1<TimeLineDisplayGroup>() {
                                                        @Override
                                                        public void call(TimeLineDisplayGroup it) {
                                                            synchronized (mContentMonitor) {
                                                                mFakeContentList.remove(it);
                                                            }
                                                        }
                                                    });

                                            // Edit actions
                                            Observable.from(loadedWidget.entry)
                                                    .filter(new Func1<TimeLinePhoto, Boolean>() {
                                                               @Override
                                                               public Boolean call(TimeLinePhoto photo) {
                                                                   final ContentEditAction editAction = mEditsMap.get(photo.id);

                                                                   // A photo edit is cleared only when the loaded rev
                                                                   // sorts strictly after the edit's rev by
                                                                   // String.compareTo, which compares character by
                                                                   // character. For example, with an edit rev of "a", a
                                                                   // loaded "b" clears it and a loaded "a" keeps it.
                                                                   return editAction != null && photo.rev.compareTo(editAction.rev) > 0;
                                                               }
                                                           }
                                                    )
                                                    .subscribe(new Action1<TimeLinePhoto>() {
                                                           @Override
                                                           public void call(TimeLinePhoto photo) {
                                                               mEditsMap.remove(photo.id);
                                                           }
                                                       }
                                                    );
                                        } else if (item instanceof TimeLinePost) {
                                            final TimeLinePost loadedPost = (TimeLinePost) item;
                                            Observable.from(new ArrayList<>(mFakeContentList))
                                                    .ofType(TimeLinePost.class)
                                                    .filter(new Func1<TimeLinePost, Boolean>() {
                                                               @Override
                                                               public Boolean call(TimeLinePost fakePost) {
                                                                   // loadedPost.id is the receiver, so a fake whose id
                                                                   // is still null compares as false and is never
                                                                   // removed here.
                                                                   return loadedPost.id.equals(fakePost.id)
                                                                           && fakePost.status == SendingStatus.SENT;
                                                               }
                                                           }
                                                    )
                                                    .subscribe(new Action1<TimeLinePost>() {
                                                        @Override
                                                        public void call(TimeLinePost post) {
                                                            synchronized (mContentMonitor) {
                                                                mFakeContentList.remove(post);
                                                            }

                                                            Timber.d("removed pending new post for %s", post.id);
                                                        }
                                                    });


                                            final ContentEditAction editAction = mEditsMap.get(loadedPost.id);
                                            if (editAction != null) {
                                                // A null edit rev clears the edit on the first
                                                // loaded copy. Otherwise the loaded rev must sort
                                                // strictly after it. For example, with an edit rev
                                                // of "a", a loaded "b" removes the edit and a loaded
                                                // "a" keeps it pending.
                                                if (editAction.rev == null || loadedPost.rev.compareTo(editAction.rev) > 0) {
                                                    mEditsMap.remove(loadedPost.id);
                                                    Timber.d("removed pending edit for %s", loadedPost.id);
                                                }
                                            }
                                        }

                                    }
                                })
                                .toList();
                    }
                }),
                updates,
                new Func2<List<AbstractTimeLineContentItem>, Void, List<AbstractTimeLineContentItem>>() {
                         // The signal value is ignored; combining with updates only re-emits the
                         // last loaded list whenever the local state changes.
                         @Override
                         public List<AbstractTimeLineContentItem> call(List<AbstractTimeLineContentItem> loadedList, Void aVoid) {
                             return loadedList;
                         }
                     }
        )
                .flatMap(new Func1<List<AbstractTimeLineContentItem>, Observable<List<AbstractTimeLineContentItem>>>() {
                    @Override
                    public Observable<List<AbstractTimeLineContentItem>> call(List<AbstractTimeLineContentItem> list) {
                        // Fakes come first, taken from a fresh snapshot at each emission. Failed
                        // fakes are left out here because getFakeUpdates shows them instead.
                        return Observable.concat(

                                Observable.from(fakesSnapshot())
                                        .filter(new Func1<AbstractTimeLineContentItem, Boolean>() {
                                               @Override
                                               public Boolean call(AbstractTimeLineContentItem item) {
                                                   return item.status != SendingStatus.FAILED;
                                               }
                                           }
                                        ),

                                Observable.from(list))
                                .distinct(new Func1<AbstractTimeLineContentItem, String>() {
                                    // distinct keeps the first item for each id, so a fake hides a
                                    // loaded item with the same id. Fakes whose id is still null
                                    // share one key, so only the first of them stays in the list.
                                    @Override
                                    public String call(AbstractTimeLineContentItem item) {
                                        return item.id;
                                    }
                                })
                                .toList();
                    }
                });
    }


    /**
     * Unsubscribes every tracked send, edit and share. An unsubscribed CompositeSubscription also
     * unsubscribes anything added later right away, so requests started after this call would not
     * run.
     */
    public void destroy() {
        mGlobalSubscription.unsubscribe();
    }
}
