/*
 * Checks that HandleTouchEvent turns a down and a move on a 400 by 200 view into gesture
 * callbacks, logged as strings in call order.
 */
package co.com.Ralnonia.HLSPlayer;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HandleTouchEventTest {
    private final List<String> calls = new ArrayList<>();
    private HandleTouchEvent handler;
    private View view;

    @Before
    public void setUp() {
        handler = new HandleTouchEvent(new HandleTouchEvent.GestureEvent() {
            @Override
            public void onGestureBegin(int type) {
                calls.add("begin " + type);
            }

            @Override
            public void onGestureChange(int type, float level) {
                calls.add("change " + type + " " + level);
            }

            @Override
            public void onGestureEnd(int type, float level) {
                calls.add("end " + type + " " + level);
            }
        });
        view = new View(RuntimeEnvironment.getApplication());
        // The levels expected below are the travel divided by this 400 px width or 200 px height.
        view.layout(0, 0, 400, 200);
    }

    private void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        handler.handleEvent(view, event);
        event.recycle();
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
    }

    @Test
    public void horizontalDragSeeksByTheFractionOfTheWidth() {
        // Moving 100 px right over the 400 px width gives 0.25.
        drag(100, 100, 200, 110);
        // -0.25 is -100/400 from the down at x 100, so the level is measured from where the touch
        // began.
        touch(MotionEvent.ACTION_MOVE, 0, 110);

        assertEquals(List.of("begin 1", "change 1 0.25", "change 1 -0.25"), calls);
    }

    @Test
    public void verticalDragIsBrightnessOnTheLeftHalfAndVolumeOnTheRight() {
        // Left half (x 100 of 400): moving 50 px up over the 200 px height gives type 2 with 0.25.
        drag(100, 150, 105, 100);
        // Right half: moving 100 px down gives type 3 with -100/200 = -0.5.
        drag(300, 50, 305, 150);

        assertEquals(List.of("begin 2", "change 2 0.25", "begin 3", "change 3 -0.5"), calls);
    }

    @Test
    public void moveWithinTheTouchSlopIsNoGesture() {
        // A one pixel move is expected to start no gesture.
        drag(100, 100, 101, 101);

        assertEquals(List.of(), calls);
    }
}
