/*
 * Declares an activity with no behavior beyond what AppCompatActivity provides.
 */
package com.melrador.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SelectLocationMapActivity extends AppCompatActivity {
}
