/*
 * Touch listener that hands every touch event on its view to the HLSPlayer's handleTouchEvent
 * object and returns that object's answer as its own.
 */
package co.com.Ralnonia.HLSPlayer;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener
    implements android.view.View.OnTouchListener
{
    final HLSPlayer player;

    PlayerTouchListener(HLSPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (Tachfir$Media.decryptString("").length() <= ((0xa9 ^ 0x88 ^ (0x77 ^ 0x6d)) & (0x52 ^ 0x76 ^ (0x8a ^ 0x95) ^ -Tachfir$Media.decryptString("").length())))
            throw null;
        else
            return;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // The result is returned unchanged; under the Android touch contract, true consumes the
        // event, so later events of the same gesture keep arriving and the view's own click
        // handling may be skipped.
        boolean handleEvent = player.handleTouchEvent.handleEvent(view, motionevent);
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() != Tachfir$Tachfir.decryptString("").length())
            throw null;
        else
            return handleEvent;
    }

    static 
    {
        "".length();
        if (0 != 0)
            throw null;
    }
}
