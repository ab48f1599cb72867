/*
 * Gives every authorization screen fragment a shared lifecycle. onCreate reads the track from the
 * arguments and takes reporters and helpers from the dependency component, onViewCreated looks up
 * the common views and applies the font, and onStart and onStop report screen visits. Errors from
 * the screen's view model go from onError to handleError, which asks the view model's error mapper
 * whether to show the error inline, hand it to the track coordinator, show a blocking dialog, put
 * text in errorView, or pass it to the activity-wide CommonViewModel. Subclasses steer this
 * through shouldHandleError, getScreen and isCloseOnError, and they are built by baseNewInstance,
 * which fills the arguments that onCreate reads back.
 */
package com.yandex.passport.internal.ui.domik.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen;
import com.yandex.passport.analytics.EventReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.internal.ui.ErrorMapper;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.internal.ui.WarningDialogBuilder;
import com.yandex.passport.a.t.dialogs.BaseBottomSheetFragment;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.CarouselCallbacks;
import com.yandex.passport.domik.router.CommonViewModel;
import com.yandex.passport.internal.ui.domik.ComponentOwner;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.domik.di.DomikComponent;
import com.yandex.passport.theme.PassportLogoHelper;
import com.yandex.passport.utils.ArgumentsUtils;
import com.yandex.passport.utils.UiUtils;

import java.util.concurrent.Callable;

/**
 * Base class for domik fragments.
 *
 * @param <V> type of view model
 * @param <T> type of track
 */
public abstract class BaseDomikFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseBottomSheetFragment<V> {
    /**
     * Key under which onCreate expects the track parcelable in the fragment arguments.
     */
    private static final String ARG_TRACK = "track";

    /**
     * Scoped to the activity, so every fragment of the same activity gets the same instance;
     * pending errors and posted results pass through it between screens.
     */
    public CommonViewModel commonViewModel;

    /**
     * The activity's shared view model, under the name some screens use.
     */
    public CommonViewModel viewModel2;

    /**
     * The track, under the name some screens use.
     */
    public T currentTrack;
    public ExperimentsSchema experimentsSchema;
    public DomikStatefulReporter statefulReporter;
    public EventReporter router;
    /**
     * Read from the arguments in onCreate with an unchecked cast to T, so a track of another type
     * only fails where a subclass uses it as T.
     */
    public T track;
    public Button nextButton;
    public View progressView;
    public Keyboard snackbarHelper;
    public TextView errorView;
    public ScrollView scrollView;
    public TextView messageView;
    /**
     * Font found in onViewCreated; it stays as before, null on first use, when the font resource
     * is missing, and applyTypeface passes that value on.
     */
    public Typeface typeface;

