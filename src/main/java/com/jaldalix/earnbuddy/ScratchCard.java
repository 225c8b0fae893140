/*
 * Lets the user reveal one random prize of 1 to maxpoint points per screen visit and adds it to
 * "point" in the "EarnBuddy" preferences. It also sets "currentScratch" to 1 and stores a one-hour
 * break end time in the "scratchtime" preferences for the home screen to enforce. The scratched
 * flag blocks a second payout from repeated taps while this instance lives.
 */
package com.jaldalix.earnbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class ScratchCard extends AppCompatActivity {

    private TextView card;
    /**
     * Not saved across recreation, so it limits prizes to one per activity instance.
     */
    boolean scratched = false;
    int point;
    private int maxpoint = 10;
    private int breakminutes = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
        card = findViewById(R.id.card);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scratched) {
                    return;
                }
                scratched = true;
                // nextInt(10) returns 0 to 9, so won runs from 1 to 10.
                int won = new Random().nextInt(maxpoint) + 1;
                card.setText("You won " + won + " points");

                SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                point = sharedPreferences.getInt("point", 0) + won;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("point", point);
                editor.putInt("currentScratch", 1);
                editor.apply();

                // The break starts at the moment of scratching, not when the user leaves the
                // screen.
                long breaktime = System.currentTimeMillis() + breakminutes * 60 * 1000;
                SharedPreferences.Editor editortime = getSharedPreferences("scratchtime", MODE_PRIVATE).edit();
                editortime.putString("scratchtime", String.valueOf(breaktime));
                editortime.apply();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
