/*
 * Checks three helpers of an ExoMediaPlayer from IMediaPlayer.Factory without starting playback:
 * isRemoteSource, isNetworkConnected against a shadowed ConnectivityManager, and the kind of
 * MediaSource buildMediaSource returns. The package-private source fields are set directly for the
 * last one.
 */
package co.com.Ralnonia.HLSPlayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ExoMediaPlayerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * The cast holds because the factory returns an ExoMediaPlayer.
     */
    private final ExoMediaPlayer player = (ExoMediaPlayer) IMediaPlayer.Factory.createMediaPlayer(context);

    @Test
    public void onlyHttpAndHttpsSourcesAreRemote() {
        assertTrue(player.isRemoteSource("http://example.test/live.m3u8"));
        // The scheme is compared without regard to case.
        assertTrue(player.isRemoteSource("HTTPS://example.test/video.mp4"));
        assertFalse(player.isRemoteSource("file:///sdcard/video.mp4"));
        // A bare path has no scheme, and the empty string is never parsed.
        assertFalse(player.isRemoteSource("/sdcard/video.mp4"));
        assertFalse(player.isRemoteSource(""));
    }

    @Test
    public void networkIsConnectedOnlyWhileTheActiveNetworkIs() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network's isConnected result decides the answer.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(player.isNetworkConnected(context));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(player.isNetworkConnected(context));
    }

    @Test
    public void hlsPlaylistIsPlayedAsHlsWithItsSubtitlesMergedIn() {
        player.mSource = "https://example.test/stream/index.m3u8";
        // mConfig is null here, so no cache is used and the user agent's application part is
        // empty.
        assertTrue(player.buildMediaSource() instanceof HlsMediaSource);

        player.mSrtSource = "https://example.test/stream/en.srt";
        // A non-empty subtitle source wraps the HLS source and the subtitle source in a
        // MergingMediaSource.
        assertTrue(player.buildMediaSource() instanceof MergingMediaSource);
    }
}
