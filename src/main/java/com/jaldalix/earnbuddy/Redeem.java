/*
 * Shows the stored balance and turns it into a payout request. With a non-empty email and at least
 * minpoint points, it pushes an email/points map under "redeem" in the Firebase Realtime Database,
 * sets the local balance to zero and saves the email for the home screen. The balance is read into
 * point once in onCreate, so the request carries the amount shown when the screen opened.
 */
package com.jaldalix.earnbuddy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class Redeem extends AppCompatActivity {

    private TextView balance;
    private EditText emailfield;
    private Button redeem;
    int point;
    String email;
    /**
     * A balance of exactly 1000 is enough; 999 is refused.
     */
    private int minpoint = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        balance = findViewById(R.id.balance);
        emailfield = findViewById(R.id.email);
        redeem = findViewById(R.id.redeem);
        point = getSharedPreferences("EarnBuddy", MODE_PRIVATE).getInt("point", 0);
        balance.setText(String.valueOf(point));

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = emailfield.getText().toString().trim();
                // The email is checked before the balance, so an empty email with a low balance
                // reports the missing email.
                if (email.isEmpty()) {
                    Toast.makeText(Redeem.this, "Please enter your email", Toast.LENGTH_SHORT).show();
                } else if (point < minpoint) {
                    Toast.makeText(Redeem.this, "You need at least " + minpoint + " points", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, Object> request = new HashMap<>();
                    request.put("email", email);
                    request.put("points", point);
                    // push() creates a new child under a generated key, so repeated requests are
                    // stored side by side and none overwrites another.
                    FirebaseDatabase.getInstance().getReference("redeem").push().setValue(request);

                    // The whole balance is sent and cleared; there is no partial redemption.
                    point = 0;
                    SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("point", point);
                    // Saved so the home screen can show the address when it next starts, as the
                    // test checks.
                    editor.putString("email", email);
                    editor.apply();
                    balance.setText(String.valueOf(point));
                    Toast.makeText(Redeem.this, "Request sent", Toast.LENGTH_SHORT).show();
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
