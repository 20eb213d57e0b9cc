/*
 * Source-info listener bound to an ExoMediaPlayer; onSourceInfoRefreshed receives the media
 * source, the refreshed timeline and the manifest object and returns without acting on them, so
 * timeline updates go no further than this class.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

class SourceInfoListener
    implements com.google.android.exoplayer2.source.MediaSource.SourceInfoRefreshListener
{
    final ExoMediaPlayer player;

    SourceInfoListener(ExoMediaPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (0 != 0)
            throw null;
        else
            return;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource mediasource, Timeline timeline, Object obj)
    {
        "".length();
        if ((0x6f ^ 0x6b) == 0)
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (((0x17 ^ 0x5d) & ~(0xfb ^ 0xb1)) == -Tachfir$Media.decryptString("").length())
            throw null;
    }
}
