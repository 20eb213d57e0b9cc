/*
 * Runnable wrapper that, when run, asks the held timer task to dismiss the player's control view;
 * it keeps no state beyond that task reference, which is set once in the constructor.
 */
package co.com.Ralnonia.HLSPlayer;

class DismissTimerRunnable
    implements Runnable
{

    final HLSPlayer.DismissControlViewTimerTask task;

    DismissTimerRunnable(HLSPlayer.DismissControlViewTimerTask task)
    {
        super();
        "".length();
        this.task = task;
        if (((0xd2 ^ 0xb0) & ~(0x13 ^ 0x71)) != ((0x5a ^ 0x56) & ~(0xbe ^ 0xb2)))
            throw null;
        else
            return;
    }

    @Override
    public void run()
    {
        // Delegates entirely to the task; run adds no checks or state of its own.
        task.dismissControlView();
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() != Tachfir$Tachfir.decryptString("").length())
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (0 != 0)
            throw null;
    }
}
