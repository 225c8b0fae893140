package com.jaldalix.earnbuddy;

import androidx.appcompat.app.AppCompatActivity;

public class Invite extends AppCompatActivity {
}
