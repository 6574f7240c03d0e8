package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest; there is no ad server to ask here. */
public final class AdRequest
{
    public static final class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
