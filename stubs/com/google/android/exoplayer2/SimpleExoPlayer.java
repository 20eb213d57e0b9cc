// Stand-in for ExoPlayer 2.7 (a media renderer that no registry here serves): it decodes no media, keeps the
// player state the project reads and loads playlists and subtitles for real; only the members the project calls.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player whose clock runs while it is ready and told to play: the position moves at the playback speed up
 * to the duration, where the player ends; subtitle cues are handed to the text outputs as the position crosses them.
 */
public class SimpleExoPlayer implements ExoPlayer {
    /**
     * Cues and the end of the stream are checked only every 100 ms of real time, so they can trail
     * the position by up to that much; ExoPlayer's own loop runs every 10 ms while playing.
     */
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<TextOutput> textOutputs = new CopyOnWriteArrayList<>();
    private final List<VideoRendererEventListener> videoDebugListeners = new CopyOnWriteArrayList<>();
    private final Runnable tick = this::doSomeWork;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private long clockStartMs;
    private long durationMs = C.TIME_UNSET;
    private PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private SurfaceHolder surfaceHolder;
    private int videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private List<Cue> cues = Collections.emptyList();

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addTextOutput(TextOutput output) {
        textOutputs.add(output);
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.add(listener);
    }

    @Override
    public void prepare(MediaSource source) {
        mediaSource = source;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        setPlaybackState(STATE_BUFFERING);
        // ExoPlayer loads on its own background threads, but the stub reads the source on this
        // player's looper thread, which falls back to the main looper.
        handler.post(() -> load(source));
    }

    private void load(MediaSource source) {
        if (source != mediaSource) {
            return;
        }
        source.prepareSource(this, true, (s, timeline, manifest) -> {
            durationMs = timeline.durationUs == C.TIME_UNSET ? C.TIME_UNSET : timeline.durationUs / 1000;
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, manifest, TIMELINE_CHANGE_REASON_PREPARED);
            }
        });
        try {
            source.maybeThrowSourceInfoRefreshError();
        } catch (IOException e) {
            mediaSource = null;
            ExoPlaybackException error = ExoPlaybackException.createForSource(e);
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
            setPlaybackState(STATE_IDLE);
            return;
        }
        setPlaybackState(STATE_READY);
        if (surfaceHolder != null) {
            // Fires as soon as the source loads with a surface set, though nothing is decoded or
            // drawn, unlike ExoPlayer, which reports it after a frame is rendered.
            for (VideoRendererEventListener listener : videoDebugListeners) {
                listener.onRenderedFirstFrame(surfaceHolder.getSurface());
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        rebaseClock();
        this.playWhenReady = playWhenReady;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
        schedule();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public long getCurrentPosition() {
        if (!isClockRunning()) {
            return positionMs;
        }
        long position = positionMs + (long) ((SystemClock.elapsedRealtime() - clockStartMs) * playbackParameters.speed);
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    /** The stand-in loads a source whole, so all of it is buffered once it is known. */
    public long getBufferedPosition() {
        return durationMs == C.TIME_UNSET ? getCurrentPosition() : durationMs;
    }

    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        this.positionMs = durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
        clockStartMs = SystemClock.elapsedRealtime();
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
            listener.onSeekProcessed();
        }
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
            setPlaybackState(STATE_READY);
        }
        schedule();
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebaseClock();
        this.playbackParameters = playbackParameters;
        for (Player.EventListener listener : listeners) {
            listener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    public void setVolume(float volume) {
        // Only stored; with no audio rendered, it changes nothing heard, unlike in ExoPlayer.
        this.volume = volume;
    }

    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        if (this.surfaceHolder == surfaceHolder) {
            this.surfaceHolder = null;
        }
    }

    public void setVideoScalingMode(int videoScalingMode) {
        // Only stored; no renderer receives it, unlike ExoPlayer, which passes it to the video
        // renderer.
        this.videoScalingMode = videoScalingMode;
    }

    public void stop() {
        mediaSource = null;
        showCues(Collections.emptyList());
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        mediaSource = null;
        playbackState = STATE_IDLE;
        listeners.clear();
        textOutputs.clear();
        videoDebugListeners.clear();
    }

    // Keeps the position reached so far and restarts the clock from it
    private void rebaseClock() {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
    }

    private boolean isClockRunning() {
        return playbackState == STATE_READY && playWhenReady;
    }

    private void setPlaybackState(int state) {
        rebaseClock();
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        if (isClockRunning()) {
            handler.post(tick);
        }
    }

    private void doSomeWork() {
        if (!isClockRunning()) {
            return;
        }
        long position = getCurrentPosition();
        if (mediaSource instanceof BaseMediaSource) {
            showCues(((BaseMediaSource) mediaSource).getCues(position * 1000));
        }
        if (durationMs != C.TIME_UNSET && position >= durationMs) {
            showCues(Collections.emptyList());
            setPlaybackState(STATE_ENDED);
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void showCues(List<Cue> shown) {
        if (shown.equals(cues)) {
            return;
        }
        cues = new ArrayList<>(shown);
        for (TextOutput output : textOutputs) {
            output.onCues(cues);
        }
    }
}
