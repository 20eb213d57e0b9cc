/*
 * Adapts media-player events to the HLSPlayer: each callback forwards to the matching player hook
 * and, for several events, also drives the auto-hide timer of the on-screen controls. Buffering,
 * completion, error and pause cancel the dismiss timer and show the controller, so the controls
 * stay up while playback is not running; play and ready start the timer instead. Subtitle cues go
 * to the player's subtitle view only when one exists. Ready also refreshes the video views and
 * sets the surface visibility from a table filled once when the class is initialised.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

class MediaEventForwarder
    implements IMediaPlayer.MediaEventListener
{
    // Filled once at class initialisation; entry 0 is the visibility applied when playback is ready
    private static int visibilityValues[] = null;
    final HLSPlayer player;

    MediaEventForwarder(HLSPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if ((62 + 49 - 57 + 84 ^ 110 + 88 - 56 + 0) == 0)
            throw null;
        else
            return;
    }

    @Override
    public void onBuffering()
    {
        // The timer is cancelled before the controller is shown, so a dismiss already scheduled
        // does not hide it again while buffering lasts.
        player.cancelDismissControlViewTimer();
        player.showController();
        player.OnBuffering();
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() > (0x2c ^ 0x28))
            throw null;
        else
            return;
    }

    @Override
    public void onComplete()
    {
        // Unlike buffering, the player hook runs first here and the controls are handled after it.
        player.OnComplete();
        player.cancelDismissControlViewTimer();
        player.showController();
        "".length();
        if (-Media$Media.decrypt("").length() >= 0)
            throw null;
        else
            return;
    }

    @Override
    public void onError(Exception exception)
    {
        // A null exception is reported as an empty message instead of being dereferenced; the
        // message passed on may still be null when the exception carries none.
        if (isNonNull(exception))
        {
            player.OnError(exception.getMessage());
            "".length();
            if ((0x5b ^ 0x42 ^ (0x3a ^ 0x26)) == 0)
                throw null;
        } else
        {
            player.OnError("");
        }
        player.cancelDismissControlViewTimer();
        player.showController();
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() > Tachfir$Tachfir.decryptString("").length())
            throw null;
        else
            return;
    }

    @Override
    public void onNetWorse()
    {
        // Only forwards; a worsening network leaves the controls and the dismiss timer untouched.
        player.OnNetWorse();
        "".length();
        if ((6 + 81 - 13 + 70 ^ 12 + 103 + 7 + 26) != (0x3f ^ 0x34 ^ (0x5c ^ 0x53)))
            throw null;
        else
            return;
    }

    @Override
    public void onPause()
    {
        player.OnPause();
        player.cancelDismissControlViewTimer();
        player.showController();
        "".length();
        if (0 != 0)
            throw null;
        else
            return;
    }

    @Override
    public void onPlay()
    {
        player.OnPlay();
        // Starting the timer lets the controls hide by themselves once playback is running.
        player.startDismissControlViewTimer();
        "".length();
        if (-Tachfir$SubtitlePainter.decryptString("").length() > -Tachfir$SubtitlePainter.decryptString("").length())
            throw null;
        else
            return;
    }

    @Override
    public void onPositionChanged(int position, int buffered, int duration)
    {
        // Passed through unchanged; units and ranges are whatever the media player reports.
        player.OnPositionChanged(position, buffered, duration);
        "".length();
        if (0 != 0)
            throw null;
        else
            return;
    }

    @Override
    public void onReady(int position, int duration)
    {
        player.OnReady(position, duration);
        player.startDismissControlViewTimer();
        // The layout, container and surface views are invalidated to request a redraw now that the
        // media is ready.
        player.layoutVideo.invalidate();
        player.containerView.invalidate();
        player.mSurfaceView.invalidate();
        // The static initializer fills visibilityValues before any instance can exist, so entry 0
        // is always present here.
        player.mSurfaceView.setVisibility(visibilityValues[0]);
        "".length();
        if (((0xe6 ^ 0xa3 ^ (0x2a ^ 0x2d)) & (161 + 21 - 175 + 231 ^ 72 + 18 + 18 + 64 ^ -Tachfir$SubtitlePainter.decryptString("").length())) > ((0x52 ^ 0x25 ^ (1 ^ 0x46)) & (0x85 ^ 0xb5 ^ (0xeb ^ 0xaf) & ~(0x86 ^ 0xc2) ^ -Tachfir$SubtitlePainter.decryptString("").length())))
            throw null;
        else
            return;
    }

    @Override
    public void onSubtitlesCue(List<Cue> list)
    {
        // The subtitle view is optional; cues that arrive while it is null are dropped.
        if (isNonNull(player.subtitles))
            player.subtitles.onCues(list);
        "".length();
        if (-Tachfir$Tachfir.decryptString("").length() != -Tachfir$Tachfir.decryptString("").length())
            throw null;
        else
            return;
    }

    private static void initVisibilityValues()
    {
        // Single-slot table whose one value is computed once here and later read by onReady.
        int values[] = new int[1];
        values[0] = (40 + 24 + 116 + 61 ^ 115 + 92 - 37 + 27) & (13 + 68 + 49 + 31 ^ 134 + 74 - 177 + 118 ^ -Tachfir$Tachfir.decryptString("").length());
        visibilityValues = values;
        "".length();
        if ((0x44 ^ 0xc ^ (0x46 ^ 0xa)) < 0)
            throw null;
        else
            return;
    }

    private static boolean isNonNull(Object obj)
    {
        // Plain reference check used to guard optional fields and arguments.
        return obj != null;
    }

    static 
    {
        // Must complete before any onReady call, since onReady indexes the table without a guard.
        initVisibilityValues();
        "".length();
        if ((4 + 138 + 4 + 11 ^ 104 + 102 - 172 + 119) == 0)
            throw null;
    }
}
