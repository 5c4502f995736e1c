package com.mobile.indiapp.ads;

import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.utils.PrefUtils;

public class AdsConfig {

    public static String advertiserId;

    /** Keeps the AppsFlyer advertiser id in memory and in the preferences. */
    public static void setAdvertiserId(String id) {
        advertiserId = id;
        PrefUtils.putString(NineAppsApplication.getContext(), "advertiser_id", id);
    }
}
