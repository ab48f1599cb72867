package app.ui.settings;

import app.common.L10N;
import app.core.AppPreferences;
import app.util.ActivityTracker;
import app.ui.BaseFragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.yandex.mobile.avia.R;
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar;

public final class AboutProgramFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_about_program, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Day, full month name and year, with month names in the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        CustomToolbar customToolbar = (CustomToolbar) view.findViewById(R.id.about_toolbar);
        TextView textView = (TextView) view.findViewById(R.id.about_program_detail_info);
        TextView textView2 = (TextView) view.findViewById(R.id.about_program_copyrights);
        ((TextView) view.findViewById(R.id.about_program_other_apps)).setOnClickListener(new AboutClickListener(0, this));
        ((TextView) view.findViewById(R.id.about_program_licence)).setOnClickListener(new AboutClickListener(1, this));
        // Toolbar callback that forwards to the activity's back handling. Once the fragment is
        // detached, getActivity returns null and the tap does nothing.
        final class BackAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ComponentActivity activity = AboutProgramFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public BackAction() {
                super(0);
            }
        }
        customToolbar.setLeftIconRes(R.drawable.icon_action_backward, new BackAction());
        Intrinsics.checkExpressionValueIsNotNull(textView, "programInfo");
        // The version string receives three format arguments: the version name, the fixed
        // timestamp formatted with the pattern above, and the number 1000.
        textView.setText(getString(R.string.fragment_about_program_version, "1.90", simpleDateFormat.format(new Date(1640604673643L)), Integer.valueOf(1000)));
        Intrinsics.checkExpressionValueIsNotNull(textView2, "programCopyrights");
        textView2.setText(getString(R.string.fragment_about_program_copyright, Integer.valueOf(Calendar.getInstance().get(1))));
    }

    /**
     * Shared click handler for both links. Index 0 opens the other-apps page and index 1 the
     * license page; any other index throws a NullPointerException.
     */
    public static final class AboutClickListener implements View.OnClickListener {
        public final int index;
        public final Object target;

        public AboutClickListener(int i, Object obj) {
            this.index = i;
            this.target = obj;
        }

        @Override
        public final void onClick(View view) {
            int i = this.index;
            if (i != 0) {
                if (i == 1) {
                    AppPreferences config = AppPreferences.get();
                    Intrinsics.checkExpressionValueIsNotNull(config, "Configuration.get()");
                    String country = config.getAppCountry();
                    // L10N turns the stored app country into a lookup key, which is mapped to a
                    // license address. A country with no entry fails the null check below with an
                    // exception.
                    String licenseUrl = ActivityTracker.nationalVersionToLicenseUrl.get(L10N.countryKey(country));
                    Intrinsics.checkExpressionValueIsNotNull(licenseUrl, "L10N.getLicenseUrlByCoun…uration.get().appCountry)");
                    Intrinsics.checkParameterIsNotNull(licenseUrl, "$this$toUri");
                    Uri parse = Uri.parse(licenseUrl);
                    Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(this)");
                    ((AboutProgramFragment) this.target).startActivity(new Intent("android.intent.action.VIEW", parse));
                    return;
                }
                throw null;
            }
            // For other apps, the store app is tried first through the market scheme.
            Context activity = ((AboutProgramFragment) this.target).getActivity();
            String path;
            // Strip leading slashes from the store path
            for (path = "dev?id=PLAY_DEVELOPER_ID"; path.startsWith("/"); path = path.replaceFirst("/", "")) {
            }
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://" + path)));
            } catch (ActivityNotFoundException e) {
                // If no app handles the market scheme, the same path opens on the store's web site
                // instead.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/" + path)));
            }
        }
    }
}
