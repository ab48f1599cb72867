package com.yandex.passport.a.t.i.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.arguments.AccountsList;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.domik.router.AuthTrackRouter;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.MailingStatus;
import com.yandex.passport.domik.router.RegTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.UnsubscribeMailingBinder;
import com.yandex.passport.utils.UiUtils;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shows accounts suggested for a registration track. The user can pick one or continue to create a
 * new account.
 */
public final class SuggestAccountsFragment extends BaseDomikFragment<SuggestedAccountsViewModel, RegTrack> {
    public static final Companion Companion = new Companion(null);
    /**
     * Set to the class's canonical name in the static initializer below.
     */
    public static final String FRAGMENT_TAG;
    /**
     * Cleared when the view is destroyed. A null map is tolerated.
     */
    public HashMap viewCache;
    public AccountsList suggestedAccounts;
    public RecyclerView recycler;
    public ImageLoader imageLoadingClient;
    public CheckBox checkBoxUnsubscribeMailing;

    static {
        String canonicalName = SuggestAccountsFragment.class.getCanonicalName();
        FRAGMENT_TAG = canonicalName;
    }

    /**
     * Static accessors like this one let the separate listener classes reach fragment members.
     */
    public static final RegTrack getRegTrack(SuggestAccountsFragment fragment) {
        return fragment.buildRegTrack();
    }

    public static final BaseDomikFragment callBaseNewInstance(BaseTrack track, Callable callable) {
        return BaseDomikFragment.baseNewInstance(track, callable);
    }

    public static final DomikStatefulReporter getStatefulReporter(SuggestAccountsFragment fragment) {
        return fragment.statefulReporter;
    }

    public static final SuggestedAccountsViewModel getViewModel(SuggestAccountsFragment fragment) {
        return fragment.viewModel;
    }

    public static final void onNotMyAccountClick(SuggestAccountsFragment fragment) {
        fragment.onNotMyAccount();
    }

    @Override
    public void reportScreenOpened() {
        DomikStatefulReporter reporter = this.statefulReporter;
        DomikStatefulReporter.Screen screen = DomikStatefulReporter.Screen.SUGGEST_ACCOUNT;
        // Reports the suggestion count as a string, e.g. "3" for three accounts. suggestedAccounts
        // must already be set by onCreate.
        Map map = Collections.singletonMap("count", String.valueOf(suggestedAccounts.getAccounts().size()));
        reporter.reportScreen(screen, map);
    }

    // The current track with the mailing choice from the checkbox applied
    public final RegTrack buildRegTrack() {
        // Reads the checkbox at call time, so the latest choice goes into the track. The checkbox
        // must already be bound in onViewCreated.
        RegTrack track = this.currentTrack;
        return track.withMailingStatus(MailingStatus.BUILDER.fromCheckBox(checkBoxUnsubscribeMailing));
    }

