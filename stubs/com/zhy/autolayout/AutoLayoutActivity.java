package com.zhy.autolayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout, not served by any registry): an
 * AppCompatActivity with no screen scaling, plus the skipActivity helpers the app's screens call on it.
 */
public class AutoLayoutActivity extends AppCompatActivity {

    public void skipActivity(Context context, Class<?> cls) {
        startActivity(new Intent(context, cls));
    }

    public void skipActivity(Context context, Class<?> cls, boolean finish) {
        skipActivity(context, cls);
        if (finish) {
            finish();
        }
    }

    public void skipActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
