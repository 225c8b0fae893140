package com.jaldalix.earnbuddy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppHarness {
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int balance() {
        return prefs("EarnBuddy").getInt("point", 0);
    }

    @Test
    public void eachWatchedVideoPays() {
        WatchVideos videos = open(WatchVideos.class, click(start(), R.id.watchvideos));
        click(videos, R.id.watch);
        assertEquals(5, balance());
        click(videos, R.id.watch);
        assertEquals(10, balance());
    }

    @Test
    public void newsPaysOnceAfterAMinuteOfReading() {
        ReadNews news = open(ReadNews.class, click(start(), R.id.readnews));
        assertEquals("https://example.com/news", shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());
        wait(58);
        assertEquals(0, balance());
        wait(60);
        assertEquals(10, balance());
    }

    @Test
    public void leavingTheNewsEarlyPaysNothing() {
        ReadNews news = open(ReadNews.class, click(start(), R.id.readnews));
        wait(30);
        news.onBackPressed();
        wait(60);
        assertEquals(0, balance());
    }
}
