/*
 * Shows an alert whose list starts empty and fills once MailAppsViewModel delivers the mail
 * applications through showApps. Tapping a row launches that package and dismisses the dialog. Any
 * dismissal also finishes the hosting activity. The apps list and the row labels are filled in the
 * same order, so a row's position selects its app.
 */
package com.yandex.passport.internal.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.yandex.passport.R;
import com.yandex.passport.auth.track.MailAppsViewModel;
import com.yandex.passport.internal.ui.base.BaseDialogFragment;
import com.yandex.passport.internal.ui.domik.accounts.AccountItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The mail applications of the device, to open the mail with the sign-in link in; the chosen
 * one starts and the sheet closes.
 */
public class OpenWithDialog extends BaseDialogFragment {
    /**
     * Keeps the delivered apps so that a clicked position maps back to a package; each delivery
     * replaces the whole list.
     */
    private final List<AccountItem> apps = new ArrayList<>();
    @Nullable
    private AlertDialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.passport_lite_open_mail)
                .setItems(new CharSequence[0], null)
                .create();
        // Gets the application context, not the dialog's; showApps is the callback the apps arrive
        // through.
        new MailAppsViewModel(requireContext().getApplicationContext(), this::showApps).loadAsync();
        return dialog;
    }

    private Unit showApps(List<AccountItem> items) {
        apps.clear();
        apps.addAll(items);
        final List<CharSequence> labels = new ArrayList<>();
        for (final AccountItem item : items) {
            labels.add(item.label);
        }
        // Null before onCreateDialog has run; in that case the apps are stored but nothing is
        // shown.
        if (dialog != null) {
            dialog.getListView().setAdapter(new android.widget.ArrayAdapter<>(requireContext(),
                    android.R.layout.simple_list_item_1, labels));
            // Looks up apps when the row is clicked; its order matches labels, so position 2 opens
            // the third delivered app.
            dialog.getListView().setOnItemClickListener((parent, view, position, id) -> open(apps.get(position)));
        }
        return Unit.INSTANCE;
    }

    private void open(@NonNull AccountItem app) {
        final Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage(app.packageName);
        // A package with no launch intent opens nothing, but the dialog still closes.
        if (intent != null) {
            startActivity(intent);
        }
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Every way the dialog closes, by a tap or by cancel, ends the activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
