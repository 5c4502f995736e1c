/*
 * Runs the main screen: a ViewPager of tabs driven by a MainTabLayout, a side drawer holding
 * MenuFragment, and start-up work such as first-run setup, a daily update check and statistics
 * reports. A tab selection goes from the tab layout to onTabSelected, which moves the pager, posts
 * the intent, reports the tab and records the advertiser id. Intents reaching processIntent go
 * either to DownloadUriHandler or to a tab chosen by the URI. The activity is also the listener
 * for the update request, whose result can show an UpdateDialog.
 */
package com.mobile.indiapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerProperties;
import com.mobile.indiapp.R;
import com.mobile.indiapp.adapter.MainPagerAdapter;
import com.mobile.indiapp.ads.AdsConfig;
import com.mobile.indiapp.bean.ResourceDetail;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.download.DownloadUriHandler;
import com.mobile.indiapp.event.ConfigObtainEvent;
import com.mobile.indiapp.event.UserIconClickEvent;
import com.mobile.indiapp.fragment.MenuFragment;
import com.mobile.indiapp.manager.UpdateManager;
import com.mobile.indiapp.net.BaseRequestWrapper;
import com.mobile.indiapp.request.CheckForUpdateRequest;
import com.mobile.indiapp.service.StatisticsManager;
import com.mobile.indiapp.utils.ActivityUtils;
import com.mobile.indiapp.utils.AppUtils;
import com.mobile.indiapp.utils.LogUtils;
import com.mobile.indiapp.utils.NetworkUtils;
import com.mobile.indiapp.utils.PrefUtils;
import com.mobile.indiapp.widget.MainTabLayout;
import com.mobile.indiapp.widget.UpdateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * Main entrance of the app.
 *
 */
public class MainActivity extends BaseActivity implements BaseRequestWrapper.ResponseListener ,MainTabLayout.OnTabSelectedListener {

    private FragmentManager fragmentManager;

    private MainTabLayout tabLayout;

    private DrawerLayout drawerLayout;

    private FrameLayout menuContainer;

    private ViewPager viewPager;

    private Context context;
    MainPagerAdapter pagerAdapter;
    private UpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        tabLayout = (MainTabLayout) findViewById(R.id.navigationBar);
        menuContainer = (FrameLayout) findViewById(R.id.menu_container);

        tabLayout.setOnTabSelectedListener(this);
        fragmentManager = getSupportFragmentManager();
        viewPager = (ViewPager) findViewById(R.id.mainViewPager);

        // The drawer's panel is filled with a MenuFragment; onUserIconClickEvent later opens this
        // same container as the drawer.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, new MenuFragment()).commit();

        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Matched by unregister in onDestroy; without registration neither @Subscribe method would
        // receive events.
        EventBus.getDefault().register(this);

        context=this;
        // The pager starts on its first page, so tab 0 is reported once at creation; later tabs
        // are reported from onTabSelected.
        reportTabStat(0);

        if(AppUtils.needsSetup(this)){
            AppUtils.setup(getApplicationContext());
        }

