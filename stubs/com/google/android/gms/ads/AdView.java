package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' AdView: an empty banner of its AdSize, as there is no ad to
 * fetch here.
 */
public class AdView extends View
{
    private AdSize adSize;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    /**
     * Fetches nothing; the SDK's AdView requests an ad.
     */
    public void loadAd(AdRequest request)
    {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density) + getPaddingLeft() + getPaddingRight(),
                Math.round(adSize.height * density) + getPaddingTop() + getPaddingBottom());
    }
}
