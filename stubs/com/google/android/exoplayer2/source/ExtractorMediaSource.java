// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

/** A progressive stream (mp4, mp3, ...): it is opened and read, not decoded, so its duration stays unknown. */
public final class ExtractorMediaSource extends BaseMediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final DataSource dataSource;
    private final Uri uri;
    private final Handler eventHandler;
    private final EventListener eventListener;

    private ExtractorMediaSource(DataSource dataSource, Uri uri, Handler eventHandler, EventListener eventListener) {
        this.dataSource = dataSource;
        this.uri = uri;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    @Override
    protected Timeline load() throws IOException {
        try (InputStream in = dataSource.open(uri)) {
            // Only the first byte is read, to tell a reachable stream from an empty one. ExoPlayer
            // extracts the whole media.
            if (in.read() == -1) {
                throw new IOException("Empty stream: " + uri);
            }
        }
        return new Timeline(C.TIME_UNSET);
    }

    @Override
    protected void onLoadError(IOException error) {
        if (eventHandler != null && eventListener != null) {
            eventHandler.post(() -> eventListener.onLoadError(error));
        }
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri, Handler eventHandler, EventListener eventListener) {
            return new ExtractorMediaSource(dataSourceFactory.createDataSource(), uri, eventHandler, eventListener);
        }
    }
}
