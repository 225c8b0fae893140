package com.jaldalix.earnbuddy;

import androidx.appcompat.app.AppCompatActivity;

public class ScratchCard extends AppCompatActivity {
}
