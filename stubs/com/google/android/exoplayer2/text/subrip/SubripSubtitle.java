// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2.text.subrip;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The cues of a SubRip (.srt) file with their start and end times. */
public final class SubripSubtitle {
    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})");

    private final List<Cue> cues = new ArrayList<>();
    private final List<long[]> timesUs = new ArrayList<>();

    /**
     * In ExoPlayer, parse does not exist on this class; SubripDecoder builds a SubripSubtitle from
     * its cues and times.
     */
    public static SubripSubtitle parse(String text) {
        SubripSubtitle subtitle = new SubripSubtitle();
        String[] lines = text.replace("\uFEFF", "").split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            Matcher timing = TIMING.matcher(lines[i]);
            if (!timing.find()) {
                continue;
            }
            StringBuilder cueText = new StringBuilder();
            while (i + 1 < lines.length && !lines[i + 1].trim().isEmpty()) {
                cueText.append(cueText.length() > 0 ? "\n" : "").append(lines[++i].trim());
            }
            subtitle.cues.add(new Cue(cueText.toString()));
            subtitle.timesUs.add(new long[] {timeUs(timing, 1), timeUs(timing, 5)});
        }
        return subtitle;
    }

    private static long timeUs(Matcher timing, int group) {
        long ms = Long.parseLong(timing.group(group)) * 3600000 + Long.parseLong(timing.group(group + 1)) * 60000
                + Long.parseLong(timing.group(group + 2)) * 1000 + Long.parseLong(timing.group(group + 3));
        return ms * 1000;
    }

    public List<Cue> getCues(long timeUs) {
        List<Cue> shown = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            if (timesUs.get(i)[0] <= timeUs && timeUs < timesUs.get(i)[1]) {
                shown.add(cues.get(i));
            }
        }
        return shown;
    }
}
