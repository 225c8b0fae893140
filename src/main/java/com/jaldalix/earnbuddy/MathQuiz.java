package com.jaldalix.earnbuddy;

import androidx.appcompat.app.AppCompatActivity;

public class MathQuiz extends AppCompatActivity {
}
