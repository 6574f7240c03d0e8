/*
 * Robolectric tests that launch EcoBurgerGame, reach its private static methods by reflection as
 * native code would, and check the outcome: started intents, FlurryAgent log lines, banner layout
 * in the content frame, and the interstitial show cap. setUp runs before each test and builds a
 * fresh activity and frame. Static fields outlive an activity, so tests that rely on them set them
 * first.
 */
package com.lanvodor.ecbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EcoBurgerGameTest
{
    private Intent launch;
    private ActivityController<EcoBurgerGame> controller;
    private EcoBurgerGame game;
    private FrameLayout frame;

    @Before
    public void setUp()
    {
        // The launcher intent comes from the manifest; the first test checks that it targets
        // EcoBurgerGame.
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanvodor.ecbn");
        // setup() takes the activity through create, start and resume, so the views and the
        // analytics session exist before any test body runs.
        controller = Robolectric.buildActivity(EcoBurgerGame.class, launch).setup();
        game = controller.get();
        // Child 0 of the content view is the game's own frame, and it holds the GL view at index 0
        // and any banner at index 1.
        frame = (FrameLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Calls a private static helper by name, as the native game does through JNI. */
    private static void callAsJni(String name, Object... args) throws Exception
    {
        // Every declared method with this name is invoked with the same arguments. A null receiver
        // works only for static methods, and invoke throws on any other.
        for (Method method : EcoBurgerGame.class.getDeclaredMethods())
        {
            if (method.getName().equals(name))
            {
                method.setAccessible(true);
                method.invoke(null, args);
            }
        }
    }

    private static Field field(String name) throws Exception
    {
        Field field = EcoBurgerGame.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private int gravityOf(int index)
    {
        return ((FrameLayout.LayoutParams) frame.getChildAt(index).getLayoutParams()).gravity;
    }

    @Test
    public void startsFromLauncherWithGlViewInFrame()
    {
        assertEquals(EcoBurgerGame.class.getName(), launch.getComponent().getClassName());
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Repeated pause and resume, then full teardown, must not throw.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void openUrlStartsViewIntent() throws Exception
    {
        callAsJni("openURL", "https://example.org/burger");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/burger"), started.getData());
    }

    @Test
    public void analyticsLogsSessionAndEvents() throws Exception
    {
        callAsJni("flurrySendEvent", "level_start");
        callAsJni("flurrySendEvent", "burger_served");
        controller.pause().stop();
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
        {
            lines.add(item.msg);
        }
        // FlurryAgent logs each call under its tag. The events must fall between the start and end
        // of the session, and the session lines print the activity's toString.
        assertEquals(Arrays.asList("init YOUR_FLURRY_API_KEY", "onStartSession " + game, "logEvent level_start",
                "logEvent burger_served", "onEndSession " + game), lines);
    }

    @Test
    public void bannerShowsOnceHidesAndShowsAgain() throws Exception
    {
        // Hiding before any banner exists must add nothing, so the frame keeps only the GL view.
        callAsJni("hideGoogleBanner");
        assertEquals(1, frame.getChildCount());

        callAsJni("showGoogleBanner", "banner", true, 10, 20, 30, 200);
        AdView banner = (AdView) frame.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravityOf(1));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The call passes red, green, blue, then alpha (10, 20, 30, 200), and the banner's fill
        // must match argb(200, 10, 20, 30).
        assertEquals(Color.argb(200, 10, 20, 30), ((ShapeDrawable) banner.getBackground()).getPaint().getColor());

        callAsJni("hideGoogleBanner");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        callAsJni("showGoogleBanner", "banner", true, 10, 20, 30, 200);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing again reuses the same banner rather than adding a third child.
        assertEquals(2, frame.getChildCount());

        controller.pause().stop().destroy();
        // A new activity brings a new frame. Passing false for the flag must then place the banner
        // at the top.
        setUp();
        callAsJni("showGoogleBanner", "banner", false, 10, 20, 30, 200);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravityOf(1));
    }

    @Test
    public void interstitialShowsNoMoreThanMaxShows() throws Exception
    {
        // Clear the static ad and count, so earlier tests in the same run don't change the result.
        field("interstitial").set(null, null);
        field("interstitialAdShowsCount").set(null, 0);
        // A maximum of zero shows must not create an interstitial at all.
        callAsJni("showGoogleInterstitialAd", "interstitial", 0);
        assertNull(field("interstitial").get(null));

        // Three requests with a maximum of 2 must stop the count at 2, and the ad kept at the end
        // must report not loaded.
        for (int i = 0; i < 3; i++)
        {
            callAsJni("showGoogleInterstitialAd", "interstitial", 2);
        }
        assertEquals(2, field("interstitialAdShowsCount").get(null));
        assertFalse(((InterstitialAd) field("interstitial").get(null)).isLoaded());
    }
}
