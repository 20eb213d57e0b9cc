package co.com.Ralnonia.HLSPlayer;

class GestureEndRunnable implements Runnable
{
    final HandleTouchEvent this$0;

    GestureEndRunnable(HandleTouchEvent handletouchevent)
    {
        super();
        "".length();
        this$0 = handletouchevent;
        if (Tachfir$SubtitlePainter.decryptString("").length() < 0)
            throw null;
        else
            return;
    }

    @Override
    public void run()
    {
        this$0.gestureEvent.onGestureEnd(this$0.type, this$0.level);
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
