package com.telnotix.hamster.activity;

/**
 * A screen that other screens open; it has no content of its own here.
 */
public class MyPurseActivity extends BaseActivity {
}
