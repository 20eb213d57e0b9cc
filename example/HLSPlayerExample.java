/*
 * Runs as a Robolectric test so that a real Form activity exists. It writes a small HLS playlist
 * and an SRT file to a temporary folder, then builds the HLSPlayer and the views it is given. It
 * then calls the player's property setters, its playback functions and its getters in the order an
 * app's blocks would. Every call goes through call, which prints the call's name and then its
 * result or the throwable that stopped it, while Screen1 prints each event the component
 * dispatches. The player field is shared, so a failed constructor makes every later call print
 * that it was skipped.
 */
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.com.Ralnonia.HLSPlayer.HLSPlayer;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Does the App Inventor host's part for HLSPlayer, as an app's Screen and blocks would: the Form creates the
 * component, sets its designer properties, lays out the video arrangement and the controller, and calls the
 * component's functions. Each call's result, or where it stopped, and each event the Form received are printed.
 * Run it with: mvn -q -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class HLSPlayerExample {

    /** The app's Screen: prints each event that a component raises. */
    public static class Screen1 extends Form {
        @Override
        public boolean dispatchEvent(Component component, String eventName, Object[] args) {
            // Each event is printed with its arguments and then reported as handled by returning
            // true.
            System.out.println("  event " + eventName + Arrays.toString(args));
            return true;
        }
    }

    /** A visible component of the app, such as a Label: its view is put into its container. */
    static class Label extends AndroidViewComponent {
        private final TextView view;

        Label(ComponentContainer container, String text) {
            super(container);
            view = new TextView(container.$context());
            view.setText(text);
            // Runs only after view is assigned, since getView returns that field and the container
            // asks for the view when the component is added.
            container.$add(this);
        }

        @Override
        public View getView() {
            return view;
        }
    }

    /**
     * A field rather than a local, because the lambdas assign it and call checks it for null
     * before each call.
     */
    private HLSPlayer player;

    @Test
    public void runApp() throws Exception {
        // setup drives the activity through its lifecycle, so the Form is created and resumed
        // before any component is built on it.
        Screen1 form = Robolectric.buildActivity(Screen1.class).setup().get();
        File folder = Files.createTempDirectory("hlsplayer").toFile();
        File playlist = new File(folder, "video.m3u8");
        // Two 10-second segments and an end-list tag, so the playlist describes a finished
        // 20-second video rather than a live one.
        Files.write(playlist.toPath(), ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nsegment0.ts\n"
                + "#EXTINF:10.0,\nsegment1.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        File srt = new File(folder, "video.srt");
        // A single cue shown from 0.5 s to 4 s.
        Files.write(srt.toPath(), "1\n00:00:00,500 --> 00:00:04,000\nHello from the subtitles\n"
                .getBytes(StandardCharsets.UTF_8));

        // The constructor also goes through call, and its "new " prefix lets it run while player
        // is still null. If it throws, player stays null and each later call is skipped instead of
        // failing with a NullPointerException.
        call("new HLSPlayer(form)", () -> player = new HLSPlayer(form));
        HVArrangement videoArrangement = new HVArrangement(form, LinearLayout.HORIZONTAL);
        Label controller = new Label(videoArrangement, "controller");
        Label outside = new Label(form, "outside");

        set("a_Key(\"Demo_User\")", () -> player.a_Key("Demo_User"));
        set("HeightVideo(210)", () -> player.HeightVideo(210));
        set("TextBrightness(\"Brightness\")", () -> player.TextBrightness("Brightness"));
        set("TextVolume(\"Volume\")", () -> player.TextVolume("Volume"));
        set("HideControlerTime(2500)", () -> player.HideControlerTime(2500));
        set("BottomTextColorProgress(&HFF0000FF)", () -> player.BottomTextColorProgress(0xFF0000FF));
        set("FirstColorProgress(&HFFFFFFFF)", () -> player.FirstColorProgress(0xFFFFFFFF));
        set("SecondColorProgress(&HFF0000FF)", () -> player.SecondColorProgress(0xFF0000FF));
        set("ColorTextProgress(&HFFFFFFFF)", () -> player.ColorTextProgress(0xFFFFFFFF));

        set("InitPlayer(arrangement, controller, outside, playlist, srt)", () -> player.InitPlayer(
                videoArrangement, controller, outside, playlist.toURI().toString(), srt.toURI().toString()));
        set("PlayUrl(playlist, srt)", () -> player.PlayUrl(playlist.toURI().toString(), srt.toURI().toString()));
        // Runs the tasks queued on the main looper so far, so work that InitPlayer and PlayUrl
        // posted to the main thread happens before Pause.
        ShadowLooper.idleMainLooper();
        set("Pause()", () -> player.Pause());
        set("Resume()", () -> player.Resume());
        set("SeekTo(5000)", () -> player.SeekTo(5000));
        set("SetSpeed(1.5)", () -> player.SetSpeed(1.5f));
        set("SetVolume(0.5)", () -> player.SetVolume(0.5f));
        set("Mute(true)", () -> player.Mute(true));
        set("FullScreenClick(false)", () -> player.FullScreenClick(false));
        // Drains the main looper again so that the getters below read the state left by the calls
        // above.
        ShadowLooper.idleMainLooper();
        call("StringForTime(65000)", () -> player.StringForTime(65000));
        call("IsFullScreen()", () -> player.IsFullScreen());
        call("IsPlaying()", () -> player.IsPlaying());
        call("GetCurrentPosition()", () -> player.GetCurrentPosition());
        call("GetDuration()", () -> player.GetDuration());
        call("GetSpeed()", () -> player.GetSpeed());
        call("GetVolume()", () -> player.GetVolume());
    }

    private void set(String name, Runnable action) {
        // Wraps a void call in a Callable whose result is "done", so setters print the same way
        // getters do.
        call(name, () -> {
            action.run();
            return "done";
        });
    }

    private void call(String name, Callable<?> action) {
        System.out.println(name);
        // Only the constructor's name starts with "new ", so it is the one call made while player
        // is null.
        if (player == null && !name.startsWith("new ")) {
            System.out.println("  not called: there is no HLSPlayer, its constructor failed");
            return;
        }
        try {
            System.out.println("  -> " + action.call());
        } catch (Throwable thrown) {
            System.out.println("  stopped: " + thrown);
            // Walks the cause chain. The first pass prints no "caused by" line, because that
            // throwable was already printed as "stopped".
            for (Throwable cause = thrown; cause != null; cause = cause.getCause()) {
                if (cause != thrown) {
                    System.out.println("  caused by: " + cause);
                }
                for (StackTraceElement frame : cause.getStackTrace()) {
                    // Keeps only frames from the component's package, dropping those of
                    // Robolectric and JUnit.
                    if (frame.getClassName().startsWith("co.com.Ralnonia")) {
                        System.out.println("    at " + frame);
                    }
                }
            }
        }
    }
}
