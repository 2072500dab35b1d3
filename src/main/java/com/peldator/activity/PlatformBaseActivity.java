package com.peldator.activity;

/**
 * Base of the platform, bank and project pickers.
 */
public class PlatformBaseActivity extends BaseActivity {
}
