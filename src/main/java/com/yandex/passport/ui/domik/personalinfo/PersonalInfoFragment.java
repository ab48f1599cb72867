/*
 * Drives the name-entry screen of a registration track. It picks the screen message by
 * registration origin, then either prefills the first and last names from turbo auth parameters or
 * opens the keyboard on the first-name field. A skip menu action can start phonish registration
 * instead. Each name change reaches the view model as a suggestion request on a track built with
 * the new names.
 */
package com.yandex.passport.ui.domik.personalinfo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.domik.login.BaseTrackFragment;
import com.yandex.passport.utils.UiUtils;

/**
 * Fragment for entering names.
 */
public class PersonalInfoFragment
    extends BaseTrackFragment<PersonalInfoViewModel, RegTrack>
{
    public static final String TAG = "com.yandex.passport.a.t.i.z.a";
    public static final String FRAGMENT_TAG = TAG;

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.PERSONAL_INFO_ENTRY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reporter comes from the process-wide component, while the view model comes from the
        // screen's subcomponent in createViewModel.
        statefulReporter = ((PassportComponent) DaggerWrapper.getPassportProcessGlobalComponent()).getReporter();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The menu must be inflated first so that findItem below can find action_skip.
        menuInflater.inflate(R.menu.passport_username, menu);

        // Skip stays visible only when both conditions hold. For example, includePhonish true with
        // any origin other than REGISTRATION hides it.
        boolean showSkip = track.getProperties().getFilter().getIncludePhonish()
            && track.getRegOrigin() == RegTrack.RegOrigin.REGISTRATION;
        if (!showSkip) {
            menu.findItem(R.id.action_skip).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_skip) {
            // Returning true consumes the click, so the base class never sees the skip item.
            viewModel.phonishRegistrationViewModel.startPhonishRegistration(track);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView messageTextView = view.findViewById(R.id.text_message);
        // Registration origins use the configured username message, with passport_fio_text as the
        // fallback in setTextOrRes. Any other origin gets the authorization text.
        if (track.getRegOrigin().isRegistration()) {
            UiUtils.setTextOrRes(messageTextView,
                track.getProperties().getVisualProperties().getUsernameMessage(),
                R.string.passport_fio_text);
        } else {
            messageTextView.setText(R.string.passport_fio_auth_text);
        }

        if (track.getProperties().getTurboAuthParams() != null) {
            // Both names are set before updateTurboNames runs, so it sees the complete prefilled
            // pair. In this branch the keyboard is not opened.
            firstNameView.setText(track.getProperties().getTurboAuthParams().getFirstName());
            lastNameView.setText(track.getProperties().getTurboAuthParams().getLastName());
            updateTurboNames();
        } else {
            showSoftKeyboard(firstNameView);
        }
    }

    @NonNull
    public static PersonalInfoFragment newInstance(@NonNull RegTrack regTrack) {
        return BaseDomikFragment.createFragment(regTrack, PersonalInfoFragment::new);
    }

    @Override
    public PersonalInfoViewModel createViewModel(@NonNull Component component) {
        // The component argument is not used; the view model is taken from getComponent() cast to
        // the subcomponent.
        return ((PassportComponent.SubComponent) getComponent()).getPersonalInfoViewModel();
    }

    @Override
    public void onNamesChanged(@NonNull String firstName, @NonNull String lastName) {
        // Suggestions are requested with the track returned by withNames, so the lookup uses the
        // names as currently typed.
        viewModel.requestSuggestions(track.withNames(firstName, lastName));
    }
}
