package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's SDK base activity, which no registry serves.
 */
public class BFYBaseActivity extends AppCompatActivity {
}
