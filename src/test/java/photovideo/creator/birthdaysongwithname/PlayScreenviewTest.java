/*
 * Checks Play_Screenview's behaviour under Robolectric by reading and replacing its
 * package-visible fields. Each test opens the screen through open(), which passes the audiopath
 * and fromList extras. The VideoView's prepared, completion and error callbacks are fired by hand
 * through its shadow, because the shadow plays no media. Fake time on the main looper is advanced
 * so the screen's seek-bar updates run. The stub InterstitialAd is ready as soon as it loads, so
 * the ad checks need no network.
 */
package photovideo.creator.birthdaysongwithname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenviewTest {

    /**
     * Each test gets a fresh folder, and newFile makes a real empty file so the screen is given an
     * existing path; the shadow VideoView never decodes it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so a test can drive later lifecycle steps, such as destroy, on the screen that open()
     * built; each call to open() overwrites it.
     */
    private ActivityController<Play_Screenview> controller;

    private Play_Screenview open(String path, boolean fromList) {
        Intent intent = new Intent().putExtra("audiopath", path).putExtra("fromList", fromList);
        // setup() runs create, start and resume, so the toast, the title and the ad load from
        // creation have all happened before the screen is returned.
        controller = Robolectric.buildActivity(Play_Screenview.class, intent).setup();
        return controller.get();
    }

    private Play_Screenview openSong() throws Exception {
        return open(folder.newFile("song.mp4").getPath(), false);
    }

    private Play_Screenview openPreparedSong() throws Exception {
        Play_Screenview screen = openSong();
        // The duration is set before the prepared listener is called, and the screen answers that
        // call by making 60000 the seek bar's max, as seekBarFollowsPlaybackAndSeeksOnRelease
        // checks.
        shadowOf(screen.videoview).setDuration(60000);
        shadowOf(screen.videoview).getOnPreparedListener().onPrepared(null);
        return screen;
    }

    private static int backgroundOf(View view) {
        // Backgrounds are compared by the resource id they were inflated from, since the button
        // swaps between video_play and video_pause.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static void tick() {
        // Runs the main-looper tasks due within 500 ms of fake time, so a posted or delayed
        // seek-bar update can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void opensOnTheSongWithItsTitleAndToast() throws Exception {
        File song = folder.newFile("song.mp4");
        Play_Screenview screen = open(song.getPath(), false);

        // The title holds the full path exactly as given, not just the file name.
        assertEquals(song.getPath(), screen.tvVideoName.getText().toString());
        assertEquals("Your song has been created\nCheck your application folder",
                ShadowToast.getTextOfLatestToast());
        assertEquals(song.getPath(), shadowOf(screen.videoview).getVideoPath());
        // Loaded already, because the screen loads its ad during creation and the stub completes
        // loads at once.
        assertTrue(screen.mInterstitialAdMob.isLoaded());
    }

    @Test
    public void fromTheListNoToastAndAMissingFileNoTitle() {
        // This file is never created; per the test name, the empty title comes from the missing
        // file and the missing toast from fromList.
        Play_Screenview screen = open(new File(folder.getRoot(), "none.mp4").getPath(), true);

        assertNull(ShadowToast.getLatestToast());
        assertEquals("", screen.tvVideoName.getText().toString());
    }

    @Test
    public void playThenPauseTogglesTheVideoAndTheButton() throws Exception {
        Play_Screenview screen = openPreparedSong();
        // Progress set before the first tap becomes the start position, as the 15000 check after
        // the click shows.
        screen.seekVideo.setProgress(15000);

        screen.btn_PlayVideo_ViewVideo.performClick();
        assertEquals(View.GONE, screen.ivScreen.getVisibility());
        assertEquals(View.VISIBLE, screen.videoview.getVisibility());
        assertEquals(15000, screen.videoview.getCurrentPosition());
        assertTrue(screen.videoview.isPlaying());
        assertEquals(R.drawable.video_pause, backgroundOf(screen.btn_PlayVideo_ViewVideo));

        screen.btn_PlayVideo_ViewVideo.performClick();
        // The shadow records the last command given; PAUSE means pause() was called, not stop().
        assertEquals(ShadowVideoView.PAUSE, shadowOf(screen.videoview).getCurrentVideoState());
        assertEquals(R.drawable.video_play, backgroundOf(screen.btn_PlayVideo_ViewVideo));
    }

    @Test
    public void seekBarFollowsPlaybackAndSeeksOnRelease() throws Exception {
        Play_Screenview screen = openPreparedSong();
        assertEquals(60000, screen.seekVideo.getMax());

        screen.btn_PlayVideo_ViewVideo.performClick();
        // Moving the shadow's position while playing; after one tick the bar has copied 12000.
        screen.videoview.seekTo(12000);
        tick();
        assertEquals(12000, screen.seekVideo.getProgress());

        screen.videoview.pause();
        tick();
        // Once paused, the next update sets the bar to 60000, the duration, rather than to the
        // 12000 position.
        assertEquals(60000, screen.seekVideo.getProgress());

        screen.seekVideo.setProgress(30000);
        // Calls the screen's own onStopTrackingTouch directly, as when a drag on the bar ends, and
        // the video jumps to the bar's 30000.
        screen.onStopTrackingTouch(screen.seekVideo);
        assertEquals(30000, screen.videoview.getCurrentPosition());
    }

    @Test
    public void completionResetsTheScreenAndTheNextTapPlaysFromTheStart() throws Exception {
        Play_Screenview screen = openPreparedSong();
        screen.btn_PlayVideo_ViewVideo.performClick();
        screen.videoview.seekTo(60000);
        tick();

        shadowOf(screen.videoview).getOnCompletionListener().onCompletion(null);
        assertEquals(0, screen.seekVideo.getProgress());
        assertEquals(R.drawable.video_play, backgroundOf(screen.btn_PlayVideo_ViewVideo));
        assertEquals(View.VISIBLE, screen.ivScreen.getVisibility());
        assertEquals(View.GONE, screen.videoview.getVisibility());

        screen.btn_PlayVideo_ViewVideo.performClick();
        assertEquals(0, screen.videoview.getCurrentPosition());
        assertEquals(View.VISIBLE, screen.videoview.getVisibility());
        assertEquals(R.drawable.video_pause, backgroundOf(screen.btn_PlayVideo_ViewVideo));
    }

    @Test
    public void aPlayerErrorIsToldToTheUser() throws Exception {
        Play_Screenview screen = openSong();

        // Returning true tells VideoView the error was handled, so it shows no dialog of its own;
        // the screen shows its toast instead.
        assertTrue(shadowOf(screen.videoview).getOnErrorListener().onError(null, 1, 0));
        assertEquals("Video Player Not Supproting", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSongAndShowsTheAd() throws Exception {
        Play_Screenview screen = openSong();
        screen.btn_PlayVideo_ViewVideo.performClick();

        screen.btn_Share_ViewAudio.performClick();
        // Sharing pauses a playing video before the chooser opens.
        assertFalse(screen.videoview.isPlaying());
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Audio", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Glob.app_link));
        assertEquals(Uri.parse("file:///" + screen.audioPath), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shown ad closes at once in the stub and is loaded again afterwards, and the button
        // is reset to the play icon, so one tap resumes playback.
        assertTrue(screen.mInterstitialAdMob.isLoaded());
        assertEquals(R.drawable.video_play, backgroundOf(screen.btn_PlayVideo_ViewVideo));
        screen.btn_PlayVideo_ViewVideo.performClick();
        assertTrue(screen.videoview.isPlaying());

        boolean[] shown = {false};
        // This subclass only records calls to show(), and it does not get the screen's listener,
        // so loadAd is called by hand to make isLoaded true before sharing.
        screen.mInterstitialAdMob = new InterstitialAd(screen) {
            @Override
            public void show() {
                shown[0] = true;
            }
        };
        screen.mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
        screen.btn_Share_ViewAudio.performClick();
        assertTrue(shown[0]);
    }

    @Test
    public void backOpensTheMainScreenAndDestroyLetsTheScreenSleep() throws Exception {
        Play_Screenview screen = openSong();

        // Back starts MainActivity and finishes this screen; building MainActivity from that
        // intent checks it can start.
        screen.btn_Back_ViewVideo.performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Robolectric.buildActivity(MainActivity.class, home).setup();

        // The screen keeps the display on while open; after destroy the window flag must be
        // cleared.
        int flags = screen.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        controller.destroy();
        flags = screen.getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
