// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.Cue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Plays its sources side by side (a video and its subtitles); the timeline is the first source's. */
public final class MergingMediaSource extends BaseMediaSource {
    private final MediaSource[] sources;

    public MergingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    protected Timeline load() throws IOException {
        Timeline[] first = new Timeline[1];
        for (MediaSource source : sources) {
            // Children get a null player here, while ExoPlayer passes its own player down to them.
            source.prepareSource(null, false, (child, timeline, manifest) -> {
                if (first[0] == null) {
                    first[0] = timeline;
                }
            });
            source.maybeThrowSourceInfoRefreshError();
        }
        return first[0];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> cues = new ArrayList<>();
        for (MediaSource source : sources) {
            if (source instanceof BaseMediaSource) {
                cues.addAll(((BaseMediaSource) source).getCues(timeUs));
            }
        }
        return cues;
    }
}
