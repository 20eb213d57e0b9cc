/*
 * Tracks one touch gesture at a time. ACTION_DOWN records the start point and clears type and
 * level. The first move beyond the touch slop picks the gesture once and calls onGestureBegin, and
 * each move after that recomputes level and calls onGestureChange. Up, and cancel after a gesture
 * has begun, post a GestureEndRunnable to the view.
 */
package co.com.Ralnonia.HLSPlayer;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

// Turns the touches on the video into gestures: 1 seek (horizontal drag), 2 brightness (vertical drag on the
// left half), 3 volume (vertical drag on the right half), 4 tap; the level is the drag as a signed fraction of
// the view's width (seek) or height (up is positive)
class HandleTouchEvent {
    static final int GESTURE_SEEK = 1;
    static final int GESTURE_BRIGHTNESS = 2;
    static final int GESTURE_VOLUME = 3;
    static final int GESTURE_TAP = 4;

    final GestureEvent gestureEvent;
    int type;
    float level;
    private float downX;
    private float downY;

    HandleTouchEvent(GestureEvent gestureEvent) {
        this.gestureEvent = gestureEvent;
    }

    boolean handleEvent(View view, MotionEvent event) {
        // Computed before the switch. On ACTION_DOWN they still refer to the previous start point
        // but are not used.
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                type = 0;
                level = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (type == 0) {
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // Inside the slop on both axes no gesture starts yet: with a slop of 16 px, a
                    // move of 10 right and 5 down does nothing.
                    if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                        break;
                    }
                    // A tie goes to the vertical gestures.
                    if (Math.abs(dx) > Math.abs(dy)) {
                        type = GESTURE_SEEK;
                    } else {
                        // The half is judged by where the touch began, not where it is now.
                        type = downX < view.getWidth() / 2f ? GESTURE_BRIGHTNESS : GESTURE_VOLUME;
                    }
                    gestureEvent.onGestureBegin(type);
                }
                // For example, dx 250 on a 1000-px width gives 0.25, and dy -300 on a 600-px
                // height gives 0.5 (upward). The max with 1 avoids dividing by zero on an
                // unlaid-out view.
                level = type == GESTURE_SEEK ? dx / Math.max(view.getWidth(), 1) : -dy / Math.max(view.getHeight(), 1);
                gestureEvent.onGestureChange(type, level);
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never left the slop ends as a tap.
                if (type == 0) {
                    type = GESTURE_TAP;
                }
                view.post(new GestureEndRunnable(this));
                break;
            case MotionEvent.ACTION_CANCEL:
                if (type != 0) {
                    // A cancelled touch that never became a gesture gets no end.
                    view.post(new GestureEndRunnable(this));
                }
                break;
            default:
                break;
        }
        return true;
    }

    interface GestureEvent {
        void onGestureBegin(int type);

        void onGestureChange(int type, float level);

        void onGestureEnd(int type, float level);
    }
}
