/*
 * Exercises the non-game screens by reaching them from the home screen. The tests cover repeated
 * ad payouts, the one-minute news timer and its cancellation on Back, the invite share chooser,
 * and payout requests written to the Firebase Realtime Database. redeemRequests reads the "redeem"
 * node through a listener and idles the looper so the callback has run before it returns.
 */
package com.jaldalix.earnbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppHarness {
    @Test
    public void eachWatchedVideoPays() {
        WatchVideos videos = open(WatchVideos.class, click(start(), R.id.watchvideos));
        click(videos, R.id.watch);
        assertEquals(5, balance());
        click(videos, R.id.watch);
        // The same preloaded ad pays again on a second tap, 5 points each time.
        assertEquals(10, balance());
    }

    @Test
    public void newsPaysOnceAfterAMinuteOfReading() {
        ReadNews news = open(ReadNews.class, click(start(), R.id.readnews));
        // The page URL comes from "news_link" in the database as set up for the tests.
        assertEquals("https://example.com/news", shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());
        // After 58 s the 60-second timer has not finished, so nothing is paid.
        wait(58);
        assertEquals(0, balance());
        // Another 60 s carries the clock past the finish. The balance gains exactly 10 and no
        // more, since onFinish runs once.
        wait(60);
        assertEquals(10, balance());
    }

    @Test
    public void leavingTheNewsEarlyPaysNothing() {
        ReadNews news = open(ReadNews.class, click(start(), R.id.readnews));
        wait(30);
        // Back at 30 s cancels the timer, and waiting past the minute confirms that onFinish never
        // runs.
        news.onBackPressed();
        wait(60);
        assertEquals(0, balance());
    }

    @Test
    public void inviteSharesTheStoreLink() {
        Intent chooser = click(open(Invite.class, click(start(), R.id.invite)), R.id.invite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the original ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.jaldalix.earnbuddy"));
    }

    static Map<?, ?> redeemRequests() {
        // A one-element array lets the anonymous listener replace the result, since a captured
        // local must be effectively final.
        Map<?, ?>[] requests = {new HashMap<>()};
        FirebaseDatabase.getInstance().getReference("redeem").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    // Copied into a new HashMap so the caller can remove keys without touching the
                    // snapshot's map.
                    requests[0] = new HashMap<>((Map<?, ?>) snapshot.getValue());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling delivers the listener's first callback; if none arrives, the empty map is
        // returned.
        idle();
        return requests[0];
    }

    static Redeem redeem(int points, String email) {
        prefs("EarnBuddy").edit().putInt("point", points).apply();
        Redeem redeem = open(Redeem.class, click(start(), R.id.redeem));
        ((TextView) redeem.findViewById(R.id.email)).setText(email);
        click(redeem, R.id.redeem);
        return redeem;
    }

    @Test
    public void redeemSendsTheRequestAndEmptiesTheBalance() {
        Map<?, ?> before = redeemRequests();
        Redeem redeem = redeem(1500, "b@example.com");
        assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
        Map<?, ?> after = redeemRequests();
        // Removing keys that existed before leaves only the request this test pushed, whatever
        // earlier tests stored.
        after.keySet().removeAll(before.keySet());
        // Exactly one new request must exist, carrying the email and the full balance.
        assertEquals(List.of(Map.of("email", "b@example.com", "points", 1500)), List.copyOf(after.values()));
        assertEquals(0, balance());
        redeem.onBackPressed();
        MainActivity home = open(MainActivity.class, shadowOf(redeem).getNextStartedActivity());
        assertEquals("b@example.com", text(home, R.id.emailtextid));
    }

    @Test
    public void redeemRefusesAnEmptyEmailAndALowBalance() {
        // Only the count is kept, since a refused request must leave the node's size unchanged.
        int stored = redeemRequests().size();
        // A single space trims to empty, so it counts as a missing email.
        redeem(1500, " ");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        redeem(999, "c@example.com");
        assertEquals("You need at least 1000 points", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, redeemRequests().size());
        // A refused redemption leaves the seeded balance in place.
        assertEquals(999, balance());
    }
}
