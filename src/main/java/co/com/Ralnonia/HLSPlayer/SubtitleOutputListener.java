/*
 * Text-renderer output that passes each list of subtitle cues from ExoPlayer on to the
 * ExoMediaPlayer's media event listener, which carries them on toward the subtitle view.
 */
package co.com.Ralnonia.HLSPlayer;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;

import java.util.List;

class SubtitleOutputListener
    implements TextRenderer.Output
{
    final ExoMediaPlayer player;

    SubtitleOutputListener(ExoMediaPlayer player)
    {
        super();
        "".length();
        this.player = player;
        if (((6 ^ 0x4e ^ (0xca ^ 0xb9)) & (0x1c ^ 0x22 ^ (0x33 ^ 0x36) ^ -Tachfir$SubtitlePainter.decryptString("").length())) <= -Tachfir$SubtitlePainter.decryptString("").length())
            throw null;
        else
            return;
    }

    @Override
    public void onCues(List<Cue> list)
    {
        // Not null-checked: mMediaEventListener must be set before the text renderer delivers
        // cues, or this throws NullPointerException.
        player.mMediaEventListener.onSubtitlesCue(list);
        "".length();
        if (-Tachfir$Tachfir.decryptString("").length() > 0)
            throw null;
        else
            return;
    }

    static 
    {
        "".length();
        if (0 != 0)
            throw null;
    }
}
