// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public abstract class BaseMediaSource implements MediaSource {
    private Timeline timeline;
    private IOException error;

    @Override
    public final void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
        // Loads synchronously and only once, and a failure is kept and never retried. ExoPlayer's
        // sources load on a loading thread.
        if (timeline == null && error == null) {
            try {
                timeline = load();
            } catch (IOException e) {
                error = e;
                onLoadError(e);
            }
        }
        if (timeline != null) {
            listener.onSourceInfoRefreshed(this, timeline, null);
        }
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() throws IOException {
        if (error != null) {
            throw error;
        }
    }

    protected abstract Timeline load() throws IOException;

    protected void onLoadError(IOException error) {
    }

    /** The subtitle cues that this source shows at a time: none for a source without text. */
    public List<Cue> getCues(long timeUs) {
        return Collections.emptyList();
    }

    protected static String readText(DataSource dataSource, Uri uri) throws IOException {
        try (InputStream in = dataSource.open(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
