/*
 * Drives a profile editing screen: it loads the user's badge attributes and tags from reactive
 * datasets, uploads a chosen avatar image, and saves edits through an RPC call. The avatar subject
 * is shared state. Binding reads it to show the avatar, upload writes to it, and save waits on it
 * until the avatar is either empty or an uploaded URL. The first badge received is kept as the
 * baseline for change detection. loadTags and save add to innerSubscription, so they must run
 * after bindViewSubscriptions has created it.
 */
package com.brivivel.android.app.mvp.settings;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Okio;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

import uploader.ImageUploader;

public class ProfileEditingPresenterImpl
    extends BasePresenter<ProfileEditingPresenter.View>
        implements ProfileEditingPresenter {

    private final Context context;
    private final OkHttpClient okHttpClient;
    private final RpcApi rpcApi;
    private final Cursor<AppSettings.State> appSettingsCursor;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final BadgeTagsReactiveDataset badgeTagsReactiveDataset;
    private final MyAttendeeDataset myAttendeeDataset;

    /**
     * Latest avatar value: null after a cleared or failed upload, a local or remote URI while an
     * upload is pending, or an uploaded URL once it succeeds. It is created in the constructor, so
     * it outlives view rebinds, and each new subscriber is replayed the current value.
     */
    private final rx.subjects.BehaviorSubject<String> avatarObservable;

    /**
     * Created anew on each bind and added to that bind's viewSubscriptions, so everything added
     * here ends with those subscriptions.
     */
    private CompositeSubscription innerSubscription;
    /**
     * Holds only the latest upload; setting a new one unsubscribes the previous one, so an older
     * upload can no longer write to the avatar subject.
     */
    private SerialSubscription avatarUploadSubscription;

    /**
     * Set from the first badge that arrives and never reset, so later dataset refreshes do not
     * move the baseline.
     */
    private BadgeAttributes initialBadgeAttributes;

    ProfileEditingPresenterImpl(Context context,
                                RpcApi rpcApi,
                                OkHttpClient okHttpClient,
                                Cursor<AppSettings.State> appSettingsCursor,
                                ProfileReactiveDataset profileReactiveDataset,
                                BadgeTagsReactiveDataset badgeTagsReactiveDataset,
                                MyAttendeeDataset myAttendeeDataset) {
        this.context = context;
        this.rpcApi = rpcApi;
        this.okHttpClient = okHttpClient;
        this.appSettingsCursor = appSettingsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.badgeTagsReactiveDataset = badgeTagsReactiveDataset;
        this.myAttendeeDataset = myAttendeeDataset;

        this.avatarObservable = rx.subjects.BehaviorSubject.create();
    }

    @Override
    protected void bindViewSubscriptions(final View view, CompositeSubscription viewSubscriptions) {
        this.innerSubscription = new CompositeSubscription();
        this.avatarUploadSubscription = new SerialSubscription();

        viewSubscriptions.add(innerSubscription);
        viewSubscriptions.add(avatarUploadSubscription);

        // Read once per bind; every profile update in this binding passes these same settings to
        // the view.
        final HubSettings settings = appSettingsCursor.getState().settings();

        // Because the subject replays its current value, a newly bound view at once gets the
        // avatar chosen before the rebind.
        innerSubscription.add(
            avatarObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String avatar) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onUserAvatarReceived(avatar);
                            }
                        });
                    }
                })
        );

        innerSubscription.add(
            profileReactiveDataset.update()
                .map(new Func1<Profile, BadgeAttributes>() {
                    @Override
                    public BadgeAttributes call(Profile profile) {
                        return profile.badge.attrs;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BadgeAttributes>() {
                    @Override
                    public void call(final BadgeAttributes badgeAttrs) {
                        // Runs before the view callback so that a pending local avatar starts
                        // uploading, or the stored icon is shown, with the same badge.
                        onBadgeReceived(badgeAttrs);

                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onUserInfoReceived(badgeAttrs, settings);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onUserDataLoadingError(e);
                            }
                        });
                    }
                })
        );
    }

    private void onBadgeReceived(BadgeAttributes badge) {
        if (initialBadgeAttributes == null) {
            initialBadgeAttributes = badge;
        }

        // getValue alone cannot separate "never set" from "set to null"; hasValue below makes that
        // distinction.
        String avatarUri = avatarObservable.getValue();

        if (avatarObservable.hasValue()) {
            if (!TextUtils.isEmpty(avatarUri)) {
                if (!avatarUri.equals(badge.icon) && !ImageUploader.isUploadedUrl(avatarUri)) {
                    uploadImage(Uri.parse(avatarUri));
                }
            }
        } else {
            if (!TextUtils.isEmpty(badge.icon)) {
                final BadgeAttributes finalBadge = badge;
                withView(new Action1<View>() {
                    @Override
                    public void call(View view) {
                        view.onUserAvatarReceived(finalBadge.icon);
                    }
                });
            }
        }
    }

    @Override
    public void loadTags() {
        Observable<List<BadgeTag>> observable = badgeTagsReactiveDataset.update()
            .map(new Func1<List<BadgeTag>, List<BadgeTag>>() {
                @Override
                public List<BadgeTag> call(List<BadgeTag> tags) {
                    // Sorts the received list itself by createdAt before the view sees it.
                    Collections.sort(tags, Utils.compareBy(tag -> tag.createdAt));

                    return tags;
                }
            });

        innerSubscription.add(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BadgeTag>>() {
                    @Override
                    public void call(final List<BadgeTag> tags) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onUserTagsReceived(tags);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onUserDataLoadingError(throwable);
                            }
                        });
                    }
                })
        );
    }

    @Override
    public void save(final BadgeAttributes attrs) {
        // firstName is the only field checked; the failure is reported through the same callback
        // as a server error.
        if (TextUtils.isEmpty(attrs.firstName)) {
            withView(new Action1<View>() {
                @Override
                public void call(View v) {
                    v.onUserDataSavingFailed(new IllegalStateException("Name is empty"));
                }
            });
            return;
        }

        innerSubscription.add(
            avatarObservable
                .startWith(attrs.icon)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String avatar) {
                        return TextUtils.isEmpty(avatar) || ImageUploader.isUploadedUrl(avatar);
                    }
                })
                .switchMap(new Func1<String, Observable<Parcelable>>() {
                    @Override
                    public Observable<Parcelable> call(String uploadedFileUri) {
                        // A null value (no avatar, or a failed upload) leaves attrs.icon as the
                        // form set it. A non-null value, including an empty string, replaces it.
                        if (uploadedFileUri != null) {
                            attrs.icon = uploadedFileUri;
                        }

                        return rpcApi.profileSave(attrs)
                            .map(new Func1<String[], String>() {
                                @Override
                                public String call(String[] res) {
                                    // Only the first element of the RPC reply is taken, and the
                                    // next step does not use it; the reply just gates the refresh.
                                    return res[0];
                                }
                            })
                            .flatMapObservable(new Func1<String, Observable<Parcelable>>() {
                                @Override
                                public Observable<Parcelable> call(String result) {
                                    // After a successful save both datasets are refreshed.
                                    // mergeDelayError lets one refresh finish even if the other
                                    // fails, and onErrorReturn turns a refresh failure into a null
                                    // item. The user is then told the save succeeded instead of
                                    // seeing an error for data that was already stored.
                                    return Observable.<Parcelable>mergeDelayError(
                                        profileReactiveDataset.update(),
                                        myAttendeeDataset.update()
                                    )
                                    .onErrorReturn(new Func1<Throwable, Parcelable>() {
                                        @Override
                                        public Parcelable call(Throwable throwable) {
                                            return null;
                                        }
                                    });
                                }
                            })
                            .last();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Parcelable>() {
                    // The chain stays subscribed to the avatar subject, so each later avatar value
                    // that passes the filter saves again and calls onUserDataSaved again.
                    @Override
                    public void call(Parcelable parcelable) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View v) {
                                v.onUserDataSaved();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        withView(new Action1<View>() {
                            @Override
                            public void call(View v) {
                                v.onUserDataSavingFailed(throwable);
                            }
                        });
                    }
                })
        );
    }

    @Override
    public void uploadAvatar(Uri avatarUri, boolean force) {
        // Without force, a new URI replaces the avatar only when the subject holds nothing or
        // null, so an existing pending or uploaded avatar is kept. An empty URI string stores null
        // and starts no upload.
        if (force || avatarObservable.getValue() == null) {
            String avatarUriStr = avatarUri.toString();
            avatarObservable.onNext(TextUtils.isEmpty(avatarUriStr) ? null : avatarUriStr);

            if (!TextUtils.isEmpty(avatarUriStr)) {
                uploadImage(avatarUri);
            }
        }
    }

    private void uploadImage(Uri avatarUri) {
        // downloadImage fetches the bytes, ImageUploader.upload sends them with the shared
        // OkHttpClient, and the resulting URL feeds the avatar subject.
        avatarUploadSubscription.set(
            downloadImage(avatarUri)
                .flatMap(new Func1<byte[], Single<URL>>() {
                    @Override
                    public Single<URL> call(byte[] bytes) {
                        return ImageUploader.upload(bytes, okHttpClient);
                    }
                })
                .cache()
                .subscribe(new Action1<URL>() {
                    @Override
                    public void call(URL url) {
                        // Emitting the uploaded URL updates the view through the bind subscription
                        // and releases any save waiting on the filter.
                        avatarObservable.onNext(url.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // Null clears the pending local URI. A waiting save then passes the filter
                        // and proceeds with the form's icon.
                        avatarObservable.onNext(null);

                        withView(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                view.onAvatarUpdateError(throwable);
                            }
                        });
                    }
                })
        );
    }

    private Single<byte[]> downloadImage(final Uri uri) {
        // Schemes beginning with "http" (http and https) are fetched over the network with OkHttp;
        // any other scheme, such as content or file, is read through the ContentResolver.
        if (uri.getScheme().startsWith("http")) {
            return RxUtils.fromOkCall(okHttpClient.newCall(
                new Request.Builder()
                    .url(uri.toString())
                    .build()))
                .map(new Func1<Response, byte[]>() {
                    @Override
                    public byte[] call(Response r) {
                        try {
                            // The body is read fully and then closed. An IOException is rethrown
                            // unchecked so that it reaches the upload error handler as a Single
                            // error.
                            byte[] bytes = r.body().bytes();
                            r.body().close();
                            return bytes;
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        } else {
            return RxUtils.singleAsync(new Func0<byte[]>() {
                @Override
                public byte[] call() {
                    try {
                        // Any failure here, whether opening or reading the stream, is rethrown
                        // unchecked and ends in onAvatarUpdateError. The stream is closed only on
                        // the success path.
                        InputStream is = context.getContentResolver().openInputStream(uri);
                        byte[] bytes = Okio.buffer(Okio.source(is)).readByteArray();
                        is.close();
                        return bytes;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        }
    }

    @Override
    public boolean isUserDataChanged(final BadgeAttributes attrs) {
        // Relies on BadgeAttributes.equals. Until the first badge arrives the baseline is null,
        // and under the Object.equals contract equals(null) is false, so any non-null attrs count
        // as changed.
        return !attrs.equals(initialBadgeAttributes);
    }
}
