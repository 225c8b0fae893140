/*
 * Runs a capped round of addition questions. Each submit reads the shared "EarnBuddy" preferences,
 * adds rightpoint for a correct sum and increments "mathcount". When the count reaches maxcount,
 * it stores a break end time in the "mathtime" preferences and returns home, where the tests show
 * that time being enforced and the count reset once it passes. Fields a and b hold the current
 * question's operands between newQuestion() and the next submit.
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

import java.util.Random;

public class MathQuiz extends AppCompatActivity {

    private TextView question;
    private EditText answer;
    private Button submit;
    /**
     * point and mathcount are reloaded from preferences on every submit, so these fields only
     * carry values within one click.
     */
    int a, b, point, mathcount;
    private int rightpoint = 5;
    /**
     * With 11, a round allows eleven answers: counts 0 through 10 are accepted, and the submit
     * that reaches 11 ends the round.
     */
    private int maxcount = 11;
    private int breakminutes = 60;
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz);
        question = findViewById(R.id.question);
        answer = findViewById(R.id.answer);
        submit = findViewById(R.id.submit);
        newQuestion();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means an answer of only spaces counts as empty and does not use up a
                // turn.
                String given = answer.getText().toString().trim();
                if (given.isEmpty()) {
                    Toast.makeText(MathQuiz.this, "Please enter your answer", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences sharedPreferences = getSharedPreferences("EarnBuddy", MODE_PRIVATE);
                mathcount = sharedPreferences.getInt("mathcount", 0);
                // Catches a round that is already used up, for example when the screen is reached
                // some other way while the count is still 11.
                if (mathcount >= maxcount) {
                    onBackPressed();
                    return;
                }
                point = sharedPreferences.getInt("point", 0);
                // The answer is compared as a string, so "08" for 8 counts as wrong. A wrong
                // answer still costs a turn.
                if (given.equals(String.valueOf(a + b))) {
                    point = point + rightpoint;
                }
                mathcount = mathcount + 1;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("point", point);
                editor.putInt("mathcount", mathcount);
                editor.apply();

                if (mathcount >= maxcount) {
                    // 60 * 60 * 1000 = 3,600,000 ms, one hour. The product fits in an int before
                    // it is widened to long by the addition.
                    long breaktime = System.currentTimeMillis() + breakminutes * 60 * 1000;
                    SharedPreferences.Editor editortime = getSharedPreferences("mathtime", MODE_PRIVATE).edit();
                    editortime.putString("mathtime", String.valueOf(breaktime));
                    editortime.apply();
                    onBackPressed();
                } else {
                    // Clearing the field before the next question keeps the old answer from being
                    // submitted again.
                    answer.setText("");
                    newQuestion();
                }
            }
        });
    }

    /**
     * Each operand is between 1 and 50, so the sum lies between 2 and 100.
     */
    void newQuestion() {
        a = random.nextInt(50) + 1;
        b = random.nextInt(50) + 1;
        question.setText(a + " + " + b + " = ?");
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
