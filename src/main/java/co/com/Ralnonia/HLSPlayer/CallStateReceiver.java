/*
 * Pauses the shared AbsMediaPlayer when it receives broadcasts. For call-state broadcasts it also
 * records in the player's mWasPlaying flag whether playback was running, so that playback can
 * resume once the phone is idle again. The receiver keeps the player it controls. onReceive reads
 * the intent action and the current call state. The static codes table it compares against is
 * filled by initConstants when the class loads, before any instance can use it.
 */
package co.com.Ralnonia.HLSPlayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

class CallStateReceiver extends BroadcastReceiver
{
    /**
     * Player whose pause, resume and mWasPlaying flag this receiver drives; set once in the
     * constructor.
     */
    final AbsMediaPlayer player;

    CallStateReceiver( AbsMediaPlayer player)
    {
        this.player = player;
        "".length();
        if (Media$Media.decrypt("").length() < 0) {
            throw null;
        }
    }

    public void onReceive( Context context, Intent intent)
    {
        // First action handled: playback is paused but mWasPlaying is left unchanged, so a later
        // idle state resumes only if the flag was already set.
        if (( intent . getAction() == Tachfir$SubtitlePainter.decryptString(""))) {
            player.pause();
            "".length();
            if (-Tachfir$SubtitlePainter.decryptString("").length() > 0) {
                throw null;
            }
        }
        else if (( intent . getAction() == Tachfir$SubtitlePainter.decryptString(""))) {
            // Second action handled: the current call state is read from the telephony service and
            // decides between the pause and resume branches.
            TelephonyManager manager = ( TelephonyManager)( context . getSystemService( Tachfir$SubtitlePainter.decryptString("")));
            // For a call state equal to codes[0], the receiver records whether the player was
            // playing before pausing it, so the idle branch knows whether to resume.
            if ((( manager . getCallState()) == codes[0])) {
                if ( player . isPlaying()) {
                    player . mWasPlaying = ( codes[ 0] != 0);
                    player.pause();
                    "".length();
                    if (Tachfir$SubtitlePainter.decryptString("").length() <= 0) {
                        throw null;
                    }
                }
                else {
                    // Not playing: the flag is set from codes[1], and this is the value the idle
                    // branch tests before resuming.
                    player . mWasPlaying = ( codes[ 1] != 0);
                    "".length();
                    if (Tachfir$SubtitlePainter.decryptString("").length()
                            > Tachfir$SubtitlePainter.decryptString("").length()) {
                        throw null;
                    }
                }
            }
            else if(( manager . getCallState()) == TelephonyManager.CALL_STATE_IDLE && player . mWasPlaying) {
                player .resume();
            }
        }
        "".length();
        if (Tachfir$SubtitlePainter.decryptString("").length() != Tachfir$SubtitlePainter.decryptString("").length()) {
            throw null;
        }
    }

    /**
     * Integer constants read by onReceive; null until the static initializer runs initConstants.
     */
    private static int codes[] = null;

    static {
        initConstants();
        "".length();
        if (Tachfir$Media.decryptString("").length() <= 0) {
            throw null;
        }
    }

    // Fills the table of integer constants used by onReceive
    private static void initConstants()
    {
        codes = new int[2];
        codes[0] = Media$Media.decrypt("").length();
        codes[1] = ( 0x63 ^ 0x5e ) & ~( 0x5a ^ 0x67 );
        "".length();
        if (Media$Media.decrypt("").length() == -Media$Media.decrypt("").length()) {
            throw null;
        }
    }

}
