/*
 * Runnable that ends a touch gesture: when run it reads the gesture callback, the gesture type and
 * the level from the shared HandleTouchEvent and passes the type and level to the callback's
 * onGestureEnd.
 */
package co.com.Ralnonia.HLSPlayer;

class GestureEndRunnable implements Runnable
{
    final HandleTouchEvent handleTouchEvent;

    GestureEndRunnable(HandleTouchEvent handleTouchEvent)
    {
        super();
        "".length();
        this.handleTouchEvent = handleTouchEvent;
        if (Tachfir$SubtitlePainter.decryptString("").length() < 0)
            throw null;
        else
            return;
    }

    @Override
    public void run()
    {
        // Type and level are read when this runs, not when it is built, so the callback sees
        // whatever values the HandleTouchEvent holds at that moment.
        handleTouchEvent.gestureEvent.onGestureEnd(handleTouchEvent.type, handleTouchEvent.level);
        "".length();
        if (((0x42 ^ 0x67) & ~(0xc ^ 0x29)) > 0)
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (Media$Media.decrypt("").length() == ((0x79 ^ 0x37) & ~(0xa ^ 0x44)))
            throw null;
    }
}
