/*
 * Checks DonutProgress's drawing by recording its drawArc and drawText calls through a Canvas
 * subclass. Each arc is recorded as its start angle, sweep and paint color in hex, and each text
 * as the text and its color. setUp gives every paint a distinct color, so each entry shows which
 * paint drew it. drawCircle is not overridden and so is not recorded.
 */
package co.com.Ralnonia.HLSPlayer;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DonutProgressTest {
    private final List<String> drawn = new ArrayList<>();
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            drawn.add("arc " + startAngle + " " + sweepAngle + " " + Integer.toHexString(paint.getColor()));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn.add("text " + text + " " + Integer.toHexString(paint.getColor()));
        }
    };
    private DonutProgress donut;

    @Before
    public void setUp() {
        donut = new DonutProgress(RuntimeEnvironment.getApplication());
        // Gives the view a 200 by 200 size; without it getWidth and getHeight are 0 in onDraw.
        donut.layout(0, 0, 200, 200);
        donut.setFinishedStrokeColor(0xFF0000FF);
        donut.setUnfinishedStrokeColor(0xFFFFFFFF);
        donut.setTextColor(0xFFFFFF00);
        donut.setInnerBottomTextColor(0xFF00FF00);
    }

    @Test
    public void ringShowsProgressOutOfMaxWithTheProgressInTheMiddle() {
        donut.setMax(15);
        donut.setProgress(5);
        donut.setInnerBottomText("Volume");
        donut.draw(canvas);

        // Progress 5 of 15 is a third of a turn: a 120-degree sweep from -90, then the unfinished
        // arc from 30 over 240.
        assertEquals(List.of("arc -90.0 120.0 ff0000ff", "arc 30.0 240.0 ffffffff",
                "text 5 ffffff00", "text Volume ff00ff00"), drawn);
    }

    @Test
    public void progressStaysWithinZeroAndMax() {
        donut.setProgress(250);
        donut.draw(canvas);
        donut.setProgress(-3);
        donut.draw(canvas);
        donut.setMax(10);
        donut.setProgress(8);
        donut.setMax(4);
        donut.draw(canvas);

        // Progress 250 is clamped to 100 (a full ring), -3 to 0 (an empty ring), and 8 to 4 when
        // max drops from 10 to 4 (a full ring again).
        assertEquals(List.of("arc -90.0 360.0 ff0000ff", "arc 270.0 0.0 ffffffff", "text 100 ffffff00",
                "arc -90.0 0.0 ff0000ff", "arc -90.0 360.0 ffffffff", "text 0 ffffff00",
                "arc -90.0 360.0 ff0000ff", "arc 270.0 0.0 ffffffff", "text 4 ffffff00"), drawn);
    }

    @Test
    public void setTextReplacesTheProgressInTheMiddle() {
        donut.setProgress(40);
        donut.setText("12");
        donut.draw(canvas);

        // Index 2 because the two arcs are drawn before the middle text.
        assertEquals("text 12 ffffff00", drawn.get(2));
    }
}
