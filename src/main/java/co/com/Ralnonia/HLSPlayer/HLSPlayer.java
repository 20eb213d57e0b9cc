/*
 * Plays video in an App Inventor app through an IMediaPlayer drawn on a SurfaceView placed inside
 * an arrangement the caller passes in, with a poster image, subtitles, a controller view that
 * hides itself after a delay, and touch gestures for seek, brightness and volume shown on a
 * DonutProgress ring. InitPlayer must run first: after a network check and Validate it builds the
 * view stack and the player, and every later block call (PlayUrl, Pause, SeekTo and the rest) does
 * nothing while mMediaPlayer is still null. Validate rebuilds a password by permuting 28 strings,
 * decrypts the a_Key value with it, and compares the result with the package names read in the
 * constructor. Form lifecycle callbacks pause, resume and release the player. HandleTouchEvent
 * reports drags through onGestureBegin, onGestureChange and onGestureEnd, and player callbacks
 * reach the blocks through the event methods.
 */
package co.com.Ralnonia.HLSPlayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.common.PropertyTypeConstants;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.google.appinventor.components.runtime.OnPauseListener;
import com.google.appinventor.components.runtime.OnResumeListener;
import com.google.appinventor.components.runtime.ReplForm;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The permissions cover the HTTP fetches for the check and the posters, the two connectivity
 * checks, and reading or writing posters and the player cache on external storage.
 */
@DesignerComponent(
        version = 3,
        category = ComponentCategory.EXTENSION,
        description = "Created by Example Studio",
        nonVisible = true,
        iconName = "http://icons.example/logo/logo_16x16.png"
)
@com.google.appinventor.components.annotations.UsesPermissions(permissionNames =
        "android.permission.INTERNET," +
                "android.permission.WRITE_EXTERNAL_STORAGE," +
                "android.permission.READ_EXTERNAL_STORAGE," +
                "android.permission.ACCESS_NETWORK_STATE," +
                "android.permission.ACCESS_WIFI_STATE")
@SimpleObject(external = true)
@UsesLibraries(libraries = "exoplayer-core-2.7.0.jar,exoplayer-hls-2.7.0.jar")
public class HLSPlayer extends AndroidNonvisibleComponent implements Component, OnResumeListener, OnPauseListener, OnDestroyListener, HandleTouchEvent.GestureEvent {

    private ComponentContainer container;
    private Context context;
    private static final String LOG_TAG = Tachfir$Media.decryptString("");
    private AndroidViewComponent viewComponent;
    /**
     * Null until InitPlayer passes Validate, and null again after onDestroy; each public player
     * method tests it first, so calls made before setup are silently ignored.
     */
    private IMediaPlayer mMediaPlayer;
    SurfaceView mSurfaceView;
    private int check = 1;
    private ImageView myImgView;
    private String watermark = "";
    private int watermarkX = 0;
    private int watermarkY = 0;
    private String url = "";
    /**
     * Assigned in InitPlayer; the volume gesture reads and writes STREAM_MUSIC through it, so
     * gestures before InitPlayer would fail.
     */
    protected AudioManager audioManager;
    /**
     * Volume captured when a volume gesture begins; every onGestureChange adds its delta to this
     * baseline, so a level always measures from the start of the drag rather than adding up across
     * events.
     */
    private int tempVolume;
    /**
     * Brightness on a 0 to 255 scale, captured when a brightness gesture begins, used as the
     * baseline in the same way as tempVolume.
     */
    private int tempBrightness;
    private String textBrightness = Tachfir$Media.decryptString("");
    private String textVolume = Tachfir$Media.decryptString("");
    /**
     * Colours for the progress ring; they are copied onto donutProgress only inside InitPlayer, so
     * a later change shows after the next InitPlayer.
     */
    private int innerBottomTextColor = 0xFF0000FF;
    private int innerBackgroundColor = 0x00FFFFFF;
    private int unfinishedStrokeColor = 0xFFFFFFFF;
    private int finishedStrokeColor = 0xFF0000FF;
    private int textColorProgress = 0xFFFFFFFF;
    /**
     * Delay in milliseconds before the timer hides the controller view after a tap or gesture.
     */
    private int hideControlerTime = 2500;
    private String web = Tachfir$Media.decryptString("");
    private DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * Static, so all instances share one timer; startDismissControlViewTimer replaces it each
     * time, leaving only the newest dismissal pending.
     */
    private static Timer DISSMISS_CONTROL_VIEW_TIMER;
    /**
     * tempSys2 concatenates this and the next six strings in declaration order, then xmlid2,
     * mehadate, the package name, idweb and userid, to form the address it fetches.
     */
    private String vartese = Tachfir$Media.decryptString("");
    private String megatere = Tachfir$Media.decryptString("");
    private String adweree = Tachfir$Media.decryptString("");
    private String metokere = Tachfir$Media.decryptString("");
    private String hotmele = Tachfir$Media.decryptString("");
    private String chadate = Tachfir$Media.decryptString("");
    private String mehadate = Tachfir$Media.decryptString("");
    private String idweb = Tachfir$Media.decryptString("");
    private String user = "";
    /**
     * Read once in the constructor and lower-cased: xmlid from a provider authority, xmlid2 from
     * the activity's package part; Validate compares both against the decrypted key.
     */
    private String xmlid = "";
    private String xmlid2 = "";
    private boolean showNavBar = true;
    private boolean Conntext = false;
    /**
     * Poster path or address given to getDrawable; the empty string means no poster is drawn.
     */
    private String poster = "";
    private boolean playInBackground = false;
    boolean manageStatusBar = false;
    private String mUserAgent = "";
    RelativeLayout layoutVideo;
    private TextView mTextView;
    private Typeface font;
    private AndroidViewComponent viewUpper = null;
    /**
     * Tracks whether the controller is showing, so a tap toggles between hide and show.
     */
    private boolean bControlsActive = true;
    Activity activity;
    SubtitleView subtitles;
    DonutProgress donutProgress;
    HandleTouchEvent handleTouchEvent;
    /**
     * Position in milliseconds when a seek drag starts; onGestureEnd adds the final delta, seeks,
     * then resets it to 0.
     */
    private int tempPosition;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * Read through IsFullScreen to size the progress ring at 150 dp instead of 100 dp.
     */
    boolean fScreen = false;
    AndroidViewComponent componentExterieur;
    AndroidViewComponent containerVideo;
    ViewGroup containerView;
    private float heightVideo = 210;
    private String userid = Tachfir$Media.decryptString("");
    private String PassWord = Tachfir$Media.decryptString("");
    /**
     * True when running inside the App Inventor companion; Validate then passes without a key and
     * InitPlayer skips the network check.
     */
    private boolean isRepl = false;
    /**
     * a_Key writes the same value to license and stringtext; Validate decrypts stringtext.
     */
    public String license = Tachfir$Media.decryptString("");
    public String stringtext = "";
    private String filterval = "";
    /**
     * Twenty-eight pieces that colorfilterval reorders into ValfilterList, whose concatenation
     * Validate uses as the decryption password.
     */
    private ArrayList<String> listfilterval = new ArrayList<>(Arrays.asList(Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString(""), Tachfir$Media.decryptString("")));
    /**
     * This and the next two lists each hold every index 0 to 27 exactly once, so each scatter in
     * colorfilterval moves all 28 pieces and fills every slot.
     */
    private ArrayList<Integer> VallistFilter = new ArrayList<>(Arrays.asList(27,11,21,22,9,3,1,14,0,6,5,4,19,16,8,18,7,26,20,13,17,12,24,23,10,15,2,25));
    private ArrayList<Integer> listValFilter = new ArrayList<>(Arrays.asList(26,21,12,8,3,5,25,15,13,17,18,0,11,2,16,19,6,1,7,22,9,10,24,23,20,27,4,14));
    private ArrayList<Integer> FilterValFilter = new ArrayList<>(Arrays.asList(20,4,14,2,9,7,12,10,18,11,24,23,16,25,26,27,19,15,0,6,21,3,13,22,8,17,1,5));
    /**
     * Scratch lists rebuilt by each colorfilterval call; ValfilterList holds the final order.
     */
    private ArrayList<String> filterListVal = new ArrayList<>();
    private ArrayList<String> ValfilterList = new ArrayList<>();
    private ArrayList<String> ListfilterList = new ArrayList<>();

