package com.peldator.activity;

/**
 * Base of the account screens.
 */
public class AccountBaseActivity extends BaseActivity {
}
