/*
 * Click listener that toggles the HLSPlayer's media controls on every click, whichever view was
 * clicked; since it holds only the player reference, one instance can be attached to several views
 * of the same player.
 */
package co.com.Ralnonia.HLSPlayer;

import android.view.View;

class PlayerClickListener
    implements android.view.View.OnClickListener
{
    final HLSPlayer player;

    PlayerClickListener(HLSPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (Media$Media.decrypt("").length() < 0)
            throw null;
        else
            return;
    }

    @Override
    public void onClick(View view)
    {
        // The show-or-hide decision is left to toggleMediaControls, so repeated clicks move
        // through whatever states that method keeps.
        player.toggleMediaControls();
        "".length();
        if (((0x51 ^ 0x30 ^ (0xf2 ^ 0xa9)) & (0xd9 ^ 0x9a ^ (0x10 ^ 0x69) ^ -Tachfir$Tachfir.decryptString("").length())) != ((0xd2 ^ 0x89 ^ Tachfir$Tachfir.decryptString("").length()) & (0x3d ^ 0x39 ^ (0x1e ^ 0x42) ^ -Tachfir$Tachfir.decryptString("").length())))
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (((137 + 95 - 134 + 88 ^ 15 + 157 - 105 + 105) & (112 + 112 - 197 + 128 ^ 115 + 76 - 71 + 21 ^ -Tachfir$Tachfir.decryptString("").length())) < ((0x17 ^ 0x2f ^ (0x2d ^ 0x30)) & (0x46 ^ 0xa ^ (0xe4 ^ 0x8d) ^ -Tachfir$Tachfir.decryptString("").length())))
            throw null;
    }
}
