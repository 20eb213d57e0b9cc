/*
 * ErrorReporter tied to an HLSPlayer. Its report method receives a message and an
 * ExoPlaybackException and returns without using either of them. As a result, playback errors
 * reported through this class change nothing on the player, its controls or its callbacks.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.ExoPlaybackException;

class PlaybackErrorReporter
    implements ErrorReporter
{
    final HLSPlayer player;

    PlaybackErrorReporter(HLSPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if ((0xab ^ 0x84 ^ (0x5c ^ 0x77)) == ((14 + 79 - 79 + 123 ^ 79 + 33 - 97 + 140) & (11 + 160 - 126 + 133 ^ 47 + 65 - 53 + 101 ^ -Tachfir$Tachfir.decryptString("").length())))
            throw null;
        else
            return;
    }

    @Override
    public void report(String message, ExoPlaybackException exception)
    {
        "".length();
        if ((0x1b ^ 0x1f) <= 0)
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (((48 + 82 - 31 + 83 ^ 119 + 37 - 99 + 113) & (0x3d ^ 0x29 ^ (0x48 ^ 0x40) ^ -Tachfir$Media.decryptString("").length())) != 0)
            throw null;
    }
}