    /**
     * Builds the fragment with the factory, wrapping any exception thrown by call in a
     * RuntimeException, then copies the track's bundle into a fresh Bundle set as the fragment's
     * arguments.
     */
    public static <F extends BaseDomikFragment<?, ?>> F baseNewInstance(BaseTrack baseTrack, Callable<F> factory) {
        F fragment = null;
        try {
            F call = factory.call();
            fragment = call;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        Bundle bundle = new Bundle();
        bundle.putAll(baseTrack.toBundle());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * createFragment and createInstance are plain aliases of baseNewInstance.
     */
    public static <F extends BaseDomikFragment<?, ?>> F createFragment(BaseTrack baseTrack, Callable<F> factory) {
        return baseNewInstance(baseTrack, factory);
    }

    public static <F extends BaseDomikFragment<?, ?>> F createInstance(BaseTrack baseTrack, Callable<F> factory) {
        return baseNewInstance(baseTrack, factory);
    }

    /**
     * Focus moves to the view before the keyboard is shown for it.
     */
    public void showSoftKeyboard(View view) {
        view.requestFocus();
        Keyboard.Companion.show(view);
    }

    /**
     * Errors of the view model; a screen shows them its own way by overriding onAuthError.
     */
    @Override
    public void onError(EventError eventError) {
        onAuthError(eventError);
    }

    public void onAuthError(EventError eventError) {
        handleError(eventError);
    }

    public void handleEventError(EventError eventError) {
        handleError(eventError);
    }

    /**
     * errorView is null when the layout has no text_error view, so nothing happens then.
     */
    public void hideErrors() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public DomikComponent getComponent() {
        // The hosting activity must implement ComponentOwner; any other activity makes this cast
        // throw ClassCastException.
        return (((ComponentOwner) requireActivity()).getDomikComponent());
    }

    public void showError(String errorCode) {
        // The mapper's resource id turns the code into text, and the span enlarges the whole
        // message by 1.2, e.g. a 30-character message gets the span over characters 0 to 30. The
        // result is posted to the shared view model and also shown through the keyboard helper on
        // this fragment's view.
        String errorMassage = getString(viewModel.errorMapper.getErrorResId(errorCode));
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(errorMassage);
        builder.setSpan(new RelativeSizeSpan(1.2f), 0, builder.length(), 0);
        commonViewModel.postErrorText(builder);
        View view = getView();
        Keyboard.Companion.showError(view, builder);
    }

    public final void handleAuthError(EventError eventError) {
        // Only this code is routed to the track coordinator with the track's external URL; every
        // other code is posted to the shared view model and reported.
        if ("action.required_external_or_native".equals(eventError.getErrorCode())) {
            ((PassportComponent.SubComponent) getComponent()).getTrackCoordinator().handleExternalAction(track.getExternalUrl());
        } else {
            commonViewModel.postEventError(eventError);
            statefulReporter.reportEventError(eventError);
        }
    }

    public final void applyTypeface(View view) {
        // Walks the view tree depth-first: a TextInputLayout gets the typeface and its children
        // are not visited, other view groups are descended into, and any other view is left alone.
        // For a LinearLayout holding a TextInputLayout and a Button, only the TextInputLayout
        // changes.
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int itemN = viewGroup.getChildCount();
            int itemI = 0;
            while (itemI < itemN) {
                applyTypeface(viewGroup.getChildAt(itemI));
                itemI += 1;
            }
        }
    }

    public void reportStop() {
        statefulReporter.reportScreenStop(getScreen());
    }

    public void reportStart() {
        reportScreenOpened();
    }

    /**
     * The screen is reported open; a screen that reports more about itself overrides it.
     */
    public void reportScreenOpened() {
        statefulReporter.reportScreenStart(getScreen());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // All fields are set before super.onCreate, so they are already in place while the base
        // class runs its own creation.
        FragmentActivity fragmentActivity = requireActivity();
        commonViewModel = new ViewModelProvider(fragmentActivity).get(CommonViewModel.class);
        viewModel2 = commonViewModel;
        // Both getArguments and the parcelable go through ArgumentsUtils.requireNotNull;
        // currentTrack and viewModel2 are the same objects under second names.
        track = (T) ArgumentsUtils.requireNotNull(ArgumentsUtils.requireNotNull(getArguments()).getParcelable(ARG_TRACK));
        currentTrack = track;

        PassportComponent component = (PassportComponent) DaggerWrapper.getComponent();
        statefulReporter = component.getReporter();
        router = component.getEventReporter();
        snackbarHelper = component.getCookieManager();
        experimentsSchema = component.getChooserHelper();
        setHasOptionsMenu(true);

        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        // A pending event is moved into this screen's error live data and then cleared, so it is
        // delivered once.
        EventError pendingEvent = commonViewModel.getPendingEvent();
        if (pendingEvent != null) {
            viewModel.getErrors().setValue(pendingEvent);
            commonViewModel.setPendingEvent(null);
        }

        // A pending error is not cleared here; handleFinish either finishes the flow or posts it
        // as an auth error.
        EventError pendingError = commonViewModel.getPendingError();
        if (pendingError != null) {
            handleFinish(pendingError);
        }

        super.onStart();

        // Screen.NONE marks screens that are not reported. For the others the registration origin
        // comes from a RegTrack or is reset to null, so an origin from an earlier track is not
        // kept, and then the start is reported.
        if (getScreen() != Screen.NONE) {
            if (track instanceof RegTrack) {
                statefulReporter.setRegOrigin(((RegTrack) track).getRegOrigin());
            } else {
                statefulReporter.setRegOrigin(null);
            }
            reportStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getScreen() != Screen.NONE) {
            reportStop();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            // A missing font resource is ignored.
            typeface = ResourcesCompat.getFont(requireContext(), R.font.ys_text_regular);
        } catch (Resources.NotFoundException ignored) {
        }
        applyTypeface(view);
        super.onViewCreated(view, bundle);
        // Each lookup returns null when the layout lacks that id, which is why the error,
        // progress, button and scroll handlers check these fields first.
        nextButton = view.findViewById(R.id.button_next);
        errorView = view.findViewById(R.id.text_error);
        messageView = view.findViewById(R.id.text_message);
        progressView = view.findViewById(R.id.progress);
        scrollView = view.findViewById(R.id.scroll_view);
        UiUtils.tintProgressBars(view, R.color.passport_progress_bar);
        updateErrorVisibility();
        ImageView logoView = view.findViewById(R.id.passport_auth_yandex_logo);
        // Logo and legal text are set up only when the layout has those views.
        if (logoView != null) {
            String customLogoText = track.getProperties().getVisualProperties().getCustomLogoText();
            PassportLogoHelper.applyLogo(((PassportComponent.SubComponent) getComponent()).getAccountHelper(), logoView, customLogoText);
        }
        TextView legalView = view.findViewById(R.id.text_legal);
        if (legalView != null) {
            UiUtils.setupEulaText(statefulReporter, ((PassportComponent) DaggerWrapper.getComponent()).getTokenStorage(), legalView, track.getProperties().getTheme());
        }
    }

    public void showFatalError(EventError eventError) {
        CarouselCallbacks errorMapper = viewModel.getErrorMapper();
        // The dialog cannot be cancelled by back or by outside taps, so its positive button, which
        // leads to handleFinish, is the only way it offers to close.
        Dialog dialog = new WarningDialogBuilder(requireContext(), ((PassportComponent.SubComponent) getComponent()).getCredentialHandler().getTheme())
                .setTitle(errorMapper.getFatalErrorTitle(requireContext()))
                .setMessage(errorMapper.getErrorMessage(eventError.getErrorCode()))
                .setCancelable(false)
                .setCancelOnOutside(false)
                .setPositiveButton(R.string.passport_fatal_error_dialog_button, (dialogInterface, i) -> onFatalErrorDismiss(eventError, dialogInterface, i))
                .build();
        trackDialog(dialog).show();
    }

    public void updateErrorVisibility() {
        if (errorView != null) {
            // The initial visibility comes from the credential handler rather than the layout.
            errorView.setVisibility(((PassportComponent.SubComponent) getComponent()).getCredentialHandler().getErrorVisibility());
        }
    }

    @Override
    public void handleError(EventError eventError) {
        String errorCode = eventError.getErrorCode();
        // Every error is reported before dispatch, whichever branch then handles it.
        statefulReporter.reportEventError(eventError);
        CarouselCallbacks errorMapper = viewModel.getErrorMapper();

        // Checks run in this order and the first match wins, so a code the mapper marks both
        // inline and fatal is shown inline. Only codes no mapper check claims reach
        // shouldHandleError, and when it returns false the error goes to the shared view model.
        if (errorMapper.isInlineError(errorCode)) {
            showError(errorCode);
        } else if (errorMapper.isExternalAction(errorCode)) {
            handleAuthError(eventError);
        } else if (errorMapper.isFatalError(errorCode)) {
            showFatalError(eventError);
        } else if (shouldHandleError(errorCode)) {
            showErrorText(errorMapper, errorCode);
        } else {
            commonViewModel.postEventError(eventError);
        }
    }

    public final void handleFinish(EventError eventError) {
        // isCloseOnError defaults to false, so unless a subclass overrides it the error is posted
        // to the shared view model instead of finishing.
        if (isCloseOnError()) {
            commonViewModel.finish();
        } else {
            commonViewModel.postAuthError(eventError);
        }
    }

    @Override
    public void onProgressChanged(boolean isInProgress) {
        if (progressView != null) {
            // INVISIBLE rather than GONE keeps the progress view's space, so the layout does not
            // shift when progress toggles.
            progressView.setVisibility(isInProgress ? View.VISIBLE : View.INVISIBLE);
        }
        // The next button stays enabled during progress when the account helper reports auth-only
        // mode.
        if (nextButton != null && !((PassportComponent.SubComponent) getComponent()).getAccountHelper().isAuthOnly()) {
            nextButton.setEnabled(!isInProgress);
        }
    }

    private void onFatalErrorDismiss(EventError eventError, DialogInterface dialogInterface, int i) {
        handleFinish(eventError);
    }

    public void showErrorText(ErrorMapper errorMapper, String errorCodex) {
        // Without an error view the text is dropped and nothing is shown.
        if (errorView == null) {
            return;
        }

        errorView.setText(errorMapper.getErrorText(errorCodex));
        errorView.setVisibility(View.VISIBLE);
        TextView errorViewT = errorView;
        Keyboard.Companion.announce(errorViewT);

        if (scrollView != null) {
            // The scroll is posted so it runs after the now-visible error view has been laid out
            // and its bottom is known.
            scrollView.post(() -> scrollToBottom());
        }
    }

    private void scrollToBottom() {
        ScrollView scrollViewT = scrollView;
        // The target y is the error view's bottom edge, measured from its parent.
        scrollViewT.smoothScrollTo(0, errorView.getBottom());
    }

    /**
     * Returning true makes handleError show unclassified codes in errorView; false sends them to
     * the shared view model.
     */
    public abstract boolean shouldHandleError(String errorCode);

    /**
     * Screen used for analytics; Screen.NONE turns off start and stop reporting.
     */
    public abstract Screen getScreen();

    /**
     * Override to return true so that handleFinish closes the flow through the shared view model
     * instead of posting the error.
     */
    public boolean isCloseOnError() {
        return false;
    }
}
