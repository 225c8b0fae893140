/*
 * Loads the article whose URL is stored at "news_link" in the root of the Firebase Realtime
 * Database into a WebView, and runs a 60-second countdown. If the countdown finishes
 * uninterrupted, newspoint is added to "point" in the "EarnBuddy" preferences. The value listener
 * stays attached for the activity's life and is removed in onDestroy, so each later change to the
 * database reloads the page. Back cancels the countdown before leaving, which is what keeps an
 * early exit from paying.
 */
package com.jaldalix.earnbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ReadNews extends AppCompatActivity {

    private WebView webview;
    private TextView timer;
    /**
     * Kept as a field so onBackPressed can cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Held so onDestroy can detach this same listener instance from the root reference.
     */
    private ValueEventListener newsListener;
    int point;
    private int newspoint = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_news);
        webview = findViewById(R.id.webview);
        timer = findViewById(R.id.timer);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webview.setWebViewClient(new WebViewClient());

        newsListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Concatenating with "" turns a missing child into the text "null" instead of
                // passing a null URL.
                webview.loadUrl("" + dataSnapshot.child("news_link").getValue());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        // Runs 60000 ms in total with a tick every 1000 ms. The tick text shows whole seconds
        // left, so 59999 ms displays as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                timer.setText("Read for " + (l / 1000) + " s more");
            }

            @Override
            public void onFinish() {
                SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                // The stored balance is read at finish time, not at start, so points earned
                // elsewhere in the meantime are kept.
                point = sharedPreferences.getInt("point", 0) + newspoint;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("point", point);
                editor.apply();
                timer.setText("You earned " + newspoint + " points");
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        countDownTimer.cancel();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        FirebaseDatabase.getInstance().getReference().removeEventListener(newsListener);
        super.onDestroy();
    }
}
