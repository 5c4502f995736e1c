package com.mobile.indiapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.mobile.indiapp.activity.DiscoverVideoIndonesiaDetailActivity;
import com.mobile.indiapp.activity.DiscoverVideoIndonesiaListActivity;
import com.mobile.indiapp.activity.DiscoverVideoListActivity;
import com.mobile.indiapp.activity.DiscoverVideoSearchActivity;
import com.mobile.indiapp.adapter.VideoSpecialAdapter;
import com.mobile.indiapp.bean.VideoInfo;
import com.mobile.indiapp.bean.VideoSpecial;
import com.mobile.indiapp.holder.VideoItemViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    static View find(Activity activity, String key) {
        return TestServer.find(activity.getWindow().getDecorView(), key);
    }

    /** Taps the view and returns the screen it starts. */
    static Activity tap(Activity activity, View view) throws Exception {
        view.performClick();
        return launch(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void specialsOpenByCoverAndMoreAndPlayUntilBack() throws Exception {
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), DiscoverVideoListActivity.class));
        for (String shown : new String[]{"Funny Clips", "Cat Piano", "Dancing Dog", "Cricket Moments", "Great Catch"}) {
            assertNotNull(shown, find(list, shown));
        }
        View prank = find(list, "Prank Call"); // an odd last video: a row of its own, its right cell hidden
        while (prank.getId() != R.id.item_left) prank = (View) prank.getParent();
        assertEquals(View.INVISIBLE, ((View) prank.getParent()).findViewById(R.id.item_right).getVisibility());
        Activity funny = tap(list, find(list, "btn_more"));
        assertNotNull(find(funny, "Funny Clips"));
        assertNull(find(funny, "Cricket Moments"));

        ViewGroup covers = (ViewGroup) ((ViewGroup) find(list, "list_box")).getChildAt(0);
        Activity cricket = tap(list, covers.getChildAt(1));
        assertEquals("Cricket Moments", cricket.getIntent().<VideoSpecial>getParcelableExtra("VideoSpecial").getTitle());
        assertNull(find(cricket, "Funny Clips"));
        Activity detail = tap(cricket, find(cricket, "item_right"));
        assertEquals("Great Catch", detail.getIntent().<VideoInfo>getParcelableExtra("VideoInfo").getTitle());
        assertNotNull(find(detail, "Great Catch"));
        assertPlaysThenBack(detail, "/file/great-catch.mp4");
    }

    @Test
    public void indonesiaCategoriesOpenAndPlayYoutubeUrl() throws Exception {
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), DiscoverVideoIndonesiaListActivity.class));
        for (String shown : new String[]{"Musik", "Lagu Pagi", "Dangdut Malam", "Komedi", "Kucing Nakal", "Kambing Menari"}) {
            assertNotNull(shown, find(list, shown));
        }
        Activity musik = tap(list, find(list, "btn_more"));
        assertEquals("52_2_1_position_0", musik.getIntent().getStringExtra("parent_source"));
        assertNotNull(find(musik, "Dangdut Malam"));
        assertNull(find(musik, "Komedi"));
        Activity detail = tap(musik, find(musik, "item_right"));
        assertTrue(detail instanceof DiscoverVideoIndonesiaDetailActivity);
        assertPlaysThenBack(detail, "/file/dangdut-malam.mp4");
    }

    @Test
    public void searchShowsTheVideosWhoseTitlesMatch() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverVideoSearchActivity.start(any, "ALL");
        Activity found = launch(shadowOf(any).getNextStartedActivity());
        assertNotNull(find(found, "Prank Call"));
        assertNotNull(find(found, "Last Ball Six"));
        assertNull(find(found, "Cat Piano"));
        DiscoverVideoSearchActivity.start(any, "piano");
        assertNotNull(find(launch(shadowOf(any).getNextStartedActivity()), "Cat Piano"));
    }

    @Test
    public void aSpecialWithoutVideosShowsNoRowsOfTheOneBefore() {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSpecial funny = new VideoSpecial();
        funny.videoItems = Arrays.asList(new VideoInfo());
        VideoSpecialAdapter adapter = new VideoSpecialAdapter(any, Glide.with(any));
        adapter.setSpecials(Arrays.asList(funny, new VideoSpecial()));
        VideoItemViewHolder holder = (VideoItemViewHolder) adapter.onCreateViewHolder(null, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(0, holder.rowViews.size());
    }

    /** The player plays url; back closes it and keeps the screen, a second back closes the screen. */
    private static void assertPlaysThenBack(Activity detail, String url) {
        VideoView player = findPlayer(detail.getWindow().getDecorView());
        assertTrue(shadowOf(player).getVideoURIString().endsWith(url));
        assertEquals(ShadowVideoView.START, shadowOf(player).getCurrentVideoState());
        detail.onBackPressed();
        assertNull(findPlayer(detail.getWindow().getDecorView()));
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    static VideoView findPlayer(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findPlayer(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
