/*
 * Hosts the Cocos2d-x game in a full-screen frame layout holding a GL surface view, and places
 * Google ad views on top of it. onCreate stores the activity in a static field and builds the
 * frame, and the static helpers depend on both, so they need onCreate to have run first. Banner
 * and interstitial helpers do their view work through runOnUiThread and share static fields for
 * the current banner, the latest interstitial and a count of interstitials shown. Lifecycle
 * callbacks forward pause and resume to the GL view and open and close Flurry sessions on start
 * and stop.
 */
package com.lanvodor.ecbn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class EcoBurgerGame extends Cocos2dxActivity
{
    /**
     * Static handle to the most recently created activity, set in onCreate; every static helper
     * uses it to start activities or post work to the UI thread.
     */
    private static Activity ACT = null;
    private Cocos2dxGLSurfaceView mGLView;
    /**
     * The single banner view; null means none is in the current frame yet, which is how
     * showGoogleBanner decides between building a banner and only showing the existing one.
     */
    public static AdView GoogleBanner;
    private static FrameLayout gameFrameLayout;
    private static InterstitialAd interstitial;
    /**
     * Static and never reset in this class, so the maxShows cap counts across all calls and
     * activity instances.
     */
    private static int interstitialAdShowsCount = 0;
    
    
    private static void flurrySendEvent(String event_name)
    {
        FlurryAgent.logEvent(event_name);
    }
    
    @Override
    protected void onStart()
    {
      super.onStart();
      // Initialisation runs on every start, just before the session opens; onStop closes the
      // session again.
      FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
      FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop()
    {
      super.onStop();
      FlurryAgent.onEndSession(this);
    }
    
    static {
        // Loads the native game library when the class is first initialised, before onCreate
        // builds the renderer.
        System.loadLibrary("cocos2dcpp");
    }
    
    /**
     * Opens the url in whichever app handles ACTION_VIEW for it, started from the current
     * activity.
     */
    private static void openURL(String url) 
    {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        
		ACT.startActivity(browserIntent);
	}
    
    /**
     * Hides rather than removes the banner, so a later showGoogleBanner call finds it non-null and
     * only makes it visible, keeping the first call's ad unit, position and colour.
     */
    private static void hideGoogleBanner()
    {
        if(GoogleBanner != null)
        {
            ACT.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      
                      GoogleBanner.setVisibility(AdView.INVISIBLE);
                  }
              }
            );
        }
    }
    
    /**
     * Only the first call uses the ad unit, placement and colour arguments; later calls just make
     * the banner visible. r, g, b and a are 0 to 255 channel values for Color.argb, so 0, 0, 0,
     * 128 gives a half-transparent black backing.
     */
    private static void showGoogleBanner(final String aid, final boolean bottom, final int r, final int g, final int b, final int a)
    {
        // This check runs on the calling thread, but GoogleBanner is assigned later on the UI
        // thread, so two quick calls can each see null; the runnable checks again so only the
        // first adds a banner.
        if(GoogleBanner == null)
        {
            ACT.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      
                      if(GoogleBanner != null)
                        return;
                      
                      FrameLayout.LayoutParams adViewLayoutParams;
                      
                      // The banner is anchored bottom-centre or top-centre, and it is drawn over
                      // the GL view because it is added after it.
                      if(bottom)
                        adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                      else
                        adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                      
                      GoogleBanner = new AdView(ACT);
                      GoogleBanner.setAdUnitId(aid);
                      GoogleBanner.setAdSize(AdSize.FULL_BANNER);
                      gameFrameLayout.addView(GoogleBanner, adViewLayoutParams);
                      
                      // Eight values give the x and y radius of each of the four corners, so every
                      // corner is rounded by 8 pixels; with no inner rectangle the shape is
                      // filled.
                      float[] radii = {8, 8, 8, 8, 8, 8, 8, 8};
                      RoundRectShape rr = new RoundRectShape(radii, null, null);
                      ShapeDrawable sd = new ShapeDrawable(rr);
                      sd.getPaint().setColor(Color.argb(a, r, g, b));
                      
                      // Padding of 4 on each side lets the coloured rounded background show as a
                      // border around the ad.
                      GoogleBanner.setPadding(4, 4, 4, 4);
                      GoogleBanner.setBackgroundDrawable(sd);
            
                      AdRequest adRequest = new AdRequest.Builder().build();
                      
                      GoogleBanner.setVisibility(AdView.VISIBLE);
                      GoogleBanner.loadAd(adRequest);
                  }
              }
            );
        } else {
            ACT.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      
                      GoogleBanner.setVisibility(AdView.VISIBLE);
                  }
              }
            );
        }
        
    }
    
    /**
     * Each call under the cap builds a fresh interstitial, and the ad shows itself as soon as it
     * loads. With maxShows 2 and two ads already shown, a third call returns without making a
     * request.
     */
    private static void showGoogleInterstitialAd(final String aid, final int maxShows)
    {
        if(interstitialAdShowsCount < maxShows)
        {
            interstitial = new InterstitialAd(ACT);
            // A later request replaces the static field, so each request loads and shows its own ad.
            final InterstitialAd ad = interstitial;
            
            interstitial.setAdUnitId(aid);
            interstitial.setAdListener(new AdListener() {
    
                public void onAdLoaded() {
                    
                    // The counter is raised only when an ad actually loads, so failed requests do
                    // not use up the limit; requests still loading when it is reached show nothing.
                    if(interstitialAdShowsCount < maxShows) {
                        interstitialAdShowsCount++;
                        ad.show();
                    }
                }
                
                public void onAdClosed() {
                }
            });
            
            // The ad object is built on the calling thread, but loading is posted to the UI
            // thread.
            ACT.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      
                      AdRequest adRequest = new AdRequest.Builder().build();
                
                      try {
                            ad.loadAd(adRequest); 
                      } catch (NoClassDefFoundError e) {
                          // ad classes unavailable; ignore
                      }
                  }
              }
            );
            
        }
    }
    
    /**
     * Shows the most recent interstitial only if it has finished loading and otherwise does
     * nothing; it reads the static field, so it acts on the last request made.
     */
    public void displayInterstitial() {
        
        if(interstitial.isLoaded()) {
            ACT.runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      interstitial.show();
                  }
              }
            );
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Set before any helper can run, since they all use it.
        ACT = this;
        // A banner left from an earlier instance sits in that instance's frame, so the next request
        // builds one in this frame.
        GoogleBanner = null;
        
        ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT); 
        gameFrameLayout = new FrameLayout(this);
        gameFrameLayout.setLayoutParams(framelayout_params);
        
        // The GL view is added first so it sits beneath any banner added later.
        mGLView = new Cocos2dxGLSurfaceView(this);
        gameFrameLayout.addView(mGLView);
        
        // Requests an OpenGL ES 2 context before the renderer is attached.
        mGLView.setEGLContextClientVersion(2);
        mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
        
        setContentView(gameFrameLayout);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Pauses the GL view's rendering along with the activity; onResume restarts it.
        mGLView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mGLView.onResume();
    }
}
