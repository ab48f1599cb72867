package app.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.analytics.Analytics
import app.api.ApiSession
import app.countries.list.CountryListFragment
import app.countries.list.CountrySelectionListener
import app.core.AppPreferences as Configuration
import app.flights.presenter.BasePresenter
import app.flights.presenter.MainPresenter
import app.net.helper.InternetHelper
import app.common.L10N
import app.ui.dialog.AlertDialogFragment
import app.ui.BasePresenterFragment
import app.ui.list.CheckedBinder
import app.ui.view.OrderView
import app.util.AppUtils
import app.util.AppUtils.setVisible
import app.util.addFragment
import app.data.tasks.RefreshSessionTask
import app.flights.presenter.RefreshSessionResult
import app.task.TaskManager
import app.util.DateUtils
import app.webview.Reloadable
import com.yandex.passport.api.Passport
import com.yandex.passport.api.PassportLoginResult
import java.util.Date
import ru.yandex.mobile.avia.AviaApplication
import ru.yandex.mobile.avia.R
import ru.yandex.mobile.avia.kotlin.ui.view.CustomToolbar
import ru.yandex.mobile.avia.persistence.db.DbHelper
import ru.yandex.mobile.avia.ui.activity.SplashActivity

/**
 * Settings screen that also acts as the OrderView for its MainPresenter, receives the picked
 * country from the country list, and receives the button callbacks of the GDPR confirmation
 * dialog.
 */
class SettingsFragment : BasePresenterFragment<OrderView, MainPresenter>(), OrderView, CountrySelectionListener, AlertDialogFragment.AlertDialogListener {

    /**
     * The presenter gets this fragment as its view, so calls such as presenter.view?.setRefreshing
     * or showMessage come back to the overrides further down.
     */
    override fun createPresenter(savedInstanceState: Bundle?): MainPresenter = MainPresenter(savedInstanceState, this)

    lateinit var toolbar: CustomToolbar
    lateinit var countryTextView: TextView
    lateinit var clearHistoryView: TextView
    lateinit var accountSwitch: SwitchCompat
    lateinit var pushSwitch: SwitchCompat
    lateinit var testEnvSwitch: SwitchCompat
    lateinit var gdprSwitch: SwitchCompat
    /**
     * Wraps accountSwitch; the code here changes the switch's state through updateChecked, and its
     * lambda holds the sign-in and sign-out flow.
     */
    lateinit var accountSwitchWrapper: CheckedBinder<SwitchCompat>

