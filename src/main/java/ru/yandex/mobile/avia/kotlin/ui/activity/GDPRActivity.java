/*
 * Shows a consent screen with two link-bearing text blocks, and closes with a result code for the
 * activity that started it when the accept button is tapped.
 */
package ru.yandex.mobile.avia.kotlin.ui.activity;

import app.ui.base.BaseActivity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import ru.yandex.mobile.avia.R;

public final class GDPRActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gdpr);
        TextView textView = (TextView) findViewById(R.id.gdpr_text);
        Intrinsics.checkExpressionValueIsNotNull(textView, "findViewById<TextView>(R.id.gdpr_text)");
        // LinkMovementMethod makes link spans in the text respond to taps; without it the links
        // render but do nothing. The agreement text below gets the same treatment.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView = (TextView) findViewById(R.id.gdpr_agreement);
        Intrinsics.checkExpressionValueIsNotNull(textView, "findViewById<TextView>(R.id.gdpr_agreement)");
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.activity_gdpr_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Leaving any other way, such as Back, keeps the default
                // RESULT_CANCELED, so only this button reports acceptance.
                GDPRActivity.this.setResult(RESULT_OK);
                // Finishing delivers RESULT_OK to the caller's onActivityResult.
                GDPRActivity.this.finish();
            }
        });
    }
}