        // Runs on every creation but sends a request only when the gate in checkUpdateAndReport
        // passes; UpdateManager is refreshed either way.
        checkUpdateAndReport();
        UpdateManager.getInstance().refresh(this);

    }

    @Override
    public void processIntent(Intent intent) {
        // Intents without a data URI are ignored. For example, a URI whose host is "download", in
        // any letter case, goes to DownloadUriHandler, and any other host is treated as a tab
        // link.
        if(intent != null && intent.getData() != null){
            final Uri data = intent.getData();

            if("download".equalsIgnoreCase(data.getHost())){
                DownloadUriHandler.getInstance().handleUri(data);
            }else{
                handleIntentData(intent);
            }
        }
    }

    @Override
    public void onTabSelected(int position, Intent intent) {
        // The pager moves at once, while the tab's intent is handed over in a runnable posted to
        // the pager, so it runs after this call returns rather than inside it.
        viewPager.setCurrentItem(position);

        viewPager.post(new TabSelectedRunnable(this, intent, position));

        reportTabStat(position);

        saveAppsFlyerAdvertiserId();

    }

    /**
     * Reads the advertiser id from AppsFlyerProperties, passes it to AdsConfig, reports it and
     * then sets active_apps_flyer so later calls do nothing. While the id is empty the flag stays
     * false, so the next tab selection tries again. An exception is logged and also leaves the
     * flag unset.
     */
    private void saveAppsFlyerAdvertiserId() {
        if (!PrefUtils.getBoolean(NineAppsApplication.getContext(), "active_apps_flyer", false)) {
            try {
                String advertiserId = AppsFlyerProperties.getInstance().getString("advertiserId");
                if (!TextUtils.isEmpty(advertiserId)) {
                    AdsConfig.setAdvertiserId(advertiserId);
                    HashMap<String, String> params = new HashMap<String, String>(1);
                    params.put("advertiserId", advertiserId);
                    StatisticsManager.getInstance().reportEventWithParams("10010", "189_0_0_0_0", null, params);

                    PrefUtils.putBoolean(NineAppsApplication.getContext(), "active_apps_flyer", true);
                }
            } catch (Exception e) {
                LogUtils.log("save appsflyer advertiserId error");
            }
        }
    }

    /**
     * Report the position for the selected tab.
     *
     * @param position position
     */
    private void reportTabStat(int position) {
        if (position == 0) {
            StatisticsManager.getInstance().reportEvent("10001", "6_0_0_0_0");
        } else if (position == 1) {
            StatisticsManager.getInstance().reportEvent("10001", "6_2_0_0_");
        } else if (position == 2) {
            StatisticsManager.getInstance().reportEvent("10001", "6_3_0_0_");
        } else if (position == 3) {
            StatisticsManager.getInstance().reportEvent("10001", "7_7_0_0_0");
        }
    }

    /**
     * Called when config obtained.
     *
     * @param configObtainEvent configObtainEvent
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onConfigObtainEvent(ConfigObtainEvent configObtainEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onResponseSuccess(Object output, Object request, boolean isFromCache) {
        if (request instanceof CheckForUpdateRequest) {
            ResourceDetail resourceDetail = (ResourceDetail) output;
            if (resourceDetail != null) {
                // The server's version code arrives as a string and is compared as an integer. For
                // example, 120 against an installed 118 offers an update, while 118 against 118
                // does not.
                int versionCode = Integer.parseInt(resourceDetail.getVersionCode());
                if (!TextUtils.isEmpty(resourceDetail.getDownloadAddress()) && versionCode > AppUtils.getVersionCode(
                     NineAppsApplication.getContext())){
                    updateDialog = new UpdateDialog(this);
                    updateDialog.setResourceDetail(resourceDetail);
                    // The flag is saved and the dialog built even if the activity is no longer
                    // active; only the show call is skipped in that case.
                    NetworkUtils.saveCheckUpdateFlag(NineAppsApplication.getContext(), "1");
                    if(ActivityUtils.isActive(this)){
                        updateDialog.show();
                    }
                }
        }
    }
}
    @Override
    public void onResponseFailure(Exception exception, Object requestObject) {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onUserIconClickEvent(UserIconClickEvent event) {
        drawerLayout.openDrawer(menuContainer);
    }

    /**
     * The last path segment names the tab. For example, a URI ending in /apps selects the position
     * pagerAdapter returns for "apps", and the intent goes along with it. An empty or missing
     * segment changes nothing.
     */
    private void handleIntentData(Intent intent){
        final Uri data = intent.getData();

        if(data != null){
            String tabName = data.getLastPathSegment();

            if(!TextUtils.isEmpty(tabName)){
                int position = pagerAdapter.getPositionForTab(tabName);

                tabLayout.selectTab(position, intent);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets callers start this from a non-activity context without the platform
        // rejecting the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * With updates enabled and a last check 25 hours ago, a request goes out. At 23 hours, or with
     * the setting off, only the statistic is reported. With no saved time the default 0 makes the
     * first run check.
     */
    private void checkUpdateAndReport() {
        long lastChecked = PrefUtils.getLong(this, "key_check_update_time", 0L);
        // check for an update at most once a day, and only while the settings box is ticked
        if (PrefUtils.getBoolean(this, "key_check_updates", true)
                && System.currentTimeMillis() - lastChecked > 24 * 60 * 60 * 1000) {
            // The time is stored before sending, so a failed request still waits a full day before
            // the next try.
            PrefUtils.putLong(this, "key_check_update_time", System.currentTimeMillis());
            CheckForUpdateRequest request = CheckForUpdateRequest.createRequest(this, this);
            request.sendRequest();
        }
        StatisticsManager.getInstance().reportEvent("10001", "11_0_0_0_0");
    }
}