    public final void onNotMyAccount() {
        // Two analytics records are written before routing.
        statefulReporter.reportNotMyAccount();
        statefulReporter.reportEvent(DomikEvent.notMyAccount);
        AuthTrackRouter router = ((PassportComponent.SubComponent) getComponent()).getRegRouter();
        RegTrack regTrack = buildRegTrack();
        // NoAuthMethodsAction is handed to the router. When invoked, it shows a "no auth methods"
        // error on this fragment.
        router.routeSuggestions(regTrack, suggestedAccounts, viewModel.getNeoPhonishAction(), new NoAuthMethodsAction(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // The key is put there by Companion.newInstance. A fragment built any other way gets null
        // here and fails when the accounts are first used.
        Parcelable parcelable = arguments.getParcelable("suggested_accounts");
        suggestedAccounts = (AccountsList) parcelable;
        Component component = DaggerWrapper.getPassportProcessGlobalComponent();
        ImageLoader client = ((PassportComponent) component).getImageLoader();
        imageLoadingClient = client;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout id comes from the screen component's layout provider, so the layout can
        // differ per component.
        View view = inflater.inflate(((PassportComponent.SubComponent) getComponent()).getLayoutProvider().getAccountSuggestionsLayout(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recycler = (RecyclerView) view.findViewById(R.id.recycler);
        TextView textMessage = (TextView) view.findViewById(R.id.text_message);
        // space_top may be missing from the layout, hence the null checks below.
        View spaceTop = (Space) view.findViewById(R.id.space_top);
        View buttonCreateAccount = view.findViewById(R.id.button_other_account_multiple_mode);
        ((TextView) view.findViewById(R.id.text_add_account)).setText(R.string.passport_account_suggest_create_account);
        AuthTrackRouter regRouter = viewModel.getRegRouter();
        RegTrack regTrack = this.currentTrack;
        // Computed once for both branches. It decides whether buttonNext (empty list) or
        // buttonCreateAccount (non-empty list) is shown.
        boolean isAuthAvailable = regRouter.isAuthAvailable(regTrack, suggestedAccounts);
        // An empty list shows only the message, with buttonNext when auth is available. A
        // non-empty list shows the rows plus the create-account button and hides buttonNext. The
        // two buttons are never visible together.
        if (suggestedAccounts.getAccounts().isEmpty()) {
            textMessage.setText(R.string.passport_account_suggest_empty_text);
            recycler.setVisibility(View.GONE);
            nextButton.setVisibility(isAuthAvailable ? View.VISIBLE : View.GONE);
            if (spaceTop != null) {
                spaceTop.setVisibility(View.VISIBLE);
            }
            buttonCreateAccount.setVisibility(View.GONE);
        } else {
            textMessage.setText(R.string.passport_account_suggest_multiple_text);
            nextButton.setVisibility(View.GONE);
            textMessage.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
            if (spaceTop != null) {
                spaceTop.setVisibility(View.GONE);
            }
            Context context = getContext();
            recycler.setLayoutManager(new LinearLayoutManager(context));
            List<AccountsList.SuggestedAccount> accounts = suggestedAccounts.getAccounts();
            recycler.setAdapter(new SuggestedAccountsAdapter(accounts));
            buttonCreateAccount.setVisibility(isAuthAvailable ? View.VISIBLE : View.GONE);
        }
        Keyboard.INSTANCE.setup(textMessage);
        // Sent on every view creation, including after the view is recreated.
        statefulReporter.reportAuthSuccessWithRegistration(this.currentTrack.isSkippable());
        // Both buttons end in onNotMyAccount.
        buttonCreateAccount.setOnClickListener(new OtherAccountClickListener(this));
        this.nextButton.setOnClickListener(new NextClickListener(this));
        TextView textLegal = (TextView) view.findViewById(R.id.text_legal);
        // The checkbox must be bound here before any click can reach buildRegTrack.
        this.checkBoxUnsubscribeMailing = (CheckBox) view.findViewById(R.id.checkbox_unsubscribe_mailing);
        textLegal.setVisibility(this.currentTrack.isLegalHidden() ? View.GONE : View.VISIBLE);
        ExperimentsSchema experimentsSchema = this.experimentsSchema;
        // Sets up the checkbox from the experiments schema and the track's current mailing status.
        UnsubscribeMailingBinder.applyUnsubscribeMailing(experimentsSchema, checkBoxUnsubscribeMailing, this.currentTrack.getMailingStatus());
        // With suggestions shown, the checkbox is hidden whatever was applied above. buildRegTrack
        // still reads its state.
        if (!suggestedAccounts.getAccounts().isEmpty()) {
            checkBoxUnsubscribeMailing.setVisibility(View.GONE);
        }
    }

    public static final void showError(SuggestAccountsFragment fragment, EventError error) {
        fragment.handleEventError(error);
    }

    public static final ImageLoader getImageLoader(SuggestAccountsFragment fragment) {
        return fragment.imageLoadingClient;
    }

    @Override
    public DomikStatefulReporter.Screen getScreen() {
        return DomikStatefulReporter.Screen.SUGGEST_ACCOUNT;
    }

    @Override
    public SuggestedAccountsViewModel createViewModel(Component component) {
        return ((PassportComponent.SubComponent) getComponent()).getSuggestedAccountsViewModel();
    }

    @Override
    public boolean shouldHandleError(String errorCode) {
        // No error on this screen is shown against an input field.
        return false;
    }

    public void clearFindViewByIdCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    /**
     * Adapter with one passport_item_account row per suggested account.
     */
    public final class SuggestedAccountsAdapter extends RecyclerView.Adapter<SuggestedAccountViewHolder> {
        public final List<AccountsList.SuggestedAccount> accounts;

        public SuggestedAccountsAdapter(List<AccountsList.SuggestedAccount> items) {
            super();
            this.accounts = items;
        }

        @Override
        public void onBindViewHolder(SuggestedAccountViewHolder holder, int position) {
            holder.bind(accounts.get(position));
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        @Override
        public SuggestedAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.passport_item_account, parent, false);
            return new SuggestedAccountViewHolder(view);
        }
    }

    public final class SuggestedAccountViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bind. The row click reads it, so a click uses the account last bound to this row.
         */
        public AccountsList.SuggestedAccount currentSuggestedAccount;
        /**
         * Pending avatar load for this row. It is cancelled on rebind.
         */
        public Canceller avatarLoadRequest;
        public final CircleImageView avatarView;
        public final TextView displayNameView;
        public final TextView secondaryNameView;
        public final ImageView socialIconView;

        public SuggestedAccountViewHolder(View itemView) {
            super(itemView);
            this.avatarView = (CircleImageView) itemView.findViewById(R.id.image_avatar);
            this.displayNameView = (TextView) itemView.findViewById(R.id.text_primary_display_name);
            this.secondaryNameView = (TextView) itemView.findViewById(R.id.text_secondary_display_name);
            this.socialIconView = (ImageView) itemView.findViewById(R.id.image_social);
            itemView.setOnClickListener(new AccountItemClickListener(this));
        }

        // Gives listeners outside this class access to the enclosing fragment
        public final SuggestAccountsFragment getFragment() {
            return SuggestAccountsFragment.this;
        }

        public static final AccountsList.SuggestedAccount getCurrentAccount(SuggestedAccountViewHolder holder) {
            return holder.currentSuggestedAccount;
        }

        public static final CircleImageView getAvatarView(SuggestedAccountViewHolder holder) {
            return holder.avatarView;
        }

        public final void bind(AccountsList.SuggestedAccount suggestedAccount) {
            this.currentSuggestedAccount = suggestedAccount;
            this.displayNameView.setText(suggestedAccount.getDisplayName());
            TextView textView = this.secondaryNameView;
            String secondaryText;
            // The secondary line uses the explicit secondary name, then the social provider's
            // name, then the login. A social account with an unmapped provider gets no secondary
            // text.
            if (suggestedAccount.getSecondaryName() != null) {
                secondaryText = suggestedAccount.getSecondaryName();
            } else if (suggestedAccount.isSocial()) {
                Integer nameRes = SocialConfiguration.titleResIds.get(suggestedAccount.getSocialConfiguration());
                if (nameRes != null) {
                    int resId = nameRes;
                    secondaryText = SuggestAccountsFragment.this.getString(resId);
                } else {
                    secondaryText = null;
                }
            } else {
                secondaryText = suggestedAccount.getLogin();
            }
            textView.setText(secondaryText);
            // Cancels the previous load before starting a new one. Otherwise a slow earlier load
            // could put the previous account's picture into a recycled row.
            Canceller canceller = this.avatarLoadRequest;
            if (canceller != null) {
                canceller.cancel();
            }
            CircleImageView circleImageView = this.avatarView;
            Resources resources = SuggestAccountsFragment.this.getResources();
            int placeholder = R.drawable.passport_next_avatar_placeholder;
            Context requireContext = SuggestAccountsFragment.this.requireContext();
            // The placeholder stays until the bitmap arrives. It also stays if loading fails,
            // because the error callback only logs.
            circleImageView.setImageDrawable(resources.getDrawable(placeholder, requireContext.getTheme()));
            circleImageView.setTag(suggestedAccount.getAvatarUrl());
            this.avatarLoadRequest = SuggestAccountsFragment.getImageLoader(SuggestAccountsFragment.this).loadBitmap(suggestedAccount.getAvatarUrl()).execute()
                    .addCallbacks(new com.yandex.passport.auth.action.ImageUrlCallback(this, suggestedAccount.getAvatarUrl()), AvatarLoadErrorCallback.INSTANCE);
            // When no icon is mapped for the provider, the icon is cleared so a recycled row shows
            // no stale icon.
            Integer iconRes = SocialConfiguration.iconResIds.get(suggestedAccount.getSocialConfiguration());
            if (iconRes != null) {
                this.socialIconView.setImageResource(iconRes);
            } else {
                this.socialIconView.setImageBitmap(null);
            }
        }
    }

    public static final class Companion {
        /**
         * The marker argument is unused, and callers pass null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }

        public final String getFragmentTag() {
            return SuggestAccountsFragment.FRAGMENT_TAG;
        }

        public final SuggestAccountsFragment newInstance(RegTrack regTrack, AccountsList suggestedAccounts) {
            // The arguments Bundle comes from baseNewInstance. The accounts are added to it so
            // onCreate can read them back.
            BaseDomikFragment baseFragment = SuggestAccountsFragment.callBaseNewInstance(regTrack, SuggestAccountsFragmentCreator.INSTANCE);
            SuggestAccountsFragment fragment = (SuggestAccountsFragment) baseFragment;
            Bundle arguments = fragment.getArguments();
            arguments.putParcelable("suggested_accounts", suggestedAccounts);
            return fragment;
        }
    }
}
