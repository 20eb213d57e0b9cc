/*
 * Checks that SubtitleView shows the texts of the latest cues joined by newlines and clears its
 * text when given an empty list.
 */
package co.com.Ralnonia.HLSPlayer;

import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.text.Cue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubtitleViewTest {

    @Test
    public void showsTheTextOfTheLastCuesAndNothingForNone() {
        SubtitleView view = new SubtitleView(RuntimeEnvironment.getApplication());

        view.onCues(List.of(new Cue("first line"), new Cue("second line")));
        assertEquals("first line\nsecond line", view.getText().toString());

        // An empty list must replace the earlier text, not leave it shown.
        view.onCues(List.of());
        assertEquals("", view.getText().toString());
    }
}
