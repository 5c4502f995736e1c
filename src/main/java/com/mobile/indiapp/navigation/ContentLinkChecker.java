package com.mobile.indiapp.navigation;

public class ContentLinkChecker {

    /** True for the app's own nineapps: links. */
    public static boolean isTrackedLink(String url) {
        return url.startsWith("nineapps:");
    }
}
