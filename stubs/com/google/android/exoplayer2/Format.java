// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;

    private Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, int selectionFlags, String language) {
        // Only the MIME type is kept; ExoPlayer also keeps the id, flags and language.
        return new Format(sampleMimeType);
    }
}