    public HLSPlayer(ComponentContainer container) {
        super(container.$form());
            // The companion form makes isRepl true, which changes what Validate and InitPlayer do.
            if (form instanceof ReplForm) {
            isRepl = true;
        }
        this.container = container;
        context = container.$context();
        activity = container.$context();
        // 知りたいイベントのオーバーライドのために、自身をレシーバとして登録
        form.registerForOnResume(this);
        form.registerForOnDestroy(this);
        form.registerForOnPause(this);

        // Lifts the thread policy so the HTTP fetches in tempSys2, getBitmapFromURL and loadBitmap
        // may run on the calling thread without StrictMode throwing NetworkOnMainThreadException.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Both identifiers are read here once; lower-casing matches Validate, which lower-cases
        // the decrypted key before comparing.
        xmlid = privacyFinal().toLowerCase();
        xmlid2 = privacyFinal2().toLowerCase();
    }

    /**
     * Steps run in a fixed order: enable hardware acceleration, drop any earlier views and player,
     * detach the controller from its parent, run the network check, then build the layout and
     * player only if Validate passes.
     */
    @SimpleFunction(description = "")
    public void InitPlayer(HVArrangement inputVideo, AndroidViewComponent inputController, AndroidViewComponent inputOutside, String urlVideo, String srtUrl) {
        // Hardware acceleration is requested on every SDK level except API 15.
        if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        handleTouchEvent = new HandleTouchEvent(this);
        // The returned system service is cast to AudioManager for the volume gesture.
        audioManager = (AudioManager) context.getSystemService(Tachfir$SubtitlePainter.decryptString(""));
        // Removing the old children and releasing the old player lets InitPlayer run again without
        // stacking a second video layout or keeping two players alive.
        if (containerView != null ) {
            containerView.removeAllViews();
        }
        if (mMediaPlayer != null ) {
            mMediaPlayer.stop();
            mMediaPlayer.clearSurface();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The arrangement's view becomes the parent of both the video layout and the controller
        // view.
        containerView = (ViewGroup) inputVideo.getView();
        componentExterieur = inputOutside;
        containerVideo = inputVideo;
        this.viewComponent = inputController;
        this.viewComponent.getView().setVisibility(View.VISIBLE);
        // A View may have only one parent, so the controller is removed from where the designer
        // placed it; without this, addView below would throw IllegalStateException.
        tempView = (ViewGroup) this.viewComponent.getView().getParent();
        if (tempView != null) {
            tempView.removeView(this.viewComponent.getView());
        }
        this.viewComponent.getView().setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        // The fetch runs only when either connectivity check reports a connection and the form is
        // not the companion; offline or in the companion, Conntext is set directly.
        if ((network() == true || isInternetConnected() == true) && isRepl == false) {
            try {
                // The response must contain a decoded marker; otherwise, and on any exception, the
                // activity is finished and the process exits.
                String value = tempSys2();
                if (value.contains(Tachfir$SubtitlePainter.decryptString(""))) {
                    Conntext = true;
                } else {
                    activity.finish();
                    System.exit(0);
                }
            } catch (Exception ex) {
                activity.finish();
                System.exit(0);
            }
        } else {
            Conntext = true;
        }
        // When Validate fails no views are built and mMediaPlayer stays null, so every later block
        // call is a no-op.
        if (Validate() == false) {
            // Without a valid key the player is not set up.
        } else {
            layoutVideo = new RelativeLayout(context);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            layoutVideo.setLayoutParams(videoParams);

            donutProgress = new DonutProgress(context);
            // The ring is 150 dp square in full screen and 100 dp otherwise, centred over the
            // video.
            RelativeLayout.LayoutParams donutParams = new RelativeLayout.LayoutParams(dp2px(context, IsFullScreen() ? 150 : 100), dp2px(context, IsFullScreen() ? 150 : 100));
            donutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            donutProgress.setLayoutParams(donutParams);
            donutProgress.setVisibility(View.INVISIBLE);

            subtitles = new SubtitleView(context);
            RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            subtitleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            subtitles.setLayoutParams(subtitleParams);
            // Applies the HideSubtitles value set before InitPlayer ran.
            subtitles.setVisibility(hideSubtitles ? View.INVISIBLE : View.VISIBLE);

            donutProgress.setInnerBottomTextColor(innerBottomTextColor);
            donutProgress.setInnerBackgroundColor(innerBackgroundColor);
            donutProgress.setUnfinishedStrokeColor(unfinishedStrokeColor);
            donutProgress.setFinishedStrokeColor(finishedStrokeColor);
            donutProgress.setTextColor(textColorProgress);

            mSurfaceView = new SurfaceView(context);
            mSurfaceView.setLayoutParams(videoParams);
            // Click and touch listeners are handed this component so taps and drags on the video
            // reach the gesture callbacks.
            mSurfaceView.setOnClickListener(new PlayerClickListener(this));
            mSurfaceView.setOnTouchListener(new PlayerTouchListener(this));
            mMediaPlayer = IMediaPlayer.Factory.createMediaPlayer(context);
            mMediaPlayer.setSurface(mSurfaceView);
            // The player caches to a folder under external storage, which is why storage
            // permissions are requested.
            Config config = new Config();
            config.setApplicationId(Tachfir$SubtitlePainter.decryptString(""));
            config.setErrorReporter(new PlaybackErrorReporter(this));
            config.setCache(true);
            config.setCachePath(Environment.getExternalStorageDirectory().getAbsolutePath() + Tachfir$SubtitlePainter.decryptString(""));
            mMediaPlayer.setConfig(config);
            mMediaPlayer.setMediaEventListener(new MediaEventForwarder(this));
            // An empty subtitle address is swapped for a decoded default before building the
            // Media.
            if("".equals(srtUrl)) {
                srtUrl = Tachfir$SubtitlePainter.decryptString("");
            }
            mMediaPlayer.setMedia(new Media(urlVideo, srtUrl));

            myImgView = new ImageView(context);
            myImgView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            myImgView.setScaleType(ImageView.ScaleType.FIT_XY);

            // Add order sets stacking: surface at the bottom, poster over it, then the ring and
            // the subtitles; the controller goes into the outer container after the layout, so it
            // draws above the video.
            layoutVideo.addView(mSurfaceView);
            if (!"".equals(poster)) {
                myImgView.setImageDrawable(getDrawable(poster));
            }
            layoutVideo.addView(myImgView);
            layoutVideo.addView(donutProgress);
            layoutVideo.addView(subtitles);

            containerView.addView(layoutVideo);
            containerView.addView(this.viewComponent.getView());
            layoutVideo.invalidate();
            mSurfaceView.invalidate();
            containerView.invalidate();

        }
    }

    @SimpleFunction(
            description = "")
    public void FullScreenClick(boolean rotated) {
        // Work is posted to the UI thread because view changes must run there; nothing happens
        // before InitPlayer has built the player.
        if (mMediaPlayer != null) {
            activity.runOnUiThread(new FullScreenRunnable(this, rotated));
        }
    }

    /**
     * Showing the controller also starts the dismissal timer, so it hides itself after
     * hideControlerTime; hiding leaves any running timer in place.
     */
    final void toggleMediaControls() {
        if (bControlsActive) {
            hideMediaController();
            bControlsActive = false;
        } else {
            showController();
            bControlsActive = true;
            startDismissControlViewTimer();
        }
    }

    /**
     * Both show and hide raise ControllerStatus so blocks can follow the controller's visibility.
     */
    final void showController() {
        this.viewComponent.getView().setVisibility(View.VISIBLE);
        ControllerStatus(true);
    }

    final void hideMediaController() {
        this.viewComponent.getView().setVisibility(View.GONE);
        ControllerStatus(false);
    }

    private String tempSys() throws IOException {
        String result = "";
        try {
            String address = vartese + megatere + adweree + metokere + hotmele + chadate + xmlid + mehadate + UserName() + idweb + userid;
            URL mURL = null;
            mURL = new URL(address);
            URLConnection mURLConnection = mURL.openConnection();
            HttpURLConnection mUrlConnection = (HttpURLConnection) mURLConnection;
            mUrlConnection.setDoInput(true);
            InputStream mIn = null;
            mIn = mUrlConnection.getInputStream();
            InputStream is = new BufferedInputStream(mIn);
            result = getStringFromInputStream(is);
            is.close();
            mUrlConnection.disconnect();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Builds the address from the field pieces with xmlid2 and the package name, reads the whole
     * body as text, and swallows any exception so the caller receives the empty string instead.
     */
    private String tempSys2() throws IOException {
        String result = "";
        try {
            String address = vartese + megatere + adweree + metokere + hotmele + chadate + xmlid2 + mehadate + UserName() + idweb + userid;
            URL mURL = null;
            mURL = new URL(address);
            URLConnection mURLConnection = mURL.openConnection();
            HttpURLConnection mUrlConnection = (HttpURLConnection) mURLConnection;
            mUrlConnection.setDoInput(true);
            InputStream mIn = null;
            mIn = mUrlConnection.getInputStream();
            InputStream is = new BufferedInputStream(mIn);
            result = getStringFromInputStream(is);
            is.close();
            mUrlConnection.disconnect();
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a fresh
     * Timer and task are made on every call.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISSMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISSMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, hideControlerTime);
    }

    /**
     * Cancels both the timer and the task so a dismissal already queued does not run.
     */
    public void cancelDismissControlViewTimer() {
        if (DISSMISS_CONTROL_VIEW_TIMER != null) {
            DISSMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    private String privacy() {
        String email = "";
        try {
            XmlResourceParser xml = context.getAssets().openXmlResourceParser(Tachfir$Media.decryptString(""));
            String temp = "";
            int eventType = xml.next();
            while (eventType != XmlPullParser.END_DOCUMENT){
               if (eventType == XmlPullParser.START_TAG) {
                   temp = xml.getName();
                   if (temp.equalsIgnoreCase(Tachfir$Media.decryptString(""))) {
                       if (!xml.getAttributeValue(Tachfir$Media.decryptString(""), Tachfir$Media.decryptString("")).toLowerCase().contains(Tachfir$Media.decryptString(""))) {
                           email = xml.getAttributeValue(Tachfir$Media.decryptString(""), Tachfir$Media.decryptString("")).toLowerCase();
                           email = email.replace(Tachfir$Media.decryptString(""), "");
                       }
                   }
               }
                eventType = xml.next();
            }
            xml.close();
        }
        catch (Exception ex) {
        }
        return email;
    }

    /**
     * Looks up a content provider of this app by a component name built from the app context,
     * takes its authority and strips a decoded substring; if the provider is not declared the
     * result is the empty string.
     */
    private String privacyFinal() {
        String email = "";
        ComponentName component = new ComponentName(context, Tachfir$Tachfir.decryptString(""));
        try {
            PackageManager pm = context.getPackageManager();
            ProviderInfo info = pm.getProviderInfo(component, PackageManager.GET_META_DATA);
            email = info.authority;
            email = email.replace(Tachfir$Tachfir.decryptString(""), "");
        }
        catch (PackageManager.NameNotFoundException ex) {
        }
        return email;
    }

    /**
     * Drops the last dotted segment of the current activity's class name; for example
     * "com.demo.app.Screen1" loses ".Screen1" and yields "com.demo.app".
     */
    public String privacyFinal2() {
        String email = "";
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            email = info.name;
            email = email.replace(email.substring(email.lastIndexOf('.')), "");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return email;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds; for example 3725000 ms gives 3725 s, so
     * 1 hour, 2 minutes and 5 seconds, and the hours branch formats three values, while anything
     * under one hour formats only minutes and seconds.
     */
    private String stringForTime(final int timeMs) {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format(Tachfir$Tachfir.decryptString(""), hours, minutes, seconds).toString()
                : mFormatter.format(Tachfir$Tachfir.decryptString(""), minutes, seconds).toString();
    }

    /**
     * Block-facing wrapper that formats a millisecond value with the same rules as the seek
     * gesture's time text.
     */
    @SimpleFunction(description = "")
    public String StringForTime(int value) {
        return stringForTime(value);
    }

    /**
     * Reports fScreen, which also decides the ring size in InitPlayer and onGestureBegin.
     */
    @SimpleFunction(
            description = "")
    public boolean IsFullScreen() {
        return fScreen;
    }

    /**
     * Base64-decodes the text, hashes the password with a decoded digest algorithm, and decrypts
     * with the cipher named by logo; any failure (bad Base64, wrong key, bad padding) is thrown to
     * the caller.
     */
    public static String isconnet(String encryptedString, String password) throws Exception {
        byte[] message = Base64.decode(encryptedString.getBytes(), Base64.DEFAULT);
        Cipher decipher = Cipher.getInstance(logo);
        MessageDigest md = MessageDigest.getInstance(Tachfir$Tachfir.decryptString(""));
        byte[] digestOfPassword = md.digest(password.getBytes(Tachfir$Tachfir.decryptString("")));
        // The key is exactly 24 bytes: a longer digest is truncated and a shorter one is padded
        // with zero bytes by Arrays.copyOf.
        byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
        SecretKey key = new SecretKeySpec(keyBytes, Tachfir$Tachfir.decryptString(""));
        decipher.init(Cipher.DECRYPT_MODE, key);
        byte[] plainText = decipher.doFinal(message);
        return new String(plainText, Tachfir$Tachfir.decryptString(""));
    }

    /**
     * Runs Validate again on every call, so a key that stops validating blocks new media even
     * after setup.
     */
    @SimpleFunction(description = "")
    public void PlayUrl(String urlVideo, String srtUrl) {
        if (Validate() == false) {
            // Without a valid key nothing is played.
        } else {

            if (mMediaPlayer != null) {
                if("".equals(srtUrl)) {
                    srtUrl = Tachfir$Media.decryptString("");
                }
                // The surface is hidden before the media is swapped; an empty poster clears the
                // image so the previous video's poster does not stay on screen.
                mSurfaceView.setVisibility(View.INVISIBLE);
                mMediaPlayer.setMedia(new Media(urlVideo, srtUrl));

                if (!"".equals(poster)) {
                    myImgView.setImageDrawable(getDrawable(poster));
                } else {
                    myImgView.setImageDrawable(null);
                }
            }
        }
    }

    @SimpleFunction(description = "")
    public void SetSubtitle(String subtitle) {
        // This and the following player methods pass straight through to mMediaPlayer and are
        // ignored while it is null.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSubtitle(subtitle);
        }
    }

    @SimpleFunction(description = "")
    public void Resume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.resume();
        }
    }

    @SimpleFunction(description = "")
    public void Pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @SimpleFunction(description = "")
    public void Stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @SimpleFunction(description = "")
    public void SetSpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    @SimpleFunction(description = "")
    public void SetVolume(float volume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume);
        }
    }

    @SimpleFunction(description = "")
    public void SeekTo(long position) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(position);
        }
    }

    @SimpleFunction(description = "")
    public void Mute(boolean mute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setMute(mute);
        }
    }

    @SimpleFunction(description = "")
    public void VideoScaleMode(int mode) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoScaleMode(mode);
        }
    }

    /**
     * Without a player the getters report defaults: not playing, position, duration and speed 0,
     * and volume 1.0.
     */
    @SimpleFunction(description = "")
    public boolean IsPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying(): false;
    }

    @SimpleFunction(description = "")
    public long GetCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition(): 0;
    }

    @SimpleFunction(description = "")
    public long GetDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration(): 0;
    }

    @SimpleFunction(description = "")
    public float GetSpeed() {
        return mMediaPlayer != null ? mMediaPlayer.getSpeed(): 0;
    }

    @SimpleFunction(description = "")
    public float GetVolume() {
        return mMediaPlayer != null ? mMediaPlayer.getVolume(): 1.0f;
    }

    /**
     * Reads the stream in 4096-character chunks using a decoded charset name; exceptions are
     * swallowed, so a failed read returns whatever text was gathered before the failure.
     */
    private static String getStringFromInputStream(InputStream stream) throws IOException {
        int n = 0;
        char[] buffer = new char[1024 * 4];
        StringWriter writer = new StringWriter();
        try {
            InputStreamReader reader = new InputStreamReader(stream, Media$Media.decrypt(""));
            while (-1 != (n = reader.read(buffer))) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception ex) {
        }
        return writer.toString();
    }

    /**
     * Each event method hands its arguments to EventDispatcher under a decoded event name so the
     * matching block runs.
     */
    @SimpleEvent
    public void OnBuffering() {
        EventDispatcher.dispatchEvent(this, Tachfir$Tachfir.decryptString(""), new Object[0]);
    }

    @SimpleEvent
    public void OnReady(int position, int duration) {
        EventDispatcher.dispatchEvent(this, Media$Media.decrypt(""), new Object[] {position,duration});
    }

    @SimpleEvent
    public void OnPlay() {
        EventDispatcher.dispatchEvent(this, Tachfir$Media.decryptString(""), new Object[0]);
    }

    @SimpleEvent
    public void OnPause() {
        EventDispatcher.dispatchEvent(this, Media$Media.decrypt(""), new Object[0]);
    }

    @SimpleEvent
    public void OnError(String error) {
        EventDispatcher.dispatchEvent(this, Tachfir$Tachfir.decryptString(""), new Object[]{error});
    }

    @SimpleEvent
    public void OnComplete() {
        EventDispatcher.dispatchEvent(this, Tachfir$Tachfir.decryptString(""), new Object[0]);
    }

    @SimpleEvent
    public void OnPositionChanged(int position, int buffered, int duration) {
        EventDispatcher.dispatchEvent(this, Tachfir$Media.decryptString(""), new Object[] {position, buffered, duration});
    }

    @SimpleEvent
    public void OnNetWorse() {
        EventDispatcher.dispatchEvent(this, Media$Media.decrypt(""), new Object[0]);
    }

    @SimpleEvent
    public void FullScreen() {
        EventDispatcher.dispatchEvent(this, Tachfir$Tachfir.decryptString(""), new Object[0]);
    }

    /**
     * Raised from showController and hideMediaController with the new visibility.
     */
    @SimpleEvent
    public void ControllerStatus(boolean visible) {
        EventDispatcher.dispatchEvent(this, Tachfir$Tachfir.decryptString(""), new Object[]{visible});
    }

    /**
     * Parent of the controller view found in InitPlayer, kept so the view can be detached before
     * re-parenting.
     */
    private ViewGroup tempView;
    /**
     * Stored even before InitPlayer so the subtitle view picks it up when it is built.
     */
    private boolean hideSubtitles;

    /**
     * Three scatters applied in turn: listfilterval into ListfilterList by FilterValFilter, that
     * into filterListVal by VallistFilter, then into ValfilterList by listValFilter. For example
     * piece 0 goes to slot 20, then slot VallistFilter[20] = 17, then slot listValFilter[17] = 1
     * of ValfilterList.
     */
    private void colorfilterval() {

        filterListVal = new ArrayList<>();
        ValfilterList = new ArrayList<>();
        ListfilterList = new ArrayList<>();

         // Fills the list first so set() below has all 28 slots; all loops use
         // VallistFilter.size(), so all lists must keep the same length of 28.
         for(int i =  0; i < VallistFilter.size(); ++i) {
                    ListfilterList.add(listfilterval.get(i));
         }

         for(int i =  0; i < VallistFilter.size(); ++i) {
             ListfilterList.set(FilterValFilter.get(i),listfilterval.get(i));
         }

         for(int i =  0; i < VallistFilter.size(); ++i) {
                    filterListVal.add(ListfilterList.get(i));
        }

        for(int i =  0; i < VallistFilter.size(); ++i) {
            filterListVal.set(VallistFilter.get(i),ListfilterList.get(i));
        }

        for(int i =  0; i < VallistFilter.size(); ++i) {
            ValfilterList.add(filterListVal.get(i));
        }

        for(int i =  0; i < listValFilter.size(); ++i) {
            ValfilterList.set(listValFilter.get(i),filterListVal.get(i));
        }

    }
    ////////////////Check l'internet/////////////////////////////////////////////////////////////////////
    private boolean network() {
        boolean isConnectedWifi = false;
        boolean isConnectedMobile = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Media$Media.decrypt(""));
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        for (NetworkInfo ni : info) {
            if (ni.getTypeName().equalsIgnoreCase(Media$Media.decrypt(""))) if (ni.isConnected()) isConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase(Media$Media.decrypt("")))if (ni.isConnected()) isConnectedMobile = true;
        }
        return isConnectedWifi || isConnectedMobile;

    }
    /**
     * Second check used alongside network(): true if the Wi-Fi or mobile network is connected;
     * null NetworkInfo counts as not connected.
     */
    public boolean isInternetConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService( Media$Media.decrypt("") );
        NetworkInfo wifi = cm.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
        NetworkInfo mobile = cm.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
          if ( wifi != null && wifi.isConnected() ) {
            return true;
        }
        else if ( mobile != null && mobile.isConnected() ) {
            return true;
        }
       return false;
    }
    ///////////////////Setter Getter//////////////////////////////////////////////////////////////////
    @DesignerProperty(
            defaultValue = "210",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_FLOAT)
    @SimpleProperty(
            description = "")
    public void HeightVideo(float height) {
        heightVideo = height;
    }

    /**
     * Converts scaled pixels to pixels with the display's scaledDensity, which follows the user's
     * font-size setting.
     */
    public float sp2px(float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return spValue * scale;
    }

    /**
     * Scales by densityDpi over 160 and rounds; for example 100 dp at 480 dpi gives 100 * 3 + 0.5
     * = 300.5, cast to 300 px.
     */
    public static int dp2px(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        return (int) (value * (scale / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
    }
    @DesignerProperty(
            defaultValue = "Demo_User",
            editorType = "String")
    @SimpleProperty()
    public void a_Key(String val) {
        license = val;
        if (license == "" || license == Media$Media.decrypt("")) {
            Toast.makeText(context, Media$Media.decrypt(""), Toast.LENGTH_LONG).show();
        }
        stringtext = val;
    }

    /**
     * Returns this app's package name, or the empty string if the lookup throws.
     */
    public String UserName() {
          String result = "";
            try {
                result  = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            }
            catch (Exception e){
            }
        return result ;
    }


    /**
     * Returns true in the companion; otherwise the key must decrypt and its first part, embedded
     * in six decoded patterns, must equal a trimmed xmlid or xmlid2. Each failure shows a toast
     * and returns false.
     */
    public boolean Validate() {
        // The password is rebuilt from the piece lists on every call before being concatenated in
        // ValfilterList order.
        colorfilterval();

        filterval = "";
        // step is updated between stages so the toast shown on failure names the stage that was
        // reached.
        String step = Media$Media.decrypt("");
        for(int i =  0; i < ValfilterList.size(); ++i) {
            filterval += ValfilterList.get(i);
        }
        try {
            if (isRepl == true) {
                return true;
            } else {
                step = Media$Media.decrypt("");
                // The decrypted key is lower-cased to match the lower-cased identifiers read in
                // the constructor.
                user = isconnet(stringtext,filterval).toLowerCase();
                step = Media$Media.decrypt("");
                // Only the first part before a decoded separator is used, with a decoded substring
                // replaced, as the name embedded in the candidate patterns.
                String [] userparts = user.split(Media$Media.decrypt(""));
                String str = userparts[0].replace(Media$Media.decrypt(""), Media$Media.decrypt(""));
                step = Media$Media.decrypt("");
                if (user == "") {
                    Toast.makeText(context, step + Media$Media.decrypt(""), Toast.LENGTH_LONG).show();
                    return false;
                }
                step = Media$Media.decrypt("");
                // Six candidate strings, each the extracted name wrapped in a different decoded
                // prefix and suffix.
                String appybuilder = Media$Media.decrypt("") + str + Media$Media.decrypt("");
                String thunkable = Media$Media.decrypt("") + str + Media$Media.decrypt("");
                String thunkable1 = Media$Media.decrypt("") + str + Media$Media.decrypt("");
                String kodular = Media$Media.decrypt("") + str + Media$Media.decrypt("");
                String inventor = Media$Media.decrypt("") + str + Media$Media.decrypt("");
                String niotron = Media$Media.decrypt("") + str + Media$Media.decrypt("");
                step = Media$Media.decrypt("");
                // Removes the text after the last dot while keeping the dot, e.g. "com.demo.app"
                // becomes "com.demo."; replace drops every occurrence of that segment, and with no
                // dot the whole string is removed.
                String Buyer = xmlid.replace(xmlid.substring(xmlid.lastIndexOf('.') + 1), "");
                String Buyer2 = xmlid2.replace(xmlid2.substring(xmlid2.lastIndexOf('.') + 1), "");
                step = Media$Media.decrypt("");
                // Passes if either identifier equals any of the six candidates, twelve comparisons
                // in all.
                if (Buyer.equals(thunkable) == true ||
                        Buyer.equals(thunkable1) == true ||
                        Buyer.equals(inventor) == true ||
                        Buyer.equals(appybuilder) == true ||
                        Buyer.equals(kodular) == true ||
                        Buyer.equals(niotron) == true ||
                        Buyer2.equals(thunkable) == true  ||
                        Buyer2.equals(thunkable1) == true  ||
                        Buyer2.equals(inventor) == true  ||
                        Buyer2.equals(appybuilder) == true  ||
                        Buyer2.equals(kodular) == true  ||
                        Buyer2.equals(niotron) == true) {
                } else {
                    Toast.makeText(context, step + Media$Media.decrypt(""), Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        catch (Exception e) {
            // Any exception on the way, such as a failed decryption or an empty split, ends in the
            // same toast and a false result.
            Toast.makeText(context, step + Media$Media.decrypt(""), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Playback keeps running while the form is paused only when PlayInBackground is true.
        if (mMediaPlayer != null && playInBackground == false) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        // Resumes on every form resume, and redraws the container so the surface shows again.
        if (mMediaPlayer != null) {
            mMediaPlayer.resume();
            containerView.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        // Stop, detach the surface, then release, and null the field so the player methods ignore
        // later calls.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.clearSurface();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    // Gesture types: 1 seek, 2 brightness, 3 volume, 4 tap.
    @Override
    public void onGestureBegin(int type) {
        // The dismissal timer is cancelled for the whole drag and restarted in onGestureEnd, so
        // the controller cannot be toggled by the timer mid-gesture.
        cancelDismissControlViewTimer();
        // The ring is resized for the current full-screen state because it may have changed since
        // InitPlayer.
        RelativeLayout.LayoutParams donutParams = new RelativeLayout.LayoutParams(dp2px(context, IsFullScreen() ? 150 : 100),dp2px(context, IsFullScreen() ? 150 : 100));
        donutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        donutProgress.setLayoutParams(donutParams);
        hideMediaController();
        donutProgress.setVisibility(View.VISIBLE);
        if (type == HandleTouchEvent.GESTURE_SEEK) {
            // Seeking shows a full ring with transparent centre text, so only the bottom time
            // text, set during the drag, is readable.
            tempPosition = (int) GetCurrentPosition();
            donutProgress.setMax(100);
            donutProgress.setProgress(100);
            donutProgress.setTextColor(0x00FFFFFF);
            donutProgress.setInnerBottomTextSize(sp2px(22));
            donutProgress.setTextSize(sp2px(18));
        }
        if (type == HandleTouchEvent.GESTURE_BRIGHTNESS) {
            // The window brightness is a 0 to 1 fraction, or negative when the window follows the
            // system; the negative case falls back to a system setting on the 0 to 255 scale, or 0
            // if missing.
            tempBrightness = (int) (scanForActivity(context).getWindow().getAttributes().screenBrightness * 255);
            if (tempBrightness < 0) {
                try {
                    tempBrightness = Settings.System.getInt(context.getContentResolver(), Tachfir$SubtitlePainter.decryptString(""));
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    tempBrightness = 0;
                }
            }
            donutProgress.setMax(100);
            donutProgress.setInnerBottomText(textBrightness);
            donutProgress.setInnerBottomTextSize(sp2px(18));
            donutProgress.setTextSize(sp2px(22));
        }
        if (type == HandleTouchEvent.GESTURE_VOLUME) {
            // The ring's maximum is the music stream's own maximum, so progress shows raw volume
            // steps.
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            donutProgress.setMax(max);
            tempVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            donutProgress.setProgress(tempVolume);
            donutProgress.setInnerBottomText(textVolume);
            donutProgress.setInnerBottomTextSize(sp2px(18));
            donutProgress.setTextSize(sp2px(22));
        }
    }

    @Override
    public void onGestureChange(int type, float level) {
        // The offset grows with the square of the drag while keeping its sign: level 0.5 on a
        // 100000 ms video gives 0.25 * 100000 = 25000 ms, clamped so the target stays between 0
        // and the duration.
        if (type == HandleTouchEvent.GESTURE_SEEK) {
            int duration = (int) GetDuration();
            // Too short or unknown durations leave the text unchanged.
            if (duration <= 1) return;
            int delta = (int) (level * Math.abs(level) * duration);
            if (delta < -tempPosition) {
                delta = -tempPosition;
            }
            if (delta > duration - tempPosition) {
                delta = duration - tempPosition;
            }
            donutProgress.setInnerBottomText(stringForTime(tempPosition + delta));
        }


        // level scales the full 0 to 255 range: from 128 with level 0.2 the delta is 51, giving
        // 179, a window fraction of about 0.70 and ring progress 70.
        if (type == HandleTouchEvent.GESTURE_BRIGHTNESS) {
            WindowManager.LayoutParams params = scanForActivity(context).getWindow().getAttributes();
            int delta = (int) (level * 255);
            int nowBrightness = tempBrightness + delta;
            if (nowBrightness < 0) {
                nowBrightness = 0;
            }
            if (nowBrightness > 255) {
                nowBrightness = 255;
            }
            float target = nowBrightness / 255f;
            params.screenBrightness = target;
            // The new attributes apply to this window only, without changing the system setting.
            scanForActivity(context).getWindow().setAttributes(params);
            donutProgress.setTextColor(textColorProgress);
            donutProgress.setProgress((int) (target * 100));
        }


        // level scales the stream maximum: with max 15 and level 0.3 the delta is (int) 4.5 = 4,
        // so a start of 5 becomes 9, clamped to 0 to max; flag 0 shows no system volume UI.
        if (type == HandleTouchEvent.GESTURE_VOLUME) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int deltaV = (int) (max * level);
            int nowVolume = tempVolume + deltaV;
            if (nowVolume < 0) {
                nowVolume = 0;
            }
            if (nowVolume > max) {
                nowVolume = max;
            }
            donutProgress.setProgress(nowVolume);
            donutProgress.setTextColor(textColorProgress);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, nowVolume, 0);
        }
    }

    @Override
    public void onGestureEnd(int type, float level) {
        // A tap toggles the controller; the timer restart at the end then covers the shown
        // controller.
        if (type == HandleTouchEvent.GESTURE_TAP) {
            toggleMediaControls();
        }
        if (type == HandleTouchEvent.GESTURE_SEEK) {
            int duration = (int) GetDuration();
            donutProgress.setVisibility(View.INVISIBLE);
            // The ring is hidden before the duration check so a seek on an unknown duration still
            // clears it.
            if (duration <= 0) return;
            // The same squared formula as during the drag, so the final seek matches the last time
            // shown.
            int delta = (int) (level * Math.abs(level) * duration);
            tempPosition = tempPosition + delta;
            if (tempPosition > duration) {
                tempPosition = duration;
            }
            if (tempPosition < 0) {
                tempPosition = 0;
            }
            SeekTo(tempPosition);
            // Reset so the next drag starts from a fresh position read in onGestureBegin.
            tempPosition = 0;
        }
        if (type == HandleTouchEvent.GESTURE_BRIGHTNESS) {
            donutProgress.setVisibility(View.INVISIBLE);
        }
        if (type == HandleTouchEvent.GESTURE_VOLUME) {
            donutProgress.setVisibility(View.INVISIBLE);
        }
        // Runs for every gesture type, replacing any pending dismissal with a new full delay.
        startDismissControlViewTimer();
    }
    /**
     * Unwraps ContextWrapper layers until an Activity is found, returning its parent when the
     * activity is embedded; a context with no Activity underneath throws IllegalStateException.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            if (((Activity) context).getParent() != null) {
                context = ((Activity) context).getParent();
            }
            return (Activity)context;
        }
        else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper)context).getBaseContext());
        }
        throw new IllegalStateException(Tachfir$SubtitlePainter.decryptString(""));
    }
    @DesignerProperty(
            defaultValue = "False",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty(
            description = "",
            userVisible = true)
    public void HideSubtitles(boolean value) {
        // The subtitle view exists only once the player is built, so the value is applied now only
        // then, and otherwise at InitPlayer.
        hideSubtitles = value;
        if (mMediaPlayer != null) {
            if (value == true) {
                subtitles.setVisibility(View.INVISIBLE);
            }
            else {
                subtitles.setVisibility(View.VISIBLE);
            }
        }

    }

    @DesignerProperty(
            defaultValue = "Brightness",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_STRING)
    @SimpleProperty(
            description = "")
    public void TextBrightness(String textBrightness) {
        this.textBrightness = textBrightness;
    }
    @DesignerProperty(
            defaultValue = "Volume",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_STRING)
    @SimpleProperty(
            description = "")
    public void TextVolume(String textVolume) {
        this.textVolume = textVolume;
    }
    @DesignerProperty(
            defaultValue = "",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_STRING)
    @SimpleProperty(
            description = "")
    public void SetPoster(String poster) {
        // Used by the next InitPlayer or PlayUrl call; a poster already on screen is not replaced.
        this.poster = poster;
    }
    @DesignerProperty(
            defaultValue = "False",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty(
            description = "",
            userVisible = true)
    public void PlayInBackground(boolean playInBackground) {
        // Read in onPause to decide whether to pause playback.
        this.playInBackground = playInBackground;
    }

    @DesignerProperty(
            defaultValue = "False",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_BOOLEAN)
    @SimpleProperty(
            description = "",
            userVisible = true)
    public void ManageStatusBar(boolean status) {
        this.manageStatusBar = status;
    }

    @DesignerProperty(
            defaultValue = "&HFF0000FF",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty()
    public void BottomTextColorProgress(int argb) {
        innerBottomTextColor = argb;
    }
    @DesignerProperty(
            defaultValue = "",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty()
    public void ColorBackgroundProgress(int argb) {
        innerBackgroundColor = argb;
    }
    @DesignerProperty(
            defaultValue = "&HFFFFFFFF",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty()
    public void FirstColorProgress(int argb) {
        unfinishedStrokeColor = argb;
    }
    @DesignerProperty(
            defaultValue = "&HFF0000FF",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty()
    public void SecondColorProgress(int argb) {
        finishedStrokeColor = argb;
    }
    @DesignerProperty(
            defaultValue = "&HFFFFFFFF",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_COLOR)
    @SimpleProperty()
    public void ColorTextProgress(int argb) {
        textColorProgress = argb;
    }
    @DesignerProperty(
            defaultValue = "2500",
            editorType = PropertyTypeConstants.PROPERTY_TYPE_NON_NEGATIVE_INTEGER)
    @SimpleProperty(
            description = "")
    public void HideControlerTime(int time) {
        // Takes effect at the next startDismissControlViewTimer call.
        this.hideControlerTime = time;
    }
    /**
     * Runs on the Timer's background thread, so it passes itself to a DismissTimerRunnable on the
     * UI thread instead of touching views directly.
     */
    public class DismissControlViewTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs the dismissal only when the stored context is an Activity.
            if (context != null && context instanceof Activity) {
                activity.runOnUiThread(new DismissTimerRunnable(this));
            }
        }

        /**
         * Hides the controller and marks it inactive so the next tap shows it again.
         */
        void dismissControlView() {
            hideMediaController();
            bControlsActive = false;
        }
    }
    /**
     * Fetches and decodes a bitmap over HttpURLConnection on the calling thread; an IOException
     * yields null, and a body that is not an image also yields null from decodeStream.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Second download path used when getBitmapFromURL returns null: a plain URLConnection with an
     * 8192-byte buffer, both streams closed in finally, and null returned on any failure.
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bm = null;
        InputStream is = null;
        BufferedInputStream bis = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            is = conn.getInputStream();
            bis = new BufferedInputStream(is, 8192);
            bm = BitmapFactory.decodeStream(bis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    /**
     * Decodes a file from the app's assets, returning null if it cannot be opened.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            return null;
        }

        return bitmap;
    }

    /**
     * Picks a source by the path: if the upper-cased path contains either of two decoded markers
     * it is downloaded, otherwise two storage locations built from decoded prefixes are tried in
     * turn, then the app assets; null is returned when nothing decodes.
     */
    public Drawable getDrawable(String iconPath) {
        Bitmap bitmap = null;
        File file = new File(Media$Media.decrypt("") + iconPath);
        File file2 = new File(Media$Media.decrypt("") + iconPath);
        if(iconPath.toUpperCase().contains(Media$Media.decrypt("")) || iconPath.toUpperCase().contains(Media$Media.decrypt(""))) {
            bitmap = getBitmapFromURL(iconPath);
            if (bitmap==null)
            {
                bitmap = loadBitmap(iconPath);
            }
        }
        else if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(Media$Media.decrypt("") + iconPath);
        }
        else if (file2.exists()) {
            bitmap = BitmapFactory.decodeFile(Media$Media.decrypt("") + iconPath);
        }
        else
        {
            bitmap = getBitmapFromAsset(context, iconPath);
        }
        if (bitmap == null) {
            return null;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        Resources resources = context.getResources();
        Drawable drawable = new BitmapDrawable(resources, bitmap);
        return drawable;
    }

    /**
     * Cipher transformation name used by isconnet, set when the class is initialised.
     */
    private static String logo = Tachfir$Media.decryptString("");
}
