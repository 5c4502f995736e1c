/*
 * Drives the ringtone list screen end to end against the content server. openList resolves the
 * deep link through Navigator, builds whatever activity that started, and waits for the list data.
 * tap clicks a view and then hands the queued service commands to MusicService through
 * TestServer.runServices, so the static MusicService fields and the shadow player show a tap's
 * effect only after that call. assertPlaying checks the service's state and song key together with
 * the URL the player was given.
 */
package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mobile.indiapp.download.core.DownloadTaskInfo;
import com.mobile.indiapp.download.core.DownloadTaskManager;
import com.mobile.indiapp.navigation.Navigator;
import com.mobile.indiapp.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    /**
     * Base URL read from the app's server_url string; assertPlaying appends "file/" and the file
     * name to it, so the player must be given exactly that URL.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        server = RuntimeEnvironment.getApplication().getString(R.string.server_url);
        // playState is a static field, so it is set back to 0 here and each test starts from that
        // value, whatever an earlier test left in it.
        MusicService.playState = 0;
    }

    /** The song's row: a tap on its title lands there. */
    private View row(Activity activity, String title) {
        // target walks up from the shown view whose text is the title to its nearest clickable
        // ancestor, and root searches a showing dialog of this activity instead of the activity's
        // window.
        return TestServer.target(TestServer.root(activity), title);
    }

    /** Taps; the started MusicService gets the commands and the player answers. */
    private void tap(View view) throws Exception {
        view.performClick();
        // performClick only queues the startService intent; without runServices the service never
        // sees the command and playState stays unchanged.
        TestServer.runServices();
    }

    private void assertPlaying(int state, String key, String file) {
        assertEquals(state, MusicService.playState);
        assertEquals(key, MusicService.songKey);
        assertEquals(DataSource.toDataSource(server + "file/" + file), TestServer.player.getDataSource());
    }

    private Activity openList() throws Exception {
        Navigator.open(RuntimeEnvironment.getApplication(), "nineapps://DiscoverRingtoneList");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The shadow application only records the started intent, so the test builds that class
        // itself, and setup takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Waits for the list request to be answered so the rows exist before they are looked up.
        TestServer.settle();
        return activity;
    }

    @Test
    public void listPlaysPausesResumesAndDownloads() throws Exception {
        Activity activity = openList();
        for (String title : Arrays.asList("Morning Bell", "Soft Piano", "Retro Beep", "Tabla Groove")) {
            // The title is the assertion message, so a missing row is named in the failure.
            assertNotNull(title, TestServer.find(TestServer.root(activity), title));
        }
        View song = row(activity, "Soft Piano");
        tap(song);
        assertPlaying(2, "ring-2", "soft-piano.mp3");
        assertEquals(ShadowMediaPlayer.State.STARTED, TestServer.player.getState());
        // A second tap on the same row moves the state from 2 to 3 and pauses the player; a third
        // returns to 2 with the same source, so the song resumes rather than switching.
        tap(song);
        assertEquals(3, MusicService.playState);
        assertEquals(ShadowMediaPlayer.State.PAUSED, TestServer.player.getState());
        tap(song);
        assertPlaying(2, "ring-2", "soft-piano.mp3");
        assertEquals(ShadowMediaPlayer.State.STARTED, TestServer.player.getState());

        song.findViewById(R.id.btn_download).performClick();
        DownloadTaskInfo task = DownloadTaskManager.getInstance().getTask("ring-2");
        // Polls until the task's state reaches 3 or 50 rounds pass; each settle sleeps at least
        // five times 60 ms, so the wait runs for up to about 15 s.
        for (int i = 0; i < 50 && task.getState() != 3; i++) {
            TestServer.settle();
        }
        assertEquals(4, task.getType());
        File file = new File(task.getLocalPath());
        // The download is expected under filesDir/downloads, named by the task key "ring-2".
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "downloads/ring-2.mp3"), file);
        assertEquals(114688, file.length());
    }

    @Test
    public void anotherSongPlaysTheListFromIt() throws Exception {
        Activity activity = openList();
        tap(row(activity, "Morning Bell"));
        tap(row(activity, "Retro Beep"));
        assertPlaying(2, "ring-3", "retro-beep.mp3");
        // The next song of the list follows when one ends; the last one ends the play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30500));
        assertPlaying(2, "ring-4", "tabla-groove.mp3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
        assertEquals(0, MusicService.playState);
        // A paused song does not resume when another is tapped: that one plays.
        tap(row(activity, "Soft Piano"));
        // The first tap starts Soft Piano and the second pauses it, so Morning Bell is tapped
        // while a paused song is held.
        tap(row(activity, "Soft Piano"));
        tap(row(activity, "Morning Bell"));
        assertPlaying(2, "ring-1", "morning-bell.mp3");
    }
}
