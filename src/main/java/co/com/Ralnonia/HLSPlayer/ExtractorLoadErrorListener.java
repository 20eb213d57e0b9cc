package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.IOException;

class ExtractorLoadErrorListener
    implements ExtractorMediaSource.EventListener
{
    final ExoMediaPlayer this$0;

    ExtractorLoadErrorListener(ExoMediaPlayer exomediaplayer)
    {
        super();
        "".length();
        this$0 = exomediaplayer;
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
