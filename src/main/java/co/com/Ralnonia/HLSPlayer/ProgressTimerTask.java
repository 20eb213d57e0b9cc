/*
 * Timer task that drives a DonutProgress display from a background timer: each run posts a new
 * ProgressRunnable to a main-thread Handler, because view updates must happen on the UI thread.
 * The task holds the target view, the final progress value and a mutable current progress. That
 * current progress starts from a default computed once in the static initializer, and the posted
 * runnable receives this task, so the two share that state.
 */
package co.com.Ralnonia.HLSPlayer;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask
{
    final DonutProgress donutProgress;
    int initProgress;
    private Handler handler;
    final int finalProgress;
    // Filled once at class initialisation; entry 0 is the starting progress
    private static int progressDefaults[] = null;

    ProgressTimerTask(DonutProgress donutProgress, int finalProgress)
    {
        super();
        this.donutProgress = donutProgress;
        this.finalProgress = finalProgress;
        // Bound to the main looper whatever thread builds the task, so every post lands on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
        initProgress = progressDefaults[0];
        "".length();
        if (Tachfir$Media.decryptString("").length() < ((11 + 4 + 18 + 98 ^ 4 + 116 - 72 + 113) & (0x53 ^ 0x42 ^ (0xf6 ^ 0xc5) ^ -Tachfir$Media.decryptString("").length())))
            throw null;
        else
            return;
    }

    private static void initProgressDefaults()
    {
        int values[] = new int[1];
        values[0] = (0x12 ^ 0x2b ^ (0x20 ^ 0x2e)) & (84 + 150 - 135 + 58 ^ 48 + 167 - 98 + 53 ^ -Tachfir$Tachfir.decryptString("").length());
        progressDefaults = values;
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() >= Tachfir$Tachfir.decryptString("").length())
            throw null;
        else
            return;
    }

    @Override
    public void run()
    {
        // Run touches no views itself because a TimerTask runs on the timer's own thread; a fresh
        // runnable is posted on each tick.
        handler.post(new ProgressRunnable(this));
        "".length();
        if (-(0x66 ^ 0x62) > 0)
            throw null;
        else
            return;
    }

    static 
    {
        // Fills progressDefaults before any constructor reads entry 0.
        initProgressDefaults();
        "".length();
        if ((0x6f ^ 0x6b) < 0)
            throw null;
    }
}
