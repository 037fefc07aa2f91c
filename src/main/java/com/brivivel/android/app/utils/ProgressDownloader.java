/*
 * Wraps another Picasso Downloader so that reading an image body reports percent progress to a
 * listener. load() fetches through the delegate, wraps the response stream in an Okio forwarding
 * source that counts bytes, and returns a new Response over that wrapped stream. Progress is
 * reported only as the consumer reads the stream, and on the thread doing the reading.
 */
package com.brivivel.android.app.utils;

import android.net.Uri;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressDownloader implements Downloader {

    public interface ImageLoadingListener {
        void onLoadProgress(Uri uri, int progress);
    }

    private final Downloader delegate;
    private final ImageLoadingListener listener;

    public ProgressDownloader(Downloader delegate, ImageLoadingListener l) {
        this.delegate = delegate;
        this.listener = l;
    }

    @Override
    public Response load(final Uri uri, int networkPolicy) throws IOException {
        Response response = delegate.load(uri, networkPolicy);
        // Read before wrapping because it is the divisor for every progress value and is also
        // handed to the new Response.
        final long contentLength = response.getContentLength();
        Source source = Okio.source(response.getInputStream());
        final BufferedSource sink = Okio.buffer(new ForwardingSource(source) {
            long bytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                final long read = super.read(sink, byteCount);
                // -1 marks end of stream, which is always reported as 100 whatever the byte count
                // reached.
                if (read == -1) {
                    listener.onLoadProgress(uri, 100);
                } else {
                    bytesRead += read;
                    // Cumulative percent, e.g. 500 bytes read of 2000 gives 500*100/2000 = 25.
                    int progress = (int) ((bytesRead * 100) / contentLength);
                    listener.onLoadProgress(uri, progress);
                }
                return read;
            }
        });
        return new Response(sink.inputStream(), false, contentLength);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }
}
