/*
 * Spins for a prize picked uniformly from the prizes table, adding it to "point" and counting
 * spins in "spincount" in the shared "EarnBuddy" preferences. On the spin that brings the count to
 * maxcount, it stores a one-hour break end time under "spintime" and returns home. A spin
 * attempted with the count already at the cap pays nothing and just goes home. The count and
 * balance are read fresh from preferences on each click.
 */
package com.jaldalix.earnbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Spinner extends AppCompatActivity {

    private TextView wheel;
    private Button spin;
    int point, spincount;
    /**
     * Each of the six prizes has equal odds, so the average payout per spin is 41 / 6, about 6.8
     * points.
     */
    private final int[] prizes = {1, 2, 3, 5, 10, 20};
    private int maxcount = 11;
    private int breakminutes = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner);
        wheel = findViewById(R.id.wheel);
        spin = findViewById(R.id.spin);

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                spincount = sharedPreferences.getInt("spincount", 0);
                // Catches a round that is already used up, as when the screen is opened from the
                // drawer with the count at 11. Nothing is paid or counted.
                if (spincount >= maxcount) {
                    onBackPressed();
                    return;
                }
                int prize = prizes[new Random().nextInt(prizes.length)];
                wheel.setText(prize + " points");
                point = sharedPreferences.getInt("point", 0) + prize;
                spincount = spincount + 1;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("point", point);
                editor.putInt("spincount", spincount);
                editor.apply();

                // With maxcount 11, the eleventh spin pays its prize and then ends the round.
                if (spincount >= maxcount) {
                    long breaktime = System.currentTimeMillis() + breakminutes * 60 * 1000;
                    SharedPreferences.Editor editortime = getSharedPreferences("spintime", MODE_PRIVATE).edit();
                    editortime.putString("spintime", String.valueOf(breaktime));
                    editortime.apply();
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
