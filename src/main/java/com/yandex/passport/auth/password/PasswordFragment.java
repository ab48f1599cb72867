/*
 * Shows the password-entry step of sign-in and dispatches the user's choice of how to continue.
 * onCreate reads the arguments set by Companion.newInstance and builds passwordScreenModel from
 * the track and experiments. onViewCreated needs that model to label and wire four buttons, whose
 * clicks resolve through getActionForState to small function objects that call back into this
 * fragment's authorize methods and on to the view model. The forgot-password link opens a web page
 * for result with request code 102, and onActivityResult turns a returned cookie into a cookie
 * login.
 */
package com.yandex.passport.auth.password;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.yandex.passport.R;
import com.yandex.passport.internal.Cookie;
import com.yandex.passport.internal.MasterAccount;
import com.yandex.passport.internal.SocialConfiguration;
import com.yandex.passport.internal.Uid;
import com.yandex.passport.internal.analytics.DomikEvent;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.async.Canceller;
import com.yandex.passport.internal.di.DaggerWrapper;
import com.yandex.passport.di.component.Component;
import com.yandex.passport.di.component.PassportComponent;
import com.yandex.passport.internal.experiments.ExperimentsSchema;
import com.yandex.passport.auth.track.CookieAuthViewModel;
import com.yandex.passport.network2.ImageLoader;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.Keyboard;
import com.yandex.passport.domik.router.AuthButtonsBuilder;
import com.yandex.passport.domik.router.AuthTrack;
import com.yandex.passport.domik.router.BaseTrack;
import com.yandex.passport.domik.router.DomikRouter;
import com.yandex.passport.domik.router.ValidAuthMethods;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.theme.TextWatcherAdapter;
import com.yandex.passport.webcase.RestorePasswordWebCase;
import com.yandex.passport.internal.ui.webview.WebViewActivity;
import com.yandex.passport.utils.ArgumentsUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordFragment extends BaseDomikFragment<PasswordAuthViewModel, AuthTrack> {
  public static final Companion Companion = new Companion(null);

  /**
   * Canonical class name, set once in the static block and returned by Companion.getTag.
   */
  public static final String CLASS_NAME;
  /**
   * Read from the arguments in onCreate; may be null and is passed unchanged to the account
   * chooser in onOptionsItemSelected.
   */
  public Uid uidForRelogin;
  /**
   * Handle of the avatar download started by loadAvatar; cancelled in onDestroyView so the load
   * does not outlive the view.
   */
  public Canceller avatarRequest;
  /**
   * Set in onCreate from the process component; loadAvatar throws if it is still unset.
   */
  public ImageLoader imageLoadingClient;
  public ExperimentsSchema experimentsSchema2;
  /**
   * Built in onCreate. onViewCreated, reportStart and socialAuthorize each throw an
   * uninitialized-property exception if they run before it is set.
   */
  public AuthButtonsBuilder.AuthButtonsState passwordScreenModel;
  // Visibility of the avatar block: hidden while a one-time code is requested
  public int avatarVisibility;

  /**
   * Bound in onViewCreated; read through getViews, which fails on null.
   */
  public PasswordViewHolder views;
  /**
   * Cleared by clearFindViewByIdCache when the view is destroyed.
   */
  public HashMap viewCache;
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    public final String getTag() {
      return PasswordFragment.CLASS_NAME;
    }

    /**
     * Creates the fragment through the base factory, then adds three entries to the arguments it
     * created: the error to show, the uid to re-log into and whether changing account is allowed.
     * onCreate and onCreateOptionsMenu read these keys back; only authTrack is null-checked.
     */
    public final PasswordFragment newInstance(final AuthTrack authTrack, final Uid uid, final boolean z, final EventError error) {
      Intrinsics.checkNotNullParameter(authTrack, "authTrack");
      final BaseDomikFragment baseFragment = PasswordFragment.createInstance(authTrack, new Callable() {
        @Override
        public final Object call() {
          return new PasswordFragment();
        }
      });
      Intrinsics.checkNotNullExpressionValue(baseFragment, "baseNewInstance(\n       \u2026 ) { PasswordFragment() }");
      final PasswordFragment fragment = (PasswordFragment)baseFragment;

      final Object checked = ArgumentsUtils.checkNotNull(fragment.getArguments());
      Intrinsics.checkNotNullExpressionValue(checked, "Preconditions.checkNotNull(fragment.arguments)");
      final Bundle bundle = (Bundle)checked;
      bundle.putParcelable("error_code", error);
      bundle.putParcelable("uid_for_relogin", uid);
      bundle.putBoolean("is_account_changing_allowed", z);
      return fragment;
    }
  }

  static {
    // getCanonicalName can return null for local or anonymous classes, so the value is checked
    // before serving as the tag.
    String name = PasswordFragment.class.getCanonicalName();
    Intrinsics.checkNotNull(name);
    CLASS_NAME = name;
  }

  public final PasswordViewHolder getViews() {
    PasswordViewHolder views = this.views;
    Intrinsics.checkNotNull(views);
    return views;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 102 is the request code used by openRestorePassword; other codes only reach the base class.
    if (102 == requestCode) {
      // Success needs RESULT_OK plus extras to build the cookie from; any other outcome is
      // reported as a cancel.
      if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
        Cookie cookie = Cookie.Companion.from(data);
        // The cookie is copied into the arguments so it stays with the fragment.
        requireArguments().putAll(cookie.toBundle());
        statefulReporter.reportScreenSuccess(getScreen());
        final CookieAuthViewModel cookieAuthViewModel = viewModel.getCookieViewModel();
        BaseTrack track = this.track;
        Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
        // Sign-in continues with the returned cookie through the cookie view model, not the
        // password path.
        cookieAuthViewModel.loginWithCookie(track, cookie);
      } else {
        statefulReporter.reportScreenCancel(getScreen());
      }
    }
    // The base class sees every result, including code 102.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Object checked = ArgumentsUtils.checkNotNull(getArguments());
    Intrinsics.checkNotNullExpressionValue(checked, "Preconditions.checkNotNull(arguments)");
    final Bundle bundle = (Bundle)checked;
    // An error handed in by newInstance is posted to the view model once and then removed from the
    // arguments, so a recreated fragment does not post it again.
    EventError error = ((EventError)bundle.getParcelable("error_code"));
    if (error != null) {
      viewModel.getErrors().setValue(error);
    }
    bundle.remove("error_code");

    uidForRelogin = (Uid)bundle.getParcelable("uid_for_relogin");
    Component component = DaggerWrapper.getPassportProcessGlobalComponent();
    Intrinsics.checkNotNullExpressionValue(component, "DaggerWrapper.getPassportProcessGlobalComponent()");
    PassportComponent passportComponent = (PassportComponent)component;

    // Reporter, experiments and image loader come from the process-wide component; the loader must
    // be set here because loadAvatar runs later, in onViewCreated.
    statefulReporter = passportComponent.getReporter();
    experimentsSchema2 = passportComponent.getExperimentsSchema();

    ImageLoader imageLoader = passportComponent.getImageLoadingClient();
    Intrinsics.checkNotNullExpressionValue(imageLoader, "component.imageLoadingClient");
    imageLoadingClient = imageLoader;

    BaseTrack track = this.track;
    Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
    AuthTrack authTrack = (AuthTrack)track;
    ExperimentsSchema schema = experimentsSchema2;
    Intrinsics.checkNotNullExpressionValue(schema, "experimentsSchema");
    // Which sign-in methods the track and experiments allow; with the phone-number and
    // social-enabled flags below, this decides the buttons built into passwordScreenModel.
    ValidAuthMethods validAuthMethods = new ValidAuthMethods(authTrack, schema);

    boolean hasPhoneNumber = this.track.getPhoneNumber() != null;

    boolean socialAuthorizationEnabled = this.track.getProperties().getVisualProperties().isSocialAuthorizationEnabled();
    passwordScreenModel = new AuthButtonsBuilder(validAuthMethods, hasPhoneNumber, socialAuthorizationEnabled).buildButtons();

    // Without this the fragment's onCreateOptionsMenu is not called.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.passport_password, menu);
    // The choose-account item stays visible only when the visual properties do not hide it and the
    // arguments allow changing account. Example: hidden flag false and allowed true returns early;
    // allowed false, or hidden flag true, falls through and hides it.
    if (!track.getProperties().getVisualProperties().isChoosingAnotherAccountOnReloginButtonHidden()) {
      Bundle arguments = this.getArguments();
      Intrinsics.checkNotNull(arguments);
      if (arguments.getBoolean("is_account_changing_allowed", false)) {
        return;
      }
    }
    MenuItem item = menu.findItem(R.id.action_choose_account);
    Intrinsics.checkNotNullExpressionValue(item, "menu.findItem(R.id.action_choose_account)");
    item.setVisible(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    PassportComponent.SubComponent subComponent2 = (PassportComponent.SubComponent)getComponent();
    // The layout id comes from the credential handler, so whatever it inflates must fit
    // PasswordViewHolder in onViewCreated.
    int passwordViewLayout = subComponent2.getCredentialHandler().getPasswordScreenLayout();
    return inflater.inflate(passwordViewLayout, container, false);
  }

  @Override
  public void onDestroyView() {
    // Stops the pending avatar download before the view goes away.
    if (avatarRequest != null) {
      Canceller canceller = avatarRequest;
      Intrinsics.checkNotNull(canceller);
      canceller.cancel();
    }
    super.onDestroyView();
    clearFindViewByIdCache();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Only the choose-account item is handled here; every other item goes to the base class.
    if (item.getItemId() != R.id.action_choose_account) {
      return super.onOptionsItemSelected(item);
    }

    statefulReporter.reportInteraction(DomikEvent.otherAccount);
    PassportComponent.SubComponent subComponent2 = (PassportComponent.SubComponent)getComponent();
    DomikRouter router = subComponent2.getTrackCoordinator();
    Uid uid = uidForRelogin;
    BaseTrack track = this.track;
    Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
    // Opens the account list for the uid being re-logged into, which may be null if newInstance
    // received none.
    router.showAccountsForUid((AuthTrack)track, uid);
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle saved) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, saved);
    views = new PasswordViewHolder(view);

    // Views are bound first; every step below reads them through getViews.
    bindLoginText(this.getViews().getPrimaryDisplayNameView(), this.getViews().getSecondaryDisplayNameView());

    loadAvatar(getViews().getAvatarView());

    this.getViews().getForgotPasswordButton().setOnClickListener(new RestorePasswordClickListener(this));

    EditText passwordEditText = this.getViews().getPasswordEditText();
    // Any edit clears shown errors through PasswordTextListener.
    passwordEditText.addTextChangedListener(new TextWatcherAdapter(new PasswordTextListener<Editable>(this)));

    AuthButtonsBuilder.AuthButtonsState screenModel = passwordScreenModel;
    if (screenModel == null) {
      // Throws if onCreate has not built the model; the throw null after it is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("passwordScreenModel");
      throw null;
    }

    PasswordViewHolder customViewHolder = this.getViews();
    // The primary button is always shown; its action is looked up in the model at click time.
    customViewHolder.getNextButton().setText(screenModel.getPrimaryButton().getText());
    customViewHolder.getNextButton().setOnClickListener(new PrimaryActionClickListener(this, screenModel));

    // Each optional button is shown and wired only when the model provides it; otherwise it is
    // removed from the layout with GONE.
    if (screenModel.getSecondaryButton() != null) {
      customViewHolder = this.getViews();
      customViewHolder.getSecondNextButton().setVisibility(View.VISIBLE);
      customViewHolder.getSecondNextButton().setText(screenModel.getSecondaryButton().getText());
      customViewHolder.getSecondNextButton().setOnClickListener(new SecondaryActionClickListener(this, screenModel));
    } else {
      this.getViews().getSecondNextButton().setVisibility(View.GONE);
    }

    if (screenModel.getTertiaryButton() != null) {
      customViewHolder = this.getViews();
      customViewHolder.getNeophonishRestoreButton().setVisibility(View.VISIBLE);
      customViewHolder.getNeophonishRestoreButton().setText(screenModel.getTertiaryButton().getText());
      customViewHolder.getNeophonishRestoreButton().setOnClickListener(new TertiaryActionClickListener(this, screenModel));
    } else {
      this.getViews().getNeophonishRestoreButton().setVisibility(View.GONE);
    }

    if (screenModel.getSocialButton() != null) {
      customViewHolder = this.getViews();
      customViewHolder.getSocialButton().setVisibility(View.VISIBLE);
      customViewHolder.getSocialButton().setText(screenModel.getSocialButton().getText());
      customViewHolder.getSocialButton().setIcon(screenModel.getSocialButton().getIcon());
      customViewHolder.getSocialButton().setOnClickListener(new ExtraActionClickListener(this, screenModel));
    } else {
      this.getViews().getSocialButton().setVisibility(View.GONE);
    }

    if (screenModel.hasPasswordInput()) {
      // In a test environment the forgot-password link is hidden even though a password field is
      // shown.
      if (this.track.getProperties().getFilter().getPrimaryEnvironment().isTest()) {
        this.getViews().getForgotPasswordButton().setVisibility(View.GONE);
      }

      // One-time-code mode: the field hint changes, the avatar block is hidden and a message
      // naming the login is shown in its place.
      if (screenModel.isTotp()) {
        this.getViews().getPasswordLayout().setHint(this.getString(R.string.passport_totp_placeholder));
        avatarVisibility = View.GONE;
        this.getViews().getAvatarLayout().setVisibility(View.GONE);
        this.getViews().getMessageView().setVisibility(View.VISIBLE);

        String string1;
        // The message names both masked login and phone number only when the track has both;
        // otherwise it uses the login formatted for the UI language.
        if ((this.track.getMaskedLogin() != null) && (this.track.getPhoneNumber() != null)) {
          string1 = this.
            getString(R.string.passport_password_enter_text_for_phone_w_login_yakey, this.track.getMaskedLogin(), this.track.getPhoneNumber());
          Intrinsics.checkNotNullExpressionValue(string1, "getString(\n             \u2026ber\n                    )");
        } else {
          string1 = this.getString(R.string.passport_password_enter_text_yakey,
                  this.track.getFormattedLogin(this.getString(R.string.passport_ui_language)));
          Intrinsics.checkNotNullExpressionValue(string1, "getString(\n             \u2026e))\n                    )");
        }

        this.getViews().getMessageView().setText(string1);
        // The same text is passed to Keyboard.announce with the root view.
        Keyboard.Companion.announce(view, string1);
      } else {
        this.getViews().getPasswordLayout().setHint(this.getString(R.string.passport_password_enter_placeholder));
        avatarVisibility = View.VISIBLE;
        Keyboard.Companion.announce(view, this.getString(R.string.passport_enter_password));
      }
    } else {
      // Without a password input, both the field and the forgot-password link are removed.
      this.getViews().getPasswordLayout().setVisibility(View.GONE);
      this.getViews().getForgotPasswordButton().setVisibility(View.GONE);

    }

    // The keyboard is raised only on a first creation, not when state is restored, and only if the
    // model asks for it.
    if (saved == null && screenModel.shouldShowKeyboard()) {
      this.showSoftKeyboard(this.getViews().getPasswordEditText());
    }

    LoadingVisibilityObserver observer = new LoadingVisibilityObserver<>(this, screenModel);
    // Like onProgressChanged, the progress observer is skipped when the account helper hides
    // progress.
    boolean progressHidden = ((PassportComponent.SubComponent)this.getComponent()).getAccountHelper().isProgressHidden();
    if (!progressHidden) {
      this.viewModel2.progress.observe(this.getViewLifecycleOwner(), observer);
    }
    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // The screenshot disabler follows the view lifecycle, not the fragment's.
    viewLifecycleOwner.getLifecycle().addObserver(this.getViews().getScreenshotDisabler());
  }

  @Override
  public DomikStatefulReporter.Screen getScreen() {
    return DomikStatefulReporter.Screen.PASSWORD_ENTRY;
  }


  @Override
  public void reportStart() {
    DomikStatefulReporter reporter = statefulReporter;
    DomikStatefulReporter.Screen screen = getScreen();
    AuthButtonsBuilder.AuthButtonsState screenModel = passwordScreenModel;
    if (screenModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passwordScreenModel");
      throw null;
    }
    // Screen-shown analytics carry the model's parameters, so this also needs onCreate to have
    // run.
    reporter.reportScreenShown(screen, screenModel.getAnalyticsParams());
  }

  @Override
  public PasswordAuthViewModel createViewModel(Component component) {
    Intrinsics.checkNotNullParameter(component, "component");
    PassportComponent.SubComponent subComponent2 = (PassportComponent.SubComponent)getComponent();
    // The view model comes from the sub-component; the component argument is only null-checked.
    return subComponent2.getPasswordViewModel();
  }

  @Override
  public boolean shouldHandleError(String errorCode) {
    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    // Returns true for exactly three codes, a wrong password, an empty password and a required
    // external or native action, and false for all others.
    return Intrinsics.areEqual("password.not_matched", errorCode)
            || Intrinsics.areEqual("password.empty", errorCode)
            || Intrinsics.areEqual("action.required_external_or_native", errorCode);
  }

  public final void openRestorePassword(final AuthTrack authTrack) {
    // The restore is reported before the page opens, with or without a login.
    statefulReporter.reportRestorePassword();

    String login = null;
    // When the track has a login it is trimmed of leading and trailing characters with codes up to
    // 32, which covers space and control characters; otherwise login stays null.
    if (authTrack.getLogin() != null) {
      login = authTrack.requireLogin();

      // trims whitespace from both ends
      boolean z = false;
      int length = login.length() - 1;
      int i = 0;
      while (i <= length) {
        // i walks forward until a non-blank character, then z flips and length walks back.
        // Example: "  ivan " gives i=2 and length stops at 5, so subSequence(2, 6) is "ivan"; an
        // all-blank login leaves i past length and yields an empty string.
        boolean match = Intrinsics.compare(login.charAt(!z ? i : length), 32) <= 0;
        if (!z) {
          if (!match) {
            z = true;
          } else {
            i += 1;
          }
        } else {
          if (!match) {
            break;
          }
          length -= 1;
        }
      }

      login = login.subSequence(i, length + 1).toString();
    }

    // The page opens for result with code 102, which onActivityResult handles.
    Intent intent = WebViewActivity.createIntent(authTrack.getEnvironment(), requireContext(), authTrack.getProperties().getTheme(), WebViewActivity.WebCaseType.WEB_RESTORE_PASSWORD, RestorePasswordWebCase.createArguments(login));
    Intrinsics.checkNotNullExpressionValue(intent, "WebViewActivity.createIn\u2026eateData(login)\n        )");
    startActivityForResult(intent, 102);
  }

  public final Function0<Unit> getActionForState(final AuthButtonsBuilder.AuthButtonsState.ButtonAction state) {
    // Each action maps to a new function object that calls the matching static bridge and then the
    // instance method below; a value with no case throws NoWhenBranchMatchedException.
    switch (state) {
      case PASSWORD:
        return new AuthorizeByPasswordAction(this);
      case SMS:
        return new AuthorizeBySmsAction(this);
      case MAGIC_LINK:
        return new AuthorizeByMagicLinkAction(this);
      case NEO_PHONISH_RESTORE:
        return new NeoPhonishRestoreAction(this);
      case SOCIAL:
        return new SocialClickAction(this);
    }
    throw new NoWhenBranchMatchedException();
  }

  public final void authorizeByPassword() {
    statefulReporter.reportPasswordAuth();
    // The field is read at click time, so the text typed at that moment is sent.
    String password = this.getViews().getPasswordEditText().getText().toString();
    viewModel.authorizeByPassword(track.withPassword(password));
  }

  public final void authorizeBySms() {
    statefulReporter.reportSmsAuth();
    PasswordAuthViewModel viewModel = this.viewModel;
    BaseTrack track = this.track;
    Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
    // Only asks the view model to send a code; no input is read from the views.
    viewModel.sendSmsCode((AuthTrack)track);
  }

  public final void authorizeByMagicLink() {
    statefulReporter.reportMagicLinkAuth();
    PasswordAuthViewModel viewModel = this.viewModel;
    BaseTrack track = this.track;
    Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
    viewModel.sendMagicLink((AuthTrack)track);
  }

  public final void socialAuthorize() {
    PassportComponent.SubComponent component = (PassportComponent.SubComponent)getComponent();
    DomikRouter router = component.getTrackCoordinator();
    AuthButtonsBuilder.AuthButtonsState screenModel = passwordScreenModel;
    if (screenModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("passwordScreenModel");
      throw null;
    }
    SocialConfiguration socialConfiguration = screenModel.getSocialConfiguration();
    // Fails if the model carries no social configuration; otherwise the router opens that
    // configuration with the flags fixed here.
    Intrinsics.checkNotNull(socialConfiguration);
    router.showSocialItem(true, socialConfiguration, true, null);
  }

  public final void neoPhonishRestore() {
    final PasswordAuthViewModel viewModel = this.viewModel;
    BaseTrack track = this.track;
    Intrinsics.checkNotNullExpressionValue(track, "currentTrack");
    // Goes straight to the view model; unlike the other actions, no analytics event is reported.
    viewModel.restorePasswordBySms((AuthTrack)track);
  }

  public final void loadAvatar(ImageView imageView) {
    MasterAccount selectedAccount = track.getMasterAccount();

    String avatarUrl = null;
    // The account's avatar is preferred when it has a URL and is not marked empty; otherwise the
    // track's URL is used, which may be null.
    if ((selectedAccount != null ? selectedAccount.getAvatarUrl() : null) != null && !selectedAccount.isAvatarEmpty()) {
      avatarUrl = selectedAccount.getAvatarUrl();
    } else {
      avatarUrl = track.getAvatarUrl();
    }

    // Nothing is downloaded when no URL is found.
    if (avatarUrl != null) {
      ImageLoader imageLoader = imageLoadingClient;
      if (imageLoader == null) {
        Intrinsics.throwUninitializedPropertyAccessException("imageLoadingClient");
        throw null;
      }
      // AvatarImageConsumer receives the bitmap and AvatarLoadErrorConsumer any failure; the
      // handle is kept so onDestroyView can cancel it.
      avatarRequest = imageLoader.loadBitmap(avatarUrl).async().subscribe(new AvatarImageConsumer(imageView), AvatarLoadErrorConsumer.INSTANCE);
    }
    // The placeholder is set right away and shows until a downloaded bitmap replaces it, or stays
    // when there is no URL.
    imageView.setImageResource(R.drawable.passport_next_avatar_placeholder);
  }

  @Override
  public void onProgressChanged(boolean enabled) {
    // The base class always handles progress; the view's own indicator is toggled only when the
    // account helper does not hide it.
    super.onProgressChanged(enabled);

    PassportComponent.SubComponent component2 = (PassportComponent.SubComponent)getComponent();
    if (!component2.getAccountHelper().isProgressHidden()) {
      getViews().showProgress(enabled);
    }
  }

  public final void bindLoginText(TextView primary, TextView secondary) {
    // A display name wins and hides the second line; otherwise the first line gets the formatted
    // login and the second line the masked login, or is hidden when there is none.
    if (track.getDisplayName() != null) {
      primary.setText(track.getDisplayName());
      secondary.setVisibility(View.GONE);
    } else {
      primary.setText(this.track.getFormattedLogin(getString(R.string.passport_ui_language)));
      if (track.getMaskedLogin() != null) {
        secondary.setText(track.getMaskedLogin());
      } else {
        secondary.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Thin wrapper over the base factory, used by newInstance.
   */
  public static final BaseDomikFragment createInstance(BaseTrack track, Callable creator) {
    return BaseDomikFragment.createFragment(track, creator);
  }

  /**
   * The static methods from here down let the action and listener classes reach this fragment's
   * methods and track.
   */
  public static final void onAuthorizeByMagicLink(PasswordFragment passwordFragment) {
    passwordFragment.authorizeByMagicLink();
  }

  public static final void onAuthorizeByPassword(PasswordFragment passwordFragment) {
    passwordFragment.authorizeByPassword();
  }

  public static final void onAuthorizeBySms(PasswordFragment passwordFragment) {
    passwordFragment.authorizeBySms();
  }

  public static final void onNeoPhonishRestore(PasswordFragment passwordFragment) {
    passwordFragment.neoPhonishRestore();
  }

  public static final void onRestorePassword(PasswordFragment passwordFragment, AuthTrack authTrack) {
    passwordFragment.openRestorePassword(authTrack);
  }

  /**
   * Returns the track cast to AuthTrack; RestorePasswordClickListener checks it for null.
   */
  public static final AuthTrack getCurrentTrack(PasswordFragment passwordFragment) {
    return (AuthTrack)passwordFragment.track;
  }
  public static final void onSocialClick(PasswordFragment passwordFragment) {
    passwordFragment.socialAuthorize();
  }

  /**
   * Used by all four button listeners to turn a button's action into a runnable function.
   */
  public static final Function0<Unit> resolveAction(PasswordFragment passwordFragment, AuthButtonsBuilder.AuthButtonsState.ButtonAction action) {
    return passwordFragment.getActionForState(action);
  }

  public static final void onPasswordTextChanged(PasswordFragment passwordFragment) {
    // Called on every text change of the password field.
    passwordFragment.hideErrors();
  }

  public void clearFindViewByIdCache() {
    // The map may never have been created, hence the null check.
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }
  }


}
