package com.peldator.activity;

/**
 * Screen of one message; its back button is a BackClickListener.
 */
public class MsgInfoActivity extends BaseActivity {
}
