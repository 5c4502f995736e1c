/*
 * Singleton that funnels statistic events: each convenience method maps its arguments onto the
 * full form, which only writes a log line. Every shorter form puts its value argument in the
 * source slot.
 */
package com.mobile.indiapp.service;

import android.util.Log;

import java.util.HashMap;

/** Statistics: every call writes one log line (tag "Stat"). */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    /** The fullest form; every other method calls it. */
    public void logEventWithSourceAndParams(String eventId, String source, String target, String key,
            HashMap<String, String> params) {
        // Null arguments print as null, and a params map prints through its toString.
        Log.i("Stat", eventId + " " + key + " source=" + source + " target=" + target + " params=" + params);
    }

    public void reportEvent(String eventId, String key) {
        reportEvent(eventId, key, null);
    }

    public void reportEvent(String eventId, String key, String value) {
        // For example, reportEvent("e", "k", "v") logs "e k source=v target=null params=null".
        logEventWithSourceAndParams(eventId, value, null, key, null);
    }

    public void reportEventWithParams(String eventId, String key, String value, HashMap<String, String> params) {
        logEventWithSourceAndParams(eventId, value, null, key, params);
    }

    public void reportEventWithTarget(String eventId, String target, String key, String value) {
        logEventWithSourceAndParams(eventId, value, target, key, null);
    }
}
