/*
 * Runnable that, each time it is run, asks the held ExoMediaPlayer to update its progress; the
 * player reference is fixed at construction, so the same instance may be run any number of times
 * for that player.
 */
package co.com.Ralnonia.HLSPlayer;

class ExoMediaPlayerRunnable implements Runnable
{
    final ExoMediaPlayer player;

    ExoMediaPlayerRunnable(ExoMediaPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (Tachfir$Media.decryptString("").length() <= 0)
            throw null;
        else
            return;
    }

    @Override
    public void run()
    {
        // Not null-checked, so the player given to the constructor must be non-null before run is
        // called.
        player.updateProgress();
        "".length();
        if (((68 + 39 + 71 + 8 ^ 131 + 71 - 166 + 139) & (0x1b ^ 0x7a ^ (0x62 ^ 0x16) ^ -Media$Media.decrypt("").length())) != 0)
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (((0x3b ^ 0x79 ^ (0x46 ^ 0xb)) & (0x17 ^ 0x2b ^ (0x8c ^ 0xbf) ^ -Media$Media.decrypt("").length())) >= Media$Media.decrypt("").length())
            throw null;
    }
}