    /**
     * A null country leaves the text that is already shown.
     */
    fun showCountry(country: String?) {
        if (country != null) {
            countryTextView.text = L10N.getCountryName(country, null)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on the first creation, so recreating the fragment does
        // not report the screen opening again.
        if (savedInstanceState == null) Analytics.sendEvent("open/settings")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    public override fun onResume() {
        super.onResume()
        showCountry(appConfig.appCountry)
        // Counts as signed in only when the stored uid value is above zero: no uid maps to 0L and
        // gives an unchecked switch, and uid 12345 gives a checked one.
        accountSwitchWrapper.updateChecked((appConfig.yandexUid?.value ?: 0L) > 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.settings_toolbar)
        countryTextView = view.findViewById(R.id.settings_country)
        clearHistoryView = view.findViewById(R.id.settings_clean_history)
        accountSwitch = view.findViewById(R.id.settings_switch_login)
        pushSwitch = view.findViewById(R.id.settings_switch_push_notification)
        testEnvSwitch = view.findViewById(R.id.settings_switch_test_env)
        val testEnvLayout = view.findViewById<LinearLayout>(R.id.settings_test_env_row)
        val gdprRow = view.findViewById<LinearLayout>(R.id.settings_gdpr_row)
        // The GDPR row is shown only when the current app country is one that L10N reports as a
        // GDPR country.
        val isGdprCountry = L10N.isGDPRCounty(Configuration.get().appCountry)
        setVisible(gdprRow, isGdprCountry)
        gdprSwitch = view.findViewById(R.id.settings_switch_gdpr)
        gdprSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            run {
                // Turning the switch off asks to confirm revoking the GDPR consent
                if (!isChecked) {
                    AlertDialogFragment.newInstance(
                        1,
                        R.string.app_name,
                        getString(R.string.dgpr_alert_text),
                        R.string.gdpr_alert_accept,
                        R.string.default_cancel,
                        this@SettingsFragment
                    )
                }
            }
        }
        gdprSwitch.isChecked = Configuration.get().acceptedGRPR
        val gdprText = view.findViewById<TextView>(R.id.settings_gdpr_text)
        // LinkMovementMethod lets links inside the GDPR text be tapped.
        gdprText.movementMethod = LinkMovementMethod.getInstance()

        val aboutLayout = view.findViewById<LinearLayout>(R.id.settings_about_program)
        // Only this row is looked up with a safe call, so a layout without the about row skips the
        // listener; the other rows must exist.
        aboutLayout?.setOnClickListener(AboutProgramClickListener(this))
        view.findViewById<LinearLayout>(R.id.settings_country_row)
            .setOnClickListener(SelectCountryClickListener(this))
        view.findViewById<TextView>(R.id.settings_clean_history)
            .setOnClickListener(ClearHistoryListener(this))
        view.findViewById<LinearLayout>(R.id.settings_create_review)
            .setOnClickListener(CreateReviewListener(this))
        testEnvSwitch.setOnCheckedChangeListener(SettingsTestEnvCheckedChanged(this))
        pushSwitch.setOnCheckedChangeListener(PushNotificationCheckedChanged(this))
        // Any stored uid checks the switch here; onResume runs after this and applies the stricter
        // above-zero rule.
        accountSwitch.isChecked = appConfig.yandexUid != null
        pushSwitch.isChecked = appConfig.pushNotificationEnabled
        testEnvSwitch.isChecked = appConfig.isDebugEnabled
        showCountry(appConfig.appCountry)
        // The left toolbar icon reloads the host activity only when it implements Reloadable;
        // otherwise the tap does nothing.
        toolbar.setLeftIconRes(R.drawable.icon_action_bar_menu) {
            val activity = activity
            if (activity is Reloadable) {
                activity.reload()
            }
        }
        // The test environment row is always hidden, although its switch still gets its stored
        // state and listener above.
        setVisible(testEnvLayout, false)
        // Must be assigned in onViewCreated because onResume, showMessage and onActivityResult
        // read this lateinit field.
        accountSwitchWrapper =
            CheckedBinder(accountSwitch) { v, isChecked ->
                if (!InternetHelper.hasInternet(true)) {
                    // Without a connection, the switch goes back to the stored sign-in state
                    // instead of starting login or logout.
                    accountSwitchWrapper.updateChecked((appConfig.yandexUid?.value ?: 0L) > 0L)
                } else if (isChecked) {
                    run {

                        // The result comes back to onActivityResult under
                        // REQUEST_CODE_PASSPORT_LOGIN.
                        startActivityForResult(
                            AviaApplication.instance.passportApi
                                .createLoginIntent(
                                    activity!!,
                                    AppUtils.createLoginFilter(null)
                                ), REQUEST_CODE_PASSPORT_LOGIN
                        )
                    }
                } else {
                    // Sign-out order matters: clearContent logs out the uid that is still stored,
                    // so the uid can only be cleared after it; showMessage(null) then unchecks the
                    // switch.
                    val presenter: MainPresenter = presenter as MainPresenter
                    Analytics.sendEvent("settings/account_manager/clear_login")
                    presenter.view?.clearContent()
                    presenter.configuration.yandexUid = null
                    presenter.view?.showMessage(null)
                    presenter.view?.setLoading(true)
                    // Removes all WebView cookies and flushes so the removal is written to storage
                    // before a new session is requested.
                    val cookieManager: CookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookies(null)
                    cookieManager.flush()
                    refreshSession()
                }
            }
    }

    /**
     * Records the old and new country, stores the new one, and when it is a GDPR country without
     * accepted consent restarts from SplashActivity and finishes the current activity.
     */
    override fun onCountrySelected(countryCode: String) {
        val from = appConfig.appCountry
        Analytics.sendEvent("settings/country",
            mapOf(
                "from" to from,
                "to" to countryCode
            )
        )
        appConfig.appCountry = countryCode
        // The view fields are lateinit, so the text is updated only while the view exists;
        // onResume shows the stored country later otherwise.
        if (viewCreated) showCountry(countryCode)
        val res = L10N.isGDPRCounty(countryCode)
        if (res) {
            val gdprAccepted = Configuration.get().acceptedGRPR
            if (!gdprAccepted) {
                startActivity(Intent(AviaApplication.instance, SplashActivity::class.java))
                activity?.finish()
            }
        }
    }

    /**
     * Confirming the revocation stores the consent as not accepted and restarts from
     * SplashActivity; requestCode is not checked.
     */
    override fun onPositiveClick(requestCode: Int) {
        val gdprAccepted = Configuration.get()
        gdprAccepted.acceptedGRPR = false
        startActivity(Intent(AviaApplication.instance, SplashActivity::class.java))
        activity?.finish()
    }

    /**
     * Cancelling keeps the consent and puts the switch back to checked after the user turned it
     * off.
     */
    override fun onNegativeClick(requestCode: Int) {
        val gdprAccepted = Configuration.get()
        gdprAccepted.acceptedGRPR = true
        gdprSwitch.isChecked = true
    }

    /**
     * Stores the push setting and asks the presenter to reset its session.
     */
    private class PushNotificationCheckedChanged constructor(private val fragment: SettingsFragment) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            fragment.appConfig.pushNotificationEnabled = isChecked
            val presenter: MainPresenter = fragment.presenter as MainPresenter
            presenter.resetSession()
        }
    }

    /**
     * Stores the debug flag and resets the presenter's session in the same way as the push switch.
     */
    private class SettingsTestEnvCheckedChanged constructor(private val fragment: SettingsFragment) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            fragment.appConfig.isDebugEnabled = isChecked
            val presenter: MainPresenter = fragment.presenter as MainPresenter
            presenter.resetSession()
        }
    }

    /**
     * Builds a feedback email to the contact address, with the version put into the subject's
     * format string and device and settings details in the body.
     */
    private class CreateReviewListener constructor(private val fragment: SettingsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            Analytics.sendEvent("settings/feedback")
            val intent =
                Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", fragment.getString(R.string.contact_email), null)
                )
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                String.format(
                    fragment.getString(R.string.feedback_email_subject),
                    "1.90"
                )
            )
            // Each pair becomes a "key: value" line under a divider; a null value prints as
            // "null", and the UID line is empty when no uid is stored.
            val list = listOf(
                "Device name" to Build.MODEL,
                "OS" to "android ${Build.VERSION.CODENAME} ${Build.VERSION.RELEASE}",
                "Version" to "1.90.1000",
                "Yandex UUID" to fragment.appConfig.uuid,
                "Device UUID" to fragment.appConfig.deviceId,
                "Current city" to fragment.appConfig.city,
                "Push" to fragment.appConfig.pushNotificationEnabled,
                "Currency" to fragment.appConfig.currencyCode,
                "Last update" to DateUtils.defaultDateTimeFormat.get().format(Date(1640604673643L)),
                "Favorites count" to DbHelper.getFavoriteDao().count(),
                "UID" to (fragment.appConfig.yandexUid?.value ?: ""),
            ).joinToString(prefix = "\n\n---------------------------------\n", separator = "\n") {
                "${it.first}: ${it.second}"
            }
            intent.putExtra(Intent.EXTRA_TEXT, list)
            // A chooser with no title lets the user pick the mail app.
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * Deletes all saved search options, then calls setRefreshing(false) on this fragment through
     * the presenter, which disables the clear-history view.
     */
    private class ClearHistoryListener constructor(private val fragment: SettingsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            val presenter: MainPresenter = fragment.presenter as MainPresenter
            DbHelper.getSearchOptionsDao().deleteAll()
            presenter.view?.setRefreshing(false)
        }
    }

    /**
     * Passes this fragment to the country list so the chosen code arrives in onCountrySelected.
     */
    private class SelectCountryClickListener constructor(private val fragment: SettingsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.addFragment(
                CountryListFragment.newInstance(
                    fragment,
                    true
                ), false, "SelectCountriesFragment"
            )
        }
    }

    private class AboutProgramClickListener constructor(private val fragment: SettingsFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.addFragment(
                AboutProgramFragment(),
                false,
                "AboutFragmentTag"
            )
        }
    }

    /**
     * No loading state is shown here, so the setLoading(true) of the sign-out path changes nothing
     * on this screen.
     */
    override fun setLoading(loading: Boolean) {}

    override fun setRefreshing(refreshing: Boolean) {
        if (!viewCreated) return
        // The view's enabled state follows the flag: false, as sent after clearing history,
        // disables it, and true enables it again.
        clearHistoryView.isEnabled = refreshing
    }

    /**
     * Logs out through the login API only while a uid is stored; the sign-out path calls this
     * before it clears the uid.
     */
    override fun clearContent() {
        if (appConfig.yandexUid != null) {
            Analytics.sendEvent("passport/logout")
            (activity?.application as AviaApplication)
                .passportApi
                .logout(appConfig.yandexUid)
        }
    }

    override fun showMessage(message: String?) {
        // The message text is ignored; any call unchecks the account switch while the view exists.
        if (viewCreated) accountSwitchWrapper.updateChecked(false)
    }

    override fun showErrorType(session: ApiSession?, error: Throwable?) {}

    /**
     * The success or failure event is sent for every result, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is RESULT_OK, 0 is RESULT_CANCELED
        if (resultCode == -1) {
            Analytics.sendEvent("settings/account_manager/login/successful")
        } else {
            Analytics.sendEvent("settings/account_manager/login/fail")
        }

        // Only an OK result for the login request that carries data stores the new uid and
        // refreshes the session; a cancel unchecks the switch, and other result codes leave it
        // unchanged.
        when (resultCode) {
            -1 -> {
                if (requestCode == REQUEST_CODE_PASSPORT_LOGIN && data != null) {
                    val loginResult: PassportLoginResult =
                        Passport.createPassportLoginResult(data)
                    Analytics.sendEvent("passport/login")
                    appConfig.yandexUid = loginResult.uid
                    refreshSession()
                }
            }

            0 -> accountSwitchWrapper.updateChecked(false)
        }
    }

    /** A new session carries the account's token, or none after sign-out (MainPresenter clears loading). */
    private fun refreshSession() =
        TaskManager.run(RefreshSessionTask(null, null, null, RefreshSessionResult(), 7))

    companion object {
        // Matched in onActivityResult to pick out the login result.
        private const val REQUEST_CODE_PASSPORT_LOGIN = 2
    }
}
