/*
 * Base class for the Robolectric tests. Before each test, it replaces
 * NetworkInterface.getNetworkInterfaces with a static mock that reports one interface named tun0
 * that is up, or no interfaces when a test clears vpn, and it closes that mock afterwards. Its
 * static helpers launch screens, run the main looper until idle, click views and return the next
 * started intent. A test can therefore follow the app from screen to screen by passing each
 * returned intent to open.
 */
package com.jaldalix.earnbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.NetworkInterface;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import cn.iwgang.countdownview.CountdownView;

/** Runs the app's screens as it joins them, with the VPN interface tun0 up unless a test says otherwise. */
abstract class AppHarness {
    private MockedStatic<NetworkInterface> network;
    /**
     * Read by the answer lambda on every call, so a test can set it to false after setUp but
     * before the activity checks the network.
     */
    boolean vpn = true;

    @Before
    public void setUp() throws Exception {
        NetworkInterface tun0 = mock(NetworkInterface.class);
        when(tun0.getName()).thenReturn("tun0");
        when(tun0.isUp()).thenReturn(true);
        // This static mock must be closed in tearDown, because Mockito refuses a second static
        // mock of the same class on the same thread.
        network = mockStatic(NetworkInterface.class);
        network.when(NetworkInterface::getNetworkInterfaces)
                .thenAnswer(i -> Collections.enumeration(vpn ? List.of(tun0) : List.of()));
    }

    @After
    public void tearDown() {
        network.close();
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE, so this opens the same named file the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static int balance() {
        return prefs("EarnBuddy").getInt("point", 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock, running posted and delayed work due within that span, such as
     * CountDownTimer ticks.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static MainActivity start() {
        // setup() drives the activity through create, start, resume and visible. Idling afterwards
        // delivers work the activity posted while starting.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertOpens(screen, intent);
        // The intent is checked first, so a test fails on the wrong target instead of launching
        // the wrong screen.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing, which tests use to show that a screen was
        // blocked, for example by a break dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent select(MainActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Fires the drawer item through the menu callback, as if it had been tapped.
        navigation.getMenu().performIdentifierAction(id, 0);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The latest dialog counts down from about {@code left} milliseconds. */
    static void assertCountdown(long left) {
        long remain = ((CountdownView) ShadowDialog.getLatestDialog().findViewById(R.id.ll)).getRemainTime();
        // The 5000 ms window allows for the time between storing the end time and the dialog
        // reading it. For one hour, remain must fall in (3,595,000, 3,600,000].
        assertTrue(remain > left - 5000 && remain <= left);
    }
}
