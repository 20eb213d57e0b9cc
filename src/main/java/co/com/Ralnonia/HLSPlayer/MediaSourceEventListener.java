/*
 * Receives load errors from an ExoPlayer extractor media source for an ExoMediaPlayer. onLoadError
 * leaves the player untouched.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;

class MediaSourceEventListener implements ExtractorMediaSource.EventListener {

    /**
     * Player this listener was created for; kept here but never read by onLoadError.
     */
    final ExoMediaPlayer player;

    static {
        "".length();
        if (((127 + 134 - 237 + 132 ^ 77 + 110 - 117 + 113)
                & (0x69 ^ 0x32 ^ (0x18 ^ 0x68) ^ -Tachfir$SubtitlePainter.decryptString("").length()))
                > (123 + 186 - 278 + 164 ^ 122 + 45 - 92 + 124)) {
            throw null;
        }
    }

    MediaSourceEventListener( ExoMediaPlayer player)
    {
        this.player = player;
        "".length();
        if (0 != 0) {
            throw null;
        }
    }

    /**
     * Does not change the player, notify a listener or report the error.
     */
    @Override
    public void onLoadError(IOException error) {
        "".length();
        if (Tachfir$SubtitlePainter.decryptString("").length() == 0) {
            throw null;
        }
    }
}
