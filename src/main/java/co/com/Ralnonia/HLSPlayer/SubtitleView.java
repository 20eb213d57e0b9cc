/*
 * A TextView styled for subtitles: white 18 sp text with a black shadow, centered at the bottom
 * and padded 12 dp at the left, right and bottom. onCues replaces the whole text with the texts of
 * the given cues.
 */
package co.com.Ralnonia.HLSPlayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

// Shows the text of the cues last handed to onCues at the bottom of the video
class SubtitleView extends TextView {

    SubtitleView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setTextColor(Color.WHITE);
        setShadowLayer(4f, 0f, 0f, Color.BLACK);
        setTextSize(18);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, padding);
    }

    void onCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        for (Cue cue : cues) {
            if (cue.text != null) {
                // Adds a newline only between cues, so cues "A" and "B" give "A\nB". Cues without
                // text are skipped, and an empty list clears the view.
                text.append(text.length() > 0 ? "\n" : "").append(cue.text);
            }
        }
        setText(text);
    }
}
