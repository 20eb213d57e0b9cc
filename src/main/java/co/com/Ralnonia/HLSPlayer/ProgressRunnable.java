/*
 * Advances a donut progress display by one step each run until the task's initProgress reaches
 * finalProgress, then cancels the display's timer. The progress bar and its text are updated
 * together from the counter held on the ProgressTimerTask. The step size comes from the values
 * table, which is filled when the class loads.
 */
package co.com.Ralnonia.HLSPlayer;

class ProgressRunnable implements Runnable
{
    final ProgressTimerTask task;

    ProgressRunnable( ProgressTimerTask task)
    {
        this.task = task;
        "".length();
        if (-(0x91 ^ 0x8c ^ (0x52 ^ 0x4b)) >= 0) {
            throw null;
        }
    }

    @Override
    public void run()
    {
        // The check runs before the step is added, so the last step can overshoot finalProgress;
        // for example, going from 0 to 10 in steps of 3 gives 3, 6, 9, 12, and the next run
        // cancels the timer.
        if ( ( task . initProgress < task . finalProgress))
        {
            task . initProgress += values[ 0];
            task . donutProgress . setProgress( task . initProgress);
            // The text shows the bare counter converted to a string, with no formatting.
            task . donutProgress . setText( ( task . initProgress + ""));
            "".length();
            if ((8 ^ 0xc) < Media$Media.decrypt("").length()) {
                throw null;
            }
        }
        else
            task . donutProgress . timer . cancel();
        "".length();
        if (-Media$Media.decrypt("").length() > 0) {
            throw null;
        }
    }

    /**
     * One-element table holding the step added on each run; null until initConstants runs at class
     * load.
     */
    private static int values[] = null;

    static {
        initConstants();
        "".length();
        if (Tachfir$SubtitlePainter.decryptString("").length()
                > Tachfir$SubtitlePainter.decryptString("").length()) {
            throw null;
        }
    }

    // Fills the progress step used by run
    private static void initConstants()
    {
        values = new int[1];
        values[0] = Tachfir$Media.decryptString("").length();
        "".length();
        if (0 != 0) {
            throw null;
        }
    }

}
