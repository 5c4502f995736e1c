/*
 * Subclasses supply a relative path and a Gson target type. Each sendRequest call runs the fetch
 * on a fresh thread, and each run posts exactly one callback to the main thread, carrying either
 * the parsed object or the exception. The request itself is passed back, so one listener can tell
 * several requests apart.
 */
package com.mobile.indiapp.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.mobile.indiapp.common.NineAppsApplication;
import com.mobile.indiapp.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;

/**
 * Base of every request: a GET of server_url + path on a background thread, the JSON body parsed
 * by Gson into the given type, the answer posted to the listener on the main thread.
 */
public abstract class BaseRequestWrapper implements Runnable {

    public interface ResponseListener {
        void onResponseSuccess(Object output, Object request, boolean isFromCache);

        void onResponseFailure(Exception e, Object request);
    }

    private final String path;
    /**
     * A Class or a TypeToken type; it decides which object Gson builds, for example a List of
     * beans.
     */
    private final Type type;
    private final ResponseListener listener;

    protected BaseRequestWrapper(String path, Type type, ResponseListener listener) {
        this.path = path;
        this.type = type;
        this.listener = listener;
    }

    /** Encodes one query value. */
    protected static String encode(String value) {
        // Free-text values must go through here because the path is appended to the base URL
        // unchanged; numeric parameters are appended as they are.
        return Uri.encode(value);
    }

    public void sendRequest() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        Object output = null;
        Exception error = null;
        try {
            String base = NineAppsApplication.getContext().getString(R.string.server_url);
            // Any failure in building the URL, in the network or in parsing is caught below and
            // reported in place of a result.
            Reader reader = new InputStreamReader(new URL(base + path).openStream(), "UTF-8");
            try {
                output = new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            error = e;
        }
        // Copied into finals so the posted Runnable can capture them.
        final Object result = output;
        final Exception failure = error;
        // Posting to the main looper runs listener code on the UI thread, not on the worker
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onResponseFailure(failure, BaseRequestWrapper.this);
                } else {
                    listener.onResponseSuccess(result, BaseRequestWrapper.this, false);
                }
            }
        });
    }
}
