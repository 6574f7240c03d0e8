package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: with no ad server here, loadAd loads at once and
 * show ends the loaded state, each telling the listener.
 */
public class InterstitialAd
{
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request)
    {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        loaded = false;
        adListener.onAdClosed();
    }
}
