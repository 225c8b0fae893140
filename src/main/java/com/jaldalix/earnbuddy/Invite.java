/*
 * Shows a screen with one button that opens the system share chooser carrying a plain-text
 * invitation with the app's store listing, and sends the user back to the home screen on Back.
 */
package com.jaldalix.earnbuddy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Invite extends AppCompatActivity {

    private Button invite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        invite = findViewById(R.id.invite);

        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // getPackageName() makes the link follow whichever application id is installed,
                // which is why the test expects it to end in com.jaldalix.earnbuddy.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Earn points with daily tasks: https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Invite via"));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity afresh and finishes this screen instead of popping the back
        // stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
