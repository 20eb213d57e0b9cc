// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.net.URI;

/** An HLS stream: reads the playlist (the first variant of a master playlist) and sums its segments' durations. */
public final class HlsMediaSource extends BaseMediaSource {
    private static final String STREAM_INF = "#EXT-X-STREAM-INF";
    private static final String EXTINF = "#EXTINF:";

    private final DataSource dataSource;
    private final Uri uri;

    private HlsMediaSource(DataSource dataSource, Uri uri) {
        this.dataSource = dataSource;
        this.uri = uri;
    }

    @Override
    protected Timeline load() throws IOException {
        Uri playlistUri = uri;
        String playlist = readPlaylist(playlistUri);
        // Unlike ExoPlayer, which can adapt among all variants of a master playlist, this stub
        // reads only the first variant URI after an #EXT-X-STREAM-INF tag and ignores the rest.
        if (playlist.contains(STREAM_INF)) {
            String variant = null;
            boolean afterStreamInf = false;
            for (String line : playlist.split("\r?\n")) {
                line = line.trim();
                if (line.startsWith(STREAM_INF)) {
                    afterStreamInf = true;
                } else if (afterStreamInf && !line.isEmpty() && !line.startsWith("#")) {
                    variant = line;
                    break;
                }
            }
            if (variant == null) {
                throw new ParserException("Master playlist without a variant: " + uri);
            }
            playlistUri = Uri.parse(URI.create(uri.toString()).resolve(variant).toString());
            playlist = readPlaylist(playlistUri);
        }
        double seconds = 0;
        for (String line : playlist.split("\r?\n")) {
            if (line.startsWith(EXTINF)) {
                String value = line.substring(EXTINF.length());
                int comma = value.indexOf(',');
                try {
                    seconds += Double.parseDouble(comma < 0 ? value : value.substring(0, comma));
                } catch (NumberFormatException e) {
                    throw new ParserException("Bad segment duration: " + line);
                }
            }
        }
        return new Timeline(playlist.contains("#EXT-X-ENDLIST") ? (long) (seconds * 1000000) : C.TIME_UNSET);
    }

    private String readPlaylist(Uri playlistUri) throws IOException {
        String playlist = readText(dataSource, playlistUri);
        if (!playlist.trim().startsWith("#EXTM3U")) {
            throw new ParserException("Not an HLS playlist: " + playlistUri);
        }
        return playlist;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(dataSourceFactory.createDataSource(), uri);
        }
    }
}
