package com.jaldalix.earnbuddy;

import androidx.appcompat.app.AppCompatActivity;

public class Spinner extends AppCompatActivity {
}
