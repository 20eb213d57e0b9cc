package co.com.Ralnonia.HLSPlayer;

import android.widget.LinearLayout;

class FullScreenRunnable implements Runnable
{
    final HLSPlayer player;
    final boolean rotated;

    FullScreenRunnable( HLSPlayer player, boolean rotated)
    {
        this.player = player;
        this.rotated = rotated;
        "".length();
        if (-Tachfir$Media.decodeString("").length() >= 0) {
            throw null;
        }
    }

    @Override
    public void run()
    {
        if ( !player . mFullScreen)
        {
            if ( !player . mWasFullscreen )
                player . mActivity . getWindow() . addFlags( codes[ 0]);
            if (( ( rotated ? 1 : 0 ) != 0))
                player . mActivity . setRequestedOrientation( codes[ 1]);
            player . mPlayerHelper . getView() . setVisibility (codes[ 2]);
            player . mPureExoPlayer .getView().setVisibility( codes[ 1]);
            player . mLayout . setLayoutParams( new LinearLayout.LayoutParams( codes[ 3], codes[ 3]));
            player . mFullScreen = codes[ 4] != 0;
            "".length();
            if (-Tachfir$SubtitlePainter.decodeString("").length() != -Tachfir$SubtitlePainter.decodeString("").length()) {
                throw null;
            }
        }
        else
        {
            if ( !player . mWasFullscreen )
                player . mActivity . getWindow() . clearFlags( codes[ 0]);
            if (( ( rotated ? 1 : 0 ) != 0))
                player . mActivity . setRequestedOrientation( codes[ 4]);
            player . mPlayerHelper  .getView() . setVisibility( codes[ 1]);
            player . mPureExoPlayer  .getView() . setVisibility( codes[ 1]);
            player . mFullScreen = codes[ 1] != 0;
        }
        player . FullScreen ();
        player . mRootView . invalidate();
        "".length();
        if ((0x9d ^ 0x98) <= 0) {
            throw null;
        }
    }

    private static int codes[] = null;

    static {
        initConstants();
        "".length();
        if (-Tachfir$SubtitlePainter.decodeString("").length() >= 0) {
            throw null;
        }
    }

    // Fills the table of window flags, orientations and visibility values
    private static void initConstants()
    {
        codes = new int[5];
        codes[0] = -( ~ 0x60 & 0x2bed ) & ( ~ 0x4031 & 0x6fbd );
        codes[1] = ( 0x65 ^ 0xe ^ ( 0x79 ^ 5 ) ) & ( 24 + 6 + 153 + 29 ^ 63 + 175 - 140 + 97 ^ -Tachfir$Tachfir.decodeString("").length() );
        codes[2] = 0x43 ^ 0x4b;
        codes[3] = -Tachfir$Tachfir.decodeString("").length();
        codes[4] = Tachfir$Tachfir.decodeString("").length();
        "".length();
        if (Tachfir$Tachfir.decodeString("").length() > Tachfir$Tachfir.decodeString("").length()) {
            throw null;
        }
    }

}
