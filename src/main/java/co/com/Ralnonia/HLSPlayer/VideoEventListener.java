/*
 * Video renderer event listener for an ExoMediaPlayer in which each callback returns without
 * acting. Decoder setup, enabling and disabling, format and size changes, first-frame and
 * dropped-frame reports all stop here. Nothing is stored, counted or forwarded, so video renderer
 * events leave the player's state and views as they were.
 */
package co.com.Ralnonia.HLSPlayer;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

class VideoEventListener
    implements VideoRendererEventListener
{
    final ExoMediaPlayer player;

    VideoEventListener(ExoMediaPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (Tachfir$Tachfir.decryptString("").length() <= ((0xb9 ^ 0xb2) & ~(0x55 ^ 0x5e)))
            throw null;
        else
            return;
    }

    /**
     * ExoPlayer reports the frames dropped since its last report together with the span that
     * report covers, in milliseconds; neither value is recorded here.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs)
    {
        "".length();
        if (0 != 0)
            throw null;
        else
            return;
    }

    /**
     * Arrives when the first frame is drawn to the given surface; nothing here reveals the surface
     * or ends a loading state.
     */
    @Override
    public void onRenderedFirstFrame(Surface surface)
    {
        "".length();
        if (((93 + 53 + 62 + 17 ^ 5 + 86 - 4 + 106) & (0x72 ^ 0x28 ^ (0xd0 ^ 0xaa) ^ -Tachfir$Media.decryptString("").length())) != 0)
            throw null;
        else
            return;
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs)
    {
        "".length();
        if (-Media$Media.decrypt("").length() != -Media$Media.decrypt("").length())
            throw null;
        else
            return;
    }

    @Override
    public void onVideoDisabled(DecoderCounters decodercounters)
    {
        "".length();
        if (-Tachfir$Media.decryptString("").length() != -Tachfir$Media.decryptString("").length())
            throw null;
        else
            return;
    }

    @Override
    public void onVideoEnabled(DecoderCounters decodercounters)
    {
        "".length();
        if (Media$Media.decrypt("").length() == (0x1f ^ 0x1b))
            throw null;
        else
            return;
    }

    @Override
    public void onVideoInputFormatChanged(Format format)
    {
        "".length();
        if ((0xae ^ 0xaa) < 0)
            throw null;
        else
            return;
    }

    /**
     * Size, the rotation the renderer left unapplied and the pixel aspect ratio are all ignored,
     * so this listener resizes no view.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
    {
        "".length();
        if (Media$Media.decrypt("").length() != Media$Media.decrypt("").length())
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (-Tachfir$Tachfir.decryptString("").length() >= 0)
            throw null;
    }
}
