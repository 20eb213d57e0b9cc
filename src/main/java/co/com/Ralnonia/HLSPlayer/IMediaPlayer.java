/*
 * The playback contract that callers code against. It has control calls, setters, getters and a
 * MediaEventListener whose callbacks report buffering, play, pause, completion, errors, position
 * and subtitle cues back. Factory.createMediaPlayer returns an ExoMediaPlayer, so callers only
 * ever hold the interface.
 */
package co.com.Ralnonia.HLSPlayer;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface IMediaPlayer {

    void setConfig(Config config);

    void setMediaEventListener(MediaEventListener listener);

    void setSurface(SurfaceView surfaceView);

    void clearSurface();

    void setMedia(Media media);

    void setSubtitle(String subtitle);

    void resume();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    void seekTo(long position);

    void setSpeed(float speed);

    float getSpeed();

    void setVolume(float volume);

    float getVolume();

    void setMute(boolean mute);

    void setVideoScaleMode(int mode);

    long getCurrentPosition();

    long getDuration();

    interface MediaEventListener {
        void onBuffering();

        void onComplete();

        void onError(Exception exception);

        void onNetWorse();

        void onPause();

        void onPlay();

        /**
         * ExoMediaPlayer passes these as millisecond values cast from long to int.
         */
        void onPositionChanged(int position, int buffered, int duration);

        void onReady(int position, int duration);

        void onSubtitlesCue(List<Cue> cues);
    }

    class Factory {
        public static IMediaPlayer createMediaPlayer(Context context) {
            return new ExoMediaPlayer(context);
        }
    }
}
