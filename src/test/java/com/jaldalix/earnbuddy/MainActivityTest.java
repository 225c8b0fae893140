/*
 * Checks the home screen from the outside. The tests cover showing the stored balance and email,
 * toggling the navigation drawer and warning when no VPN interface is up. They also cover a
 * 20-point daily bonus paid once per calendar day, games blocked during their breaks and counts
 * reset after them, an ad tile that pays and starts a 30-minute break, and links that open only
 * once the configuration has answered. Each test seeds preferences before start(), so the activity
 * reads them while it is created.
 */
package com.jaldalix.earnbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {
    @Test
    public void startShowsBalanceAndEmail() {
        // Written before start() so the activity picks them up during creation.
        prefs("EarnBuddy").edit().putInt("point", 120).putString("email", "a@example.com").apply();
        MainActivity activity = start();
        assertEquals("120", text(activity, R.id.tv_point));
        assertEquals("a@example.com", text(activity, R.id.emailtextid));
    }

    @Test
    public void menuOpensDrawerAndAnItemClosesIt() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        activity.findViewById(R.id.menu).performClick();
        // Opening and closing the drawer are animated, so settle lets the animation finish before
        // the state is checked.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.nav_view)));
        // Any drawer item should also close the drawer; privacy is one whose action only opens a
        // link.
        select(activity, R.id.privacy);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(activity.findViewById(R.id.nav_view)));
    }

    /**
     * Advances the clock by a second, then asks the drawer to compute its scroll so the
     * animation's final position is applied before idling.
     */
    private static void settle(DrawerLayout drawer) {
        wait(1);
        drawer.computeScroll();
        idle();
    }

    @Test
    public void withoutVpnAnOfferShowsTheWarning() {
        // Set before start() so the mocked interface list is empty when the activity looks for a
        // VPN.
        vpn = false;
        MainActivity activity = start();
        // The offer tile is refused: nothing starts and the warning dialog appears.
        assertNull(click(activity, R.id.watchvideos));
        assertEquals("Warning...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void dailyCheckInPaysOncePerDay() {
        MainActivity activity = start();
        click(activity, R.id.lldailychecking);
        Dialog bonus = ShadowDialog.getLatestDialog();
        // The expected text includes the line break and spaces exactly as they appear in the
        // dialog.
        assertEquals("Collect your \n 20 Bonus !", ((TextView) bonus.findViewById(R.id.wincointext)).getText().toString());
        bonus.findViewById(R.id.collectid).performClick();
        idle();
        assertEquals(20, balance());
        // The check-in stores the current date in "server_date" as a yyyyMMdd integer, so the same
        // format is built here to compare.
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertEquals(today, prefs("EarnBuddy").getInt("server_date", 0));

        // A fresh home screen in the same test shares the preferences, so a second check-in on the
        // same date is refused.
        click(start(), R.id.lldailychecking);
        assertEquals("No more for today...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scratchCardDuringItsBreakShowsTheCountdown() {
        // Ten minutes of break remain, stored as an absolute end time in "scratchtime".
        long left = 10 * 60 * 1000;
        prefs("scratchtime").edit().putString("scratchtime", String.valueOf(System.currentTimeMillis() + left)).apply();
        // While the stored end time lies in the future, the tile opens nothing and shows a
        // countdown from about ten minutes instead.
        assertNull(click(start(), R.id.llscratchcard));
        assertCountdown(left);
    }

    @Test
    public void mathQuizAfterItsBreakResetsTheCount() {
        prefs("EarnBuddy").edit().putInt("mathcount", 11).apply();
        // An end time one second in the past means the break is over.
        prefs("mathtime").edit().putString("mathtime", String.valueOf(System.currentTimeMillis() - 1000)).apply();
        assertOpens(MathQuiz.class, click(start(), R.id.llmathquiz));
        // The default of -1 proves the value was written as 0, not simply absent.
        assertEquals(0, prefs("EarnBuddy").getInt("mathcount", -1));
    }

    @Test
    public void watchedAdPaysAndStartsTheBreak() {
        long before = System.currentTimeMillis();
        // This home-screen tile pays directly, unlike the separate WatchVideos screen.
        click(start(), R.id.llwatchads);
        assertEquals(5, balance());
        long breakEnd = Long.parseLong(prefs("watchtime").getString("watchtime", "0"));
        // The end time must be 30 minutes after some moment between the before timestamp and now,
        // which bounds it without knowing exactly when the tap ran.
        assertTrue(breakEnd >= before + 30 * 60 * 1000 && breakEnd <= System.currentTimeMillis() + 30 * 60 * 1000);
    }

    @Test
    public void installNowAndAboutUsOpenTheirLink() {
        // Index i pairs each expected link with its tile.
        String[] links = {"https://example.com/install", "https://example.com/telegram"};
        int[] tiles = {R.id.btn_installnow, R.id.aboutus};
        for (int i = 0; i < tiles.length; i++) {
            // A new home screen for each tile keeps every started intent in its own queue.
            Intent view = click(start(), tiles[i]);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
            // Each link also shows a wait toast as it opens.
            assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void linksTappedBeforeTheConfigAnswersOpenNothing() {
        // create() alone stops before start and resume, and no idle runs, so the configuration has
        // not answered when the taps happen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        for (int tile : new int[] {R.id.btn_installnow, R.id.aboutus}) {
            activity.findViewById(tile).performClick();
        }
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        for (int item : new int[] {R.id.privacy, R.id.telegram, R.id.youtube}) {
            navigation.getMenu().performIdentifierAction(item, 0);
        }
        // No tile or drawer item may start an activity while the links are still unknown.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        // Each item gets its own fresh home screen, so every started intent is read from an empty
        // queue.
        assertOpens(Invite.class, select(start(), R.id.refderid));
        assertOpens(MathQuiz.class, select(start(), R.id.mathid));
        assertOpens(Spinner.class, select(start(), R.id.spinid));
        assertEquals("https://example.com/privacy", select(start(), R.id.privacy).getDataString());
        // The expected rating link is the store listing built from the package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.jaldalix.earnbuddy",
                select(start(), R.id.rating).getDataString());
        assertEquals("https://example.com/telegram", select(start(), R.id.telegram).getDataString());
        assertEquals("https://example.com/videos", select(start(), R.id.youtube).getDataString());
    }
}
