/*
 * Plays one media source with ExoPlayer behind IMediaPlayer. setMedia, and setSubtitle while a
 * player exists, store the source, subtitle and start position and call initPlayer. initPlayer
 * releases any earlier player, builds a fresh SimpleExoPlayer carrying the stored surface, volume,
 * mute, speed and scale mode, prepares the source from buildMediaSource and starts playing. The
 * setters keep their value in a field so a rebuilt player gets it, and they also apply it to the
 * current player if there is one. An ExoMediaPlayerRunnable posted to the main-thread handler
 * drives updateProgress, which reposts that runnable every second until the player is released.
 */
package co.com.Ralnonia.HLSPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

class ExoMediaPlayer extends AbsMediaPlayer {
    private static final long PROGRESS_INTERVAL_MS = 1000;

    /**
     * Bound to the main looper, so progress updates and the extractor sources' event callbacks are
     * delivered on the main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    SimpleExoPlayer mExoPlayer;
    MediaEventListener mMediaEventListener;
    // The Config that HLSPlayer hands over; PlayerEventListener asks it for the ErrorReporter
    Config mConfig;
    String mSource;
    String mSrtSource;
    /**
     * Milliseconds. Updated by setMedia, setSubtitle, seekTo and stop, read by initPlayer's seek,
     * and returned by getCurrentPosition while no player exists.
     */
    long mPosition;
    /**
     * setMedia, setSubtitle and resume reset it to 0 before calling initPlayer, which adds one, so
     * a fresh start leaves it at 1.
     */
    int mRetryCount;
    // Player states, set and compared by PlayerEventListener
    int isPrepared;
    int mIsReady;
    int playerContext;
    private float mSpeed = 1.0f;
    private float mVolume = 1.0f;
    private boolean mMute;
    private int mScaleMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private SurfaceView mSurfaceView;
    private VideoSurfaceCallback mSurfaceCallback;
    private ExoMediaPlayerRunnable mProgressRunnable;
    /**
     * Created once and reused across rebuilds, since ExoPlayer allows only one SimpleCache per
     * folder at a time.
     */
    private SimpleCache mCache;

    ExoMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public void setConfig(Config config) {
        mConfig = config;
    }

    @Override
    public void setMediaEventListener(MediaEventListener listener) {
        mMediaEventListener = listener;
    }

    @Override
    public void setSurface(SurfaceView surfaceView) {
        // Detaches from any earlier view first, so its callback and holder are not left attached.
        clearSurface();
        mSurfaceView = surfaceView;
        mSurfaceCallback = new VideoSurfaceCallback(this);
        surfaceView.getHolder().addCallback(mSurfaceCallback);
        // With no player yet, initPlayer attaches the holder when it builds one.
        if (mExoPlayer != null) {
            mExoPlayer.setVideoSurfaceHolder(surfaceView.getHolder());
        }
    }

