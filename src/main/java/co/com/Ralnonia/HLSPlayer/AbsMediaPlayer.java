package co.com.Ralnonia.HLSPlayer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * Keeps the Context and the call-state receiver that every player needs.
 */
abstract class AbsMediaPlayer implements IMediaPlayer {
    final Context mContext;
    // Whether playback was on when a call came in, so that the call's end resumes it
    boolean mWasPlaying;
    private CallStateReceiver mCallStateReceiver;

    AbsMediaPlayer(Context context) {
        mContext = context;
    }

    // A phone call pauses playback and its end resumes it
    final void registerCallStateReceiver() {
        // initPlayer calls this on every restart; the null check keeps it from registering a
        // second receiver.
        if (mCallStateReceiver == null) {
            mCallStateReceiver = new CallStateReceiver(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            mContext.registerReceiver(mCallStateReceiver, filter);
        }
    }

    /**
     * Does nothing when no receiver is registered; clearing the field lets
     * registerCallStateReceiver register again later.
     */
    final void unregisterCallStateReceiver() {
        if (mCallStateReceiver != null) {
            mContext.unregisterReceiver(mCallStateReceiver);
            mCallStateReceiver = null;
        }
    }
}
