/*
 * Shows a dialog asking the user to confirm sign-in under a given display name, and reports the
 * answer to an AcceptAuthViewModel scoped to the hosting activity. The companion puts the name
 * into the dialog's arguments. onViewCreated reads the name back into the prompt text and wires
 * the two buttons to click listeners. Accepting, pressing cancel and cancelling the dialog itself
 * all reach the same activity-scoped view model instance, so whatever observes it sees the
 * outcome.
 */
package com.yandex.passport.auth.accept;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.yandex.passport.R;
import com.yandex.passport.internal.ui.base.BaseDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptAuthDialog extends BaseDialogFragment {
    public static final String TAG;
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getTag() {
            return AcceptAuthDialog.TAG;
        }

        public final AcceptAuthDialog newInstance(String str) {
            Bundle bundle = new Bundle();
            // Stored under the "display_name" key, which onViewCreated reads back.
            bundle.putString("display_name", str);
            final AcceptAuthDialog dialog = new AcceptAuthDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    static {
        // getCanonicalName can return null, for example for anonymous classes. checkNotNull turns
        // that into a failure at class load rather than a null tag.
        String canonicalName = AcceptAuthDialog.class.getCanonicalName();
        Intrinsics.checkNotNull(canonicalName);
        TAG = canonicalName;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Taken from the activity's store, so this is the same instance the click listeners use.
        // The cancelled event is posted before the dialog finishes cancelling.
        new ViewModelProvider(requireActivity()).get(AcceptAuthViewModel.class).cancel();
        super.onCancel(dialogInterface);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.passport_dialog_accept_auth, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Arguments are set by newInstance. Without them this throws instead of showing a prompt
        // with no name.
        Intrinsics.checkNotNull(arguments);
        String string = arguments.getString("display_name");
        Button button = (Button) view.findViewById(R.id.button_accept);
        Button button2 = (Button) view.findViewById(R.id.button_cancel);
        TextView textView = (TextView) view.findViewById(R.id.qr_primary_text);
        button.setOnClickListener(new AcceptClickListener(this));
        button2.setOnClickListener(new CancelClickListener(this));
        // The display name fills the placeholder of the sign-in prompt string.
        textView.setText(getString(R.string.passport_enter_into_account, new Object[]{string}));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // viewCache may be null, which clearViewCache tolerates.
        clearViewCache();
    }
}