    @Override
    public void clearSurface() {
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().removeCallback(mSurfaceCallback);
            if (mExoPlayer != null) {
                mExoPlayer.clearVideoSurfaceHolder(mSurfaceView.getHolder());
            }
            mSurfaceView = null;
        }
    }

    @Override
    public void setMedia(Media media) {
        mSource = media.getUri();
        mSrtSource = media.getSrtUri();
        mPosition = media.getPosition();
        mSpeed = media.getSpeed();
        mRetryCount = 0;
        initPlayer();
    }

    @Override
    public void setSubtitle(String subtitle) {
        mSrtSource = subtitle;
        if (mExoPlayer != null) {
            mPosition = mExoPlayer.getCurrentPosition();
            mRetryCount = 0;
            initPlayer();
        }
    }

    // Starts (or restarts) playing mSource, with mSrtSource as subtitles, from mPosition
    void initPlayer() {
        // Releasing first means only one player and one progress chain exist at a time.
        releasePlayer();
        mRetryCount++;
        registerCallStateReceiver();
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, new DefaultTrackSelector());
        mExoPlayer.addListener(new PlayerEventListener(this));
        mExoPlayer.addTextOutput(new SubtitleOutputListener(this));
        mExoPlayer.addVideoDebugListener(new VideoEventListener(this));
        if (mSurfaceView != null) {
            mExoPlayer.setVideoSurfaceHolder(mSurfaceView.getHolder());
        }
        // Mute wins: the player gets 0 while mVolume keeps the level for when mute is turned off.
        mExoPlayer.setVolume(mMute ? 0f : mVolume);
        mExoPlayer.setPlaybackParameters(new PlaybackParameters(mSpeed, 1.0f));
        mExoPlayer.setVideoScalingMode(mScaleMode);
        MediaSource mediaSource = buildMediaSource();
        mediaSource.prepareSource(mExoPlayer, false, new SourceInfoListener(this));
        mExoPlayer.prepare(mediaSource);
        // Seeks before playback starts, so a rebuild resumes at mPosition instead of at 0.
        mExoPlayer.seekTo(mPosition);
        mExoPlayer.setPlayWhenReady(true);
        mProgressRunnable = new ExoMediaPlayerRunnable(this);
        mHandler.post(mProgressRunnable);
    }

    MediaSource buildMediaSource() {
        // Without a Config the application part of the user agent is empty.
        String userAgent = Util.getUserAgent(mContext, mConfig != null ? mConfig.getApplicationId() : "");
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext, userAgent);
        // Caching needs both the flag and a non-empty path; otherwise reads go straight to the
        // default source.
        if (mConfig != null && mConfig.isCache() && !TextUtils.isEmpty(mConfig.getCachePath())) {
            if (mCache == null) {
                // NoOpCacheEvictor never removes entries, so the cache folder only grows.
                mCache = new SimpleCache(new File(mConfig.getCachePath()), new NoOpCacheEvictor());
            }
            dataSourceFactory = new CacheDataSourceFactory(mCache, dataSourceFactory);
        }
        Uri uri = Uri.parse(mSource);
        MediaSource videoSource;
        // Decided from the URI, e.g. a path ending in .m3u8 gives HLS. HLS is chosen before the
        // remote check, so http and https playlists also go here.
        if (Util.inferContentType(uri) == C.TYPE_HLS) {
            videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        } else if (isRemoteSource(mSource)) {
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri, mHandler, new ExtractorLoadErrorListener(this));
        } else {
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri, mHandler, new MediaSourceEventListener(this));
        }
        if (TextUtils.isEmpty(mSrtSource)) {
            return videoSource;
        }
        // SubRip text with the default selection flag, so the subtitle track is selected without
        // being asked for.
        Format format = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, C.SELECTION_FLAG_DEFAULT, null);
        MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(mSrtSource), format, C.TIME_UNSET);
        // Merging makes the video and the SRT file play as the tracks of a single source.
        return new MergingMediaSource(videoSource, subtitleSource);
    }

    // Called by ExoMediaPlayerRunnable: tells the position while the player plays, and again a second later
    void updateProgress() {
        // After releasePlayer this returns without reposting, which ends the once-a-second chain.
        if (mExoPlayer == null) {
            return;
        }
        // Reports only while isPlaying holds, but reposts in every case, so reports start again
        // when playback resumes.
        if (isPlaying() && mMediaEventListener != null) {
            // Milliseconds cast to int, which holds up to about 24.8 days (2,147,483,647 ms).
            mMediaEventListener.onPositionChanged((int) getCurrentPosition(), (int) mExoPlayer.getBufferedPosition(), (int) getDuration());
        }
        mHandler.postDelayed(mProgressRunnable, PROGRESS_INTERVAL_MS);
    }

    void releasePlayer() {
        if (mExoPlayer != null) {
            mHandler.removeCallbacks(mProgressRunnable);
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    void changeAudioFocus(boolean focus) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (focus) {
            // Passes no listener, so focus changes made by other apps are not reported here.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.abandonAudioFocus(null);
        }
    }

    boolean isRemoteSource(String source) {
        String scheme = TextUtils.isEmpty(source) ? null : Uri.parse(source).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager or no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void resume() {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(true);
        } else if (!TextUtils.isEmpty(mSource)) {
            mRetryCount = 0;
            initPlayer();
        }
    }

    @Override
    public void pause() {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        if (mExoPlayer != null) {
            // Keeps the position so the next initPlayer seeks back to it.
            mPosition = mExoPlayer.getCurrentPosition();
            mExoPlayer.stop();
        }
    }

    @Override
    public void release() {
        releasePlayer();
        unregisterCallStateReceiver();
        clearSurface();
        // Last of all, removes everything still queued on the handler, including callbacks posted
        // by the sources' listeners.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isPlaying() {
        // A player that is ready but has playWhenReady off counts as paused.
        if (mExoPlayer == null || !mExoPlayer.getPlayWhenReady()) {
            return false;
        }
        int state = mExoPlayer.getPlaybackState();
        // Buffering counts as playing while playWhenReady is on.
        return state == Player.STATE_READY || state == Player.STATE_BUFFERING;
    }

    @Override
    public void seekTo(long position) {
        mPosition = position;
        if (mExoPlayer != null) {
            mExoPlayer.seekTo(position);
        }
    }

    @Override
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mExoPlayer != null) {
            mExoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        }
    }

    @Override
    public float getSpeed() {
        return mSpeed;
    }

    @Override
    public void setVolume(float volume) {
        mVolume = volume;
        // While muted only mVolume changes; setMute(false) applies it.
        if (mExoPlayer != null && !mMute) {
            mExoPlayer.setVolume(volume);
        }
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public void setMute(boolean mute) {
        mMute = mute;
        if (mExoPlayer != null) {
            mExoPlayer.setVolume(mute ? 0f : mVolume);
        }
    }

    @Override
    public void setVideoScaleMode(int mode) {
        mScaleMode = mode;
        if (mExoPlayer != null) {
            mExoPlayer.setVideoScalingMode(mode);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mExoPlayer != null ? mExoPlayer.getCurrentPosition() : mPosition;
    }

    @Override
    public long getDuration() {
        // TIME_UNSET, as before the duration is known, is reported as 0.
        if (mExoPlayer == null || mExoPlayer.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return mExoPlayer.getDuration();
    }
}
