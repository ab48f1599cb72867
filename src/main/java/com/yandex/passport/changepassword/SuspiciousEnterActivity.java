/*
 * createIntent puts the push payload under the "push_payload" extra and, when changePassword is
 * true, also sets the change-password action. onCreate passes all of the intent's extras to
 * SuspiciousEnterFragment.newInstance and adds that fragment as the activity's whole content.
 */
package com.yandex.passport.changepassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.internal.push2.PushPayload;
import com.yandex.passport.internal.ui.BaseActivity;

/**
 * Hosts the screen of the push about a suspicious sign-in (SuspiciousEnterFragment). Started with
 * ACTION_CHANGE_PASSWORD, it goes straight to the change-password page.
 */
public class SuspiciousEnterActivity extends BaseActivity {
    public static final String ACTION_CHANGE_PASSWORD = "com.yandex.passport.internal.CHANGE_PASSWORD";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull PushPayload payload, boolean changePassword) {
        Intent intent = new Intent(context, SuspiciousEnterActivity.class).putExtra("push_payload", payload);
        return changePassword ? intent.setAction(ACTION_CHANGE_PASSWORD) : intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SuspiciousEnterFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
