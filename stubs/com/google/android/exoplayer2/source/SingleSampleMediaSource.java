// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.subrip.SubripSubtitle;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;
import java.util.List;

/** One sample loaded whole: here a SubRip subtitle file. */
public final class SingleSampleMediaSource extends BaseMediaSource {
    private final DataSource dataSource;
    private final Uri uri;
    private final Format format;
    private final long durationUs;
    private SubripSubtitle subtitle;

    private SingleSampleMediaSource(DataSource dataSource, Uri uri, Format format, long durationUs) {
        this.dataSource = dataSource;
        this.uri = uri;
        this.format = format;
        this.durationUs = durationUs;
    }

    @Override
    protected Timeline load() throws IOException {
        // Only SubRip is accepted here. ExoPlayer's source takes any single-sample format, so
        // other types fail at load.
        if (!MimeTypes.APPLICATION_SUBRIP.equals(format.sampleMimeType)) {
            throw new ParserException("Unsupported sample type: " + format.sampleMimeType);
        }
        subtitle = SubripSubtitle.parse(readText(dataSource, uri));
        return new Timeline(durationUs);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return subtitle == null ? super.getCues(timeUs) : subtitle.getCues(timeUs);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SingleSampleMediaSource createMediaSource(Uri uri, Format format, long durationUs) {
            return new SingleSampleMediaSource(dataSourceFactory.createDataSource(), uri, format, durationUs);
        }
    }
}
