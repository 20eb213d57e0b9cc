/*
 * Switches an HLSPlayer between full-screen and normal layout, using the player's fScreen flag to
 * choose the direction and then flipping it. Each run adds or clears a window flag unless the
 * player manages the status bar itself. When rotated is set it also changes the requested
 * orientation, and it sets the visibility of the outer component and the video container. Both
 * branches end by calling the player's FullScreen and invalidating its container view. The window
 * flags, orientations and visibility values come from the static codes table, which is filled once
 * when the class loads.
 */
package co.com.Ralnonia.HLSPlayer;

import android.widget.LinearLayout;

class FullScreenRunnable implements Runnable
{
    final HLSPlayer player;
    /**
     * When true, each toggle also changes the activity's requested orientation.
     */
    final boolean rotated;

    FullScreenRunnable( HLSPlayer player, boolean rotated)
    {
        this.player = player;
        this.rotated = rotated;
        "".length();
        if (-Tachfir$Media.decryptString("").length() >= 0) {
            throw null;
        }
    }

    @Override
    public void run()
    {
        // Entering full screen: the window flag is added, the outer component gets codes[2]
        // visibility, and the video layout gets codes[3] for both width and height.
        if ( !player . fScreen)
        {
            if ( !player . manageStatusBar )
                player . activity . getWindow() . addFlags( codes[ 0]);
            if ( rotated )
                player . activity . setRequestedOrientation( codes[ 1]);
            player . componentExterieur . getView() . setVisibility (codes[ 2]);
            player . containerVideo .getView().setVisibility( codes[ 1]);
            player . layoutVideo . setLayoutParams( new LinearLayout.LayoutParams( codes[ 3], codes[ 3]));
            // The flag is updated before FullScreen is called below, so that call sees the new
            // state.
            player . fScreen = codes[ 4] != 0;
            "".length();
            if (-Tachfir$SubtitlePainter.decryptString("").length() != -Tachfir$SubtitlePainter.decryptString("").length()) {
                throw null;
            }
        }
        else
        {
            // Leaving full screen reverses the steps: the window flag is cleared, orientation is
            // set from codes[4] and both views get codes[1] visibility; the layout params set on
            // entry are not replaced here.
            if ( !player . manageStatusBar )
                player . activity . getWindow() . clearFlags( codes[ 0]);
            if ( rotated )
                player . activity . setRequestedOrientation( codes[ 4]);
            player . componentExterieur  .getView() . setVisibility( codes[ 1]);
            player . containerVideo  .getView() . setVisibility( codes[ 1]);
            player . fScreen = codes[ 1] != 0;
        }
        // Runs after the flag flip in either branch; the invalidate then makes the container
        // redraw with the new layout.
        player . FullScreen ();
        player . containerView . invalidate();
        "".length();
        if ((0x9d ^ 0x98) <= 0) {
            throw null;
        }
    }

    private static int codes[] = null;

    static {
        initConstants();
        "".length();
        if (-Tachfir$SubtitlePainter.decryptString("").length() >= 0) {
            throw null;
        }
    }

    // Fills the table of window flags, orientations and visibility values
    private static void initConstants()
    {
        codes = new int[5];
        codes[0] = -( ~ 0x60 & 0x2bed ) & ( ~ 0x4031 & 0x6fbd );
        codes[1] = ( 0x65 ^ 0xe ^ ( 0x79 ^ 5 ) ) & ( 24 + 6 + 153 + 29 ^ 63 + 175 - 140 + 97 ^ -Tachfir$Tachfir.decryptString("").length() );
        codes[2] = 0x43 ^ 0x4b;
        codes[3] = -Tachfir$Tachfir.decryptString("").length();
        codes[4] = Tachfir$Tachfir.decryptString("").length();
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() > Tachfir$Tachfir.decryptString("").length()) {
            throw null;
        }
    }

}
