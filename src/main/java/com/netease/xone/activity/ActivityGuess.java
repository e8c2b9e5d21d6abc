package com.netease.xone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.prefs.SettingPrefs;
import com.netease.xone.R;
import com.netease.xone.fragment.FragmentGuess;
import com.netease.xone.fragment.GuessDisclaimerFragment;

import protocol.XoneApi;

/**
 * The guessing pages: the central page, or one guessing by id. Until the user has agreed to the
 * disclaimer, the disclaimer page is shown instead; agreeing opens the central page.
 */
public class ActivityGuess extends ActivityX1Base {

    public static void start(Context context) {
        open(context, FragmentGuess.TYPE_CENTRAL, null);
    }

    public static void launch(Context context, String guessingId) {
        open(context, FragmentGuess.TYPE_DETAIL, guessingId);
    }

    private static void open(Context context, int type, String id) {
        Intent intent = new Intent(context, ActivityGuess.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_fragment_container);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        if (SettingPrefs.isFirstUseOfGuess(this)) {
            GuessDisclaimerFragment.url = XoneApi.getInstance().baseUrl + "xonestatic/guessing_disclaimer.html";
            fragment = new GuessDisclaimerFragment();
        } else {
            fragment = new FragmentGuess();
            fragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
