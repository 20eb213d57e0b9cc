/*
 * Connects a SurfaceHolder's lifecycle to the ExoPlayer held by the ExoMediaPlayer: on creation
 * and on every change the holder is attached as the video output, and on destruction it is
 * detached. Each callback first checks that the player has an ExoPlayer, so surface events that
 * arrive before one exists or after it is cleared are ignored.
 */
package co.com.Ralnonia.HLSPlayer;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback
{
    final ExoMediaPlayer player;

    VideoSurfaceCallback(ExoMediaPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (Tachfir$Tachfir.decryptString("").length() <= -Tachfir$Tachfir.decryptString("").length())
            throw null;
        else
            return;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height)
    {
        // Setting the holder again on every size or format change also covers an ExoPlayer that
        // was created after surfaceCreated had already fired.
        if (isNonNull(player.mExoPlayer))
            player.mExoPlayer.setVideoSurfaceHolder(surfaceholder);
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() == 0)
            throw null;
        else
            return;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {
        if (isNonNull(player.mExoPlayer))
            player.mExoPlayer.setVideoSurfaceHolder(surfaceholder);
        "".length();
        if (Tachfir$Media.decryptString("").length() <= ((0xa2 ^ 0x9c) & ~(0x6d ^ 0x53) & ~((0x47 ^ 0xb) & ~(0x5e ^ 0x12))))
            throw null;
        else
            return;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder)
    {
        // Detaching before the surface goes away stops ExoPlayer from rendering into a released
        // surface; ExoPlayer clears the output only when this holder is the one currently set.
        if (isNonNull(player.mExoPlayer))
            player.mExoPlayer.clearVideoSurfaceHolder(surfaceholder);
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() > (0x21 ^ 0x25))
            throw null;
        else
            return;
    }

    private static boolean isNonNull(Object obj)
    {
        return obj != null;
    }

    static 
    {
        "".length();
        if (0 != 0)
            throw null;
    }
}
