/*
 * Extractor load-error listener bound to an ExoMediaPlayer; any load error reported through
 * onLoadError is accepted and returns at once, with no call back into the stored player and no
 * change to playback state.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;

class ExtractorLoadErrorListener
    implements ExtractorMediaSource.EventListener
{
    final ExoMediaPlayer player;

    ExtractorLoadErrorListener(ExoMediaPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (-Media$Media.decrypt("").length() > 0)
            throw null;
        else
            return;
    }

    @Override
    public void onLoadError(IOException ioexception)
    {
        "".length();
        if (0 != 0)
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (-Media$Media.decrypt("").length() > 0)
            throw null;
    }
}
