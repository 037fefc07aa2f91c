/*
 * Displays a zoomable exhibit map image whose URL comes from the arguments, keeping a copy of the
 * image as a file on the device. onCreate reads the URL. onViewCreated shows progress, checks the
 * network and the URL, then either reuses the stored file or downloads it through the injected
 * OkHttpClient on a background scheduler. The resulting path reaches the main thread, where a new
 * SubsamplingScaleImageView is put into the frame. injectMembers must have set okHttpClient before
 * a download starts.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.squareup.picasso.Picasso;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

public class ExhibitMapQueryFragment extends BaseQueryFragment implements AppStageInjectable {

    /**
     * Tag whose Picasso requests onDestroyView cancels.
     */
    public static final String PICASSO_TAG = "exhibit_map_loading_tag";

    @BindView(R.id.exhibit_map_layout)
    FrameLayout mFrameLayout;

    /**
     * Set by ExhibitMapQueryFragment_MembersInjector and null until injectMembers runs;
     * loadImageToDisc depends on it.
     */
    OkHttpClient okHttpClient;

    /**
     * Read in onCreate from the "BaseQueryFragment.PARAM_ARG" argument; a null or empty value
     * leads to the error state.
     */
    private String mUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_query_exhibit_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString("BaseQueryFragment.PARAM_ARG");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        // Connectivity is checked before the stored file, so with no network the error shows even
        // when the map was saved on an earlier visit.
        if (!Utils.isNetworkAvailable(getActivity())) {
            mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.no_internet_connection));
        } else if (TextUtils.isEmpty(mUrl)) {
            mProgressLayout.switchState(ProgressLayout.State.ERROR);
        } else {

            // getExternalFilesDir returns null when shared storage is unavailable, so the internal
            // files dir is the fallback.
            File externalFilesDir = getActivity().getExternalFilesDir(null);
            if (externalFilesDir == null) {
                externalFilesDir = getActivity().getFilesDir();
            }

            // the map is cached on disk under a name derived from its url
            final String hashedFileName = okio.ByteString.encodeUtf8(mUrl).hex();
            // The name is the hex form of the URL's UTF-8 bytes, two characters per byte (a URL
            // starting "ht" gives "6874…"), so distinct URLs never share a file.
            File mapFileCacheFile = new File(externalFilesDir, hashedFileName);

            // An existing file is used as is, with no request to the server; otherwise the
            // download creates it.
            final rx.Observable<String> mapPathAsync = mapFileCacheFile.exists() ?
                    rx.Observable.just(mapFileCacheFile.getPath()) :
                    loadImageToDisc(mUrl, mapFileCacheFile);

            // The callback touches views, so results are observed on the main thread; the
            // subscription is registered through addOnDestroyViewSubscription, tying it to this
            // view.
            addOnDestroyViewSubscription(mapPathAsync.observeOn(AndroidSchedulers.mainThread())
            .subscribe(path -> {
                SubsamplingScaleImageView mapImageView =
                        new SubsamplingScaleImageView(getActivity());

                mapImageView.setMinimumDpi(80);
                // Removing earlier children keeps exactly one map view in the frame.
                mFrameLayout.removeAllViews();
                mFrameLayout.addView(mapImageView);
                mapImageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(path));
                mProgressLayout.switchState(ProgressLayout.State.CONTENT);
            }, throwable -> {
                timber.log.Timber.e(throwable, "can not save and load exhibit map %s", mUrl);
                mProgressLayout.switchState(ProgressLayout.State.ERROR,
                        getString(R.string.exhibit_map_loading_failed));
            }));
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before the base class tears the view down.
        Picasso.with(getActivity()).cancelTag(PICASSO_TAG);
        super.onDestroyView();
    }

    /**
     * Downloads imageUrl into file and returns the file's path. A non-successful response, or an
     * IOException, is rethrown as a RuntimeException. The download runs on the computation
     * scheduler rather than on the caller's thread.
     */
    private rx.Observable<String> loadImageToDisc(String imageUrl, File file) {
        return RxUtils.async(() -> {

            Call mapRequestCall = okHttpClient.newCall(new Request.Builder().url(imageUrl).build());
            try {
                Response response = mapRequestCall.execute();
                if (response.isSuccessful()) {
                    final BufferedSource bufferedSource = response.body().source();
                    final BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                    // readAll copies the whole body into the file; closing the buffered sink
                    // flushes its last bytes before the path is returned.
                    bufferedSource.readAll(bufferedSink);
                    bufferedSource.close();
                    bufferedSink.close();
                    return file.getPath();
                }
                throw new RuntimeException("UnSuccessful response");
            } catch (IOException e) {
                // Deleting the partial file stops the exists() check in onViewCreated from
                // accepting a truncated map next time.
                file.delete();
                throw new RuntimeException(e);
            }
        }, rx.schedulers.Schedulers.computation());
    }

    /**
     * The query is reported to KeenHelper twice, as first and fourth argument, together with the
     * type and id from the "BaseQueryFragment.PARAM_TYPE" and "BaseQueryFragment.PARAM_ID"
     * arguments and the fixed value "feature".
     */
    @Override
    public void onQuerySelected(KeenHelper keenHelper, String query) {
        keenHelper.reportObjectDetails(query,
                getArguments().getString("BaseQueryFragment.PARAM_TYPE"),
                getArguments().getString("BaseQueryFragment.PARAM_ID"),
                query, "feature");
    }

    /**
     * Lets the AppStageComponent fill okHttpClient.
     */
    @Override
    public void injectMembers(AppStageComponent injector) {
        injector.inject(this);
    }
}
