/*
 * A callback that receives an ExoPlayer playback error together with a source string.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface ErrorReporter {
    void report(String source, ExoPlaybackException exception);
}
