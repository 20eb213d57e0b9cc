/*
 * Turns ExoPlayer callbacks into state changes on an ExoMediaPlayer and calls on its
 * mMediaEventListener. onPlayerStateChanged does most of the work: it matches the playback state
 * against a chain of values and updates the player's isPrepared, mIsReady and playerContext
 * fields. It also changes audio focus, releases the player, and forwards onBuffering, onReady,
 * onPlay, onPause or onComplete. In one branch it may reinitialise the player for a remote source.
 * onPlayerError releases the player and passes the error to the listener and to the configured
 * ErrorReporter. The other callbacks leave the player alone.
 */
package co.com.Ralnonia.HLSPlayer;

import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class PlayerEventListener implements Player.EventListener
{
    /**
     * Player whose fields and listener the state and error callbacks read and write; set only in
     * the constructor.
     */
    final ExoMediaPlayer player;

    PlayerEventListener( ExoMediaPlayer player)
    {
        this.player = player;
        "".length();
        if ((0x73 ^ 0 ^ (0x6b ^ 0x1c)) <= Media$Media.decrypt("").length()) {
            throw null;
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        "".length();
        if (Media$Media.decrypt("").length() <= 0) {
            throw null;
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        "".length();
        if (-Media$Media.decrypt("").length() > 0) {
            throw null;
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        "".length();
        if (0 != 0) {
            throw null;
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Without an event listener no state change is recorded at all, so isPrepared and mIsReady
        // keep their previous values.
        if (( ( player . mMediaEventListener) != null)) {
            // The state is tested against four values in turn. The last match is handled by
            // completion, the third by the ready branch, the second by buffering and the first by
            // the outer else; any other state changes nothing.
            if (( playbackState ) != ( Media$Media.decrypt("") . length())) {
                if (( playbackState ) != ( Media$Media.decrypt("") . length())) {
                    if (( playbackState ) != ( Media$Media.decrypt("") . length())) {
                        if (( playbackState ) != ( 0x3e ^ 0x3a )) {
                            "".length();
                            if (Media$Media.decrypt("").length() == ((0xa1 ^ 0x90) & ~(0xd ^ 0x3c))) {
                                throw null;
                            }
                        }
                        else {
                            // Completion tears down in a fixed order: flags are reset, the player
                            // is stopped, the position is zeroed, audio focus is changed, the
                            // player is released and playerContext is reset. Only then is
                            // onComplete called, so the listener sees a stopped and released
                            // player.
                            player . isPrepared = codes[ 5];
                            player . mIsReady = codes[ 2];
                            player . stop();
                            player . mPosition = 0L;
                            player . changeAudioFocus ( codes[ 4] != 0);
                            player . releasePlayer();
                            player . playerContext = codes[ 4];
                            player . mMediaEventListener . onComplete();
                            "".length();
                            if (Media$Media.decrypt("").length() == -Media$Media.decrypt("").length()) {
                                throw null;
                            }
                        }
                    }
                    else {
                        // The listener receives the position and duration cast from long to int,
                        // which wraps for values above Integer.MAX_VALUE. playWhenReady then
                        // decides between play and pause.
                        player . mIsReady = codes[ 2];
                        player . mMediaEventListener . onReady(( int ) player .getCurrentPosition(), ( int ) player . getDuration());
                        if ( playWhenReady ) {
                            // Playing: isPrepared is set from codes[0] and audio focus is changed
                            // with codes[1] before onPlay is called.
                            player . isPrepared = codes[ 0];
                            player . changeAudioFocus ( codes[ 1] != 0);
                            player . mMediaEventListener . onPlay();
                            "".length();
                            if (-Media$Media.decrypt("").length() > ((0x28 ^ 0x6b ^ (0x5d ^ 0x55))
                                    & (0x51 ^ 0x69 ^ (0x2e ^ 0x5d) ^ -Media$Media.decrypt("").length()))) {
                                throw null;
                            }
                        }
                        else {
                            // Paused: isPrepared is set from codes[3] and audio focus gets the
                            // same codes[4] argument that completion uses, before onPause is
                            // called.
                            player . isPrepared = codes[ 3];
                            player . changeAudioFocus ( codes[ 4] != 0);
                            player . mMediaEventListener . onPause();
                            "".length();
                            if (Media$Media.decrypt("").length() == 0) {
                                throw null;
                            }
                        }
                    }
                }
                else {
                    // The flags are updated each time this state arrives, but onBuffering is
                    // forwarded only for remote sources.
                    player . mIsReady = codes[ 0];
                    player . isPrepared = codes[ 1];
                    if ( player . isRemoteSource ( player . mSource)) {
                        player . mMediaEventListener . onBuffering();
                        "".length();
                        if (0 != 0) {
                            throw null;
                        }
                    }
                }
            }
            else {
                // Idle: try to restart the player while the retry limit allows it
                if (( !TextUtils.isEmpty ( player . mSource ) && player . isRemoteSource ( player . mSource) && player . isNetworkConnected ( player . mContext ) && ( player . mRetryCount ) < ( codes[ 6]) && ( player . isPrepared )!= (codes[ 7]) && ( player . isPrepared ) != ( codes[ 8] ) && ( player . mIsReady ) == ( codes[ 0]))) {
                    // Reached only with a non-empty remote source and a connected network.
                    // mRetryCount must be below codes[6], isPrepared must differ from codes[7]
                    // (the value onPlayerError sets) and from codes[8], and mIsReady must equal
                    // codes[0]. mRetryCount is never changed in this class.
                    player . initPlayer();
                    player . mIsReady = codes[ 2];
                }
                // Set to codes[9] whether or not a restart happened, overwriting the value in
                // place before this branch.
                player . isPrepared = codes[ 9];
            }
        }
        "".length();
        if (0 != 0) {
            throw null;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        "".length();
        if (-Tachfir$Tachfir.decryptString("").length() >= 0) {
            throw null;
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        "".length();
        if (-(160 + 125 - 240 + 117 ^ 122 + 81 - 101 + 65) >= 0) {
            throw null;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Marks isPrepared and releases the player before anything else, even when the error is
        // null. While isPrepared keeps codes[7], the restart test in onPlayerStateChanged fails.
        player . isPrepared = codes[ 7];
        player . playerContext = codes[ 4];
        player . releasePlayer();
        if (( error == ( null ))) {
            "".length();
            if (0 != 0) {
                throw null;
            }
        }
        else {
            // The listener and the error reporter are both optional; the reporter receives the
            // source together with the error.
            if (( ( player . mMediaEventListener ) != null)) {
                player . mMediaEventListener . onError( error);
            }
            if (( ( player . mConfig ) != null)) {
                ErrorReporter errorReporter = player . mConfig . getErrorReporter();
                if (( errorReporter != null))
                    errorReporter . report( player . mSource, error);
            }
            "".length();
            if (Tachfir$Tachfir.decryptString("").length() >= Tachfir$Tachfir.decryptString("").length()) {
                throw null;
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        "".length();
        if (-Tachfir$Media.decryptString("").length() != -Tachfir$Media.decryptString("").length()) {
            throw null;
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        "".length();
        if (0 != 0) {
            throw null;
        }
    }

    @Override
    public void onSeekProcessed() {
        "".length();
        if (-Tachfir$Tachfir.decryptString("").length() == Tachfir$Tachfir.decryptString("").length()) {
            throw null;
        }
    }

    /**
     * State codes and limits: index 6 is compared with mRetryCount, and indices 7 and 8 are the
     * isPrepared values that block a restart.
     */
    private static int codes[] = null;

    static {
        initConstants();
        "".length();
        if (-Tachfir$Media.decryptString("").length() >= 0) {
            throw null;
        }
    }

    // Fills the table of state codes and limits used by the callbacks
    private static void initConstants()
    {
        codes = new int[10];
        codes[0] = Tachfir$Tachfir.decryptString("").length();
        codes[1] = Tachfir$Tachfir.decryptString("").length();
        codes[2] = -Tachfir$Tachfir.decryptString("").length();
        codes[3]=Tachfir$Tachfir.decryptString("").length();
        codes [4] = ( 0xc4 ^ 0xbe ^ ( 0x7f ^ 0x5e ) ) & ( 89 + 20 + 10 + 85 ^ 4 + 59 - 41 + 129 ^ -Tachfir$Tachfir.decryptString("").length() );
        codes [5] = 33 + 85 - 91 + 123 ^ 21 + 107 - 2 + 21;
        codes [6] = 0xd9 ^ 0xc7;
        codes [7] = 0x6b ^ 0x53 ^ ( 0x13 ^ 0x2d );
        codes [8] = 0xc6 ^ 0xc2;
        codes [9] = 104 + 33 + 20 + 15 ^ 83 + 78 - 65 + 75;
        "".length();
        if (Tachfir$Tachfir.decryptString("").length() < -Tachfir$Tachfir.decryptString("").length()) {
            throw null;
        }
    }

}
