package com.yandex.passport.a.t.dialogs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A screen shown as a sheet at the bottom of its host; cancelling it cancels the sheet.
 */
public class BaseFragment extends BottomSheetDialogFragment {
}
