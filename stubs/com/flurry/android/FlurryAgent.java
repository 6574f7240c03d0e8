package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry Analytics SDK's FlurryAgent: the analytics server cannot be reached
 * here, so each call writes one line to the device's log under the tag "FlurryAgent".
 */
public final class FlurryAgent
{
    private static final String TAG = "FlurryAgent";

    public static void init(Context context, String apiKey)
    {
        Log.i(TAG, "init " + apiKey);
    }

    public static void onStartSession(Context context)
    {
        Log.i(TAG, "onStartSession " + context);
    }

    public static void onEndSession(Context context)
    {
        Log.i(TAG, "onEndSession " + context);
    }

    public static void logEvent(String eventName)
    {
        Log.i(TAG, "logEvent " + eventName);
    }
}
