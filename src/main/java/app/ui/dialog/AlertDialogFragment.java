/*
 * Shows a two-button alert whose title, message and labels travel in the fragment arguments, and
 * reports clicks back by numeric id. newInstance builds the arguments, sets the caller as target
 * fragment, dismisses any dialog already showing under the shared tag, and shows the new one.
 * onCreateDialog later reads the arguments and wires PositiveClickListener and
 * NegativeClickListener, which forward the id to the target fragment or else the activity.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import ru.yandex.mobile.avia.R;

public class AlertDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int NONE = 0;

    private static final String ARG_ID = "ARG_ID";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_POSITIVE_LABEL = "ARG_POSITIVE_LABEL";
    private static final String ARG_NEGATIVE_LABEL = "ARG_NEGATIVE_LABEL";

    @NonNull
    public static <T extends Fragment & AlertDialogListener> AlertDialogFragment newErrorInstance(final int id, final String message, final T targetFragment) {
        // Error variant with a fixed error title and retry and cancel buttons; only the id and the
        // message vary.
        return newInstance(id, R.string.error_title, message, R.string.error_retry, R.string.default_cancel, targetFragment);
    }

    @NonNull
    public static <T extends Fragment & AlertDialogListener> AlertDialogFragment newInstance(final int id,
                                                                                            final int title,
                                                                                            final String message,
                                                                                            final int positiveLabel,
                                                                                            final int negativeLabel,
                                                                                            final T targetFragment) {

        final AlertDialogFragment fragment = new AlertDialogFragment();

        final Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putInt(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putInt(ARG_POSITIVE_LABEL, positiveLabel);
        args.putInt(ARG_NEGATIVE_LABEL, negativeLabel);
        // Values kept in arguments rather than fields are restored by the framework when it
        // recreates the dialog, so onCreateDialog reads only from there.
        fragment.setArguments(args);

        // The click listeners check this target first for AlertDialogListener.
        fragment.setTargetFragment(targetFragment, 1);

        final FragmentManager fm = targetFragment.getFragmentManager();
        // Only one dialog under this tag is kept: a previous one is dismissed before the new one
        // is shown in the target's manager.
        final AlertDialogFragment existed = (AlertDialogFragment) fm.findFragmentByTag("AlertDialogFragmentTag");
        if (existed != null) {
            //Closing existed dialogs
            existed.dismiss();
        }

        fragment.show(fm, "AlertDialogFragmentTag");
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // Title and labels are string resource ids, while message is plain text and may be null.
        final int id = getArguments().getInt(ARG_ID);
        final int title = getArguments().getInt(ARG_TITLE);
        final String message = getArguments().getString(ARG_MESSAGE);
        final int positiveLabel = getArguments().getInt(ARG_POSITIVE_LABEL);
        final int negativeLabel = getArguments().getInt(ARG_NEGATIVE_LABEL);

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, new PositiveClickListener(this, id))
                .setNegativeButton(negativeLabel, new NegativeClickListener(this, id))
                .create();
    }

    public interface AlertDialogListener {

        void onPositiveClick(int id);

        void onNegativeClick(int id);
    }
}
