/*
 * Base for the name screens. It inflates the username layout given by CredentialHandler and
 * connects Next and the last name's editor action to submitNames. submitNames trims both names,
 * shows an error for the first empty one, and otherwise records the press and passes the names
 * through onNamesChanged to updateNames.
 */
package com.yandex.passport.internal.ui.domik.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.passport.R;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;
import com.yandex.passport.theme.ImeActionListener;

/**
 * The screens of a first and last name: Next (or Done on the last name) hands both on, once
 * neither is empty.
 */
public abstract class BaseTrackFragment<V extends BaseDomikViewModel, T extends BaseTrack> extends BaseDomikFragment<V, T> {
    public EditText firstNameView;
    public EditText lastNameView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the component to be a PassportComponent.SubComponent.
        return inflater.inflate(((PassportComponent.SubComponent) getComponent()).getCredentialHandler().getUsernameLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up after super.onViewCreated; nextButton comes from the base class.
        firstNameView = view.findViewById(R.id.edit_first_name);
        lastNameView = view.findViewById(R.id.edit_last_name);
        nextButton.setOnClickListener(v -> submitNames());
        // The last name's IME action does the same as Next.
        lastNameView.setOnEditorActionListener(new ImeActionListener(() -> {
            submitNames();
            return kotlin.Unit.INSTANCE;
        }));
    }

    /**
     * Names the application already gave go on as they are.
     */
    public void updateTurboNames() {
        // Checks the untrimmed text, so two spaces pass here and then fail in submitNames as an
        // empty name.
        if (!TextUtils.isEmpty(firstNameView.getText()) && !TextUtils.isEmpty(lastNameView.getText())) {
            submitNames();
        }
    }

    public void submitNames() {
        // Trimmed, so "  Ann " goes on as "Ann", and blank input counts as empty.
        final String firstName = firstNameView.getText().toString().trim();
        final String lastName = lastNameView.getText().toString().trim();
        // The first name is checked first, so when both are empty only first_name.empty is raised.
        if (firstName.isEmpty()) {
            handleEventError(new EventError("first_name.empty", null));
            return;
        }
        if (lastName.isEmpty()) {
            handleEventError(new EventError("last_name.empty", null));
            return;
        }
        // Reported only after both names pass their checks.
        statefulReporter.reportNextPressed();
        onNamesChanged(firstName, lastName);
    }

    /** The names given go on through updateNames. */
    public void onNamesChanged(@NonNull String firstName, @NonNull String lastName) {
        updateNames(firstName, lastName);
    }

    /**
     * Does nothing in this class; onNamesChanged always passes a non-empty last name, even though
     * this parameter allows null.
     */
    public void updateNames(@NonNull String firstName, @Nullable String lastName) {
    }

    // A screen names its view model and its place in the reports under one of two names.

    @Override
    public V createViewModel(com.yandex.passport.di.component.Component component) {
        return initViewModel(component);
    }

    public V initViewModel(@NonNull com.yandex.passport.di.component.Component component) {
        return null;
    }

    @Override
    public com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen getScreen() {
        return getReporterScreen();
    }

    public com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen getReporterScreen() {
        return getScreen();
    }

    @Override
    public boolean shouldHandleError(@NonNull String errorCode) {
        // True for any code, the two name codes above included.
        return true;
    }
}
