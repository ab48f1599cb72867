package com.yandex.passport.auth.action

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.internal.Logger
import com.yandex.passport.internal.MasterAccount
import com.yandex.passport.di.component.Component
import com.yandex.passport.di.component.PassportComponent
import com.yandex.passport.internal.network.exception.ErrorException
import com.yandex.passport.internal.arguments.ConfirmRequest
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.a.t.dialogs.BaseBottomSheetFragment
import com.yandex.passport.utils.UiUtils
import java.io.IOException

internal class AuthSdkFragment : BaseBottomSheetFragment<AuthSdkViewModel>(), ResultListener {

    /**
     * Deferred with lazy because requireActivity and requireArguments throw until the fragment is
     * attached.
     */
    private val avatarLazy = lazy(GlobalRepositoryProvider.INSTANCE)
    private val stateLazy = lazy(FragmentViewModelGetter(this))
    private val newDesignLazy = lazy(NewDesignEnabled(this))

    private val authRouter by avatarLazy
    private val stateModel by stateLazy
    private val isNewDesign by newDesignLazy
    private var viewHolder: ScopesView? = null
    /**
     * Throws if read before onCreateView has set viewHolder.
     */
    private val requireViewHolder: ScopesView
        get() = viewHolder
            ?: error("Illegal access to viewHolder")

    private var savedState: Bundle? = null
    private var disallowAccountChange = false

    override fun buildViewModel(prevComponent: Component): AuthSdkViewModel {
        val arguments = requireArguments()
        val properties = AuthSdkProperties.Factory.fromBundle(arguments)
        // The cast fails if the base class passes any other component type.
        val component = prevComponent as PassportComponent
        val eventReporter = component.eventReporter
        val accountsRetriever = component.authController
        val accountRemover = component.passportRouter
        val clientChooser = component.registrationHelper

        return AuthSdkViewModel(
            eventReporter,
            accountsRetriever,
            accountRemover,
            clientChooser,
            requireActivity().application,
            properties,
            component.accountSyncManager,
            savedState
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // When true, onCreateOptionsMenu hides the change-account item.
        disallowAccountChange = requireArguments().getBoolean("com.yandex.auth.DISALLOW_ACCOUNT_CHANGE")
        // Stored before super.onCreate so buildViewModel can read it if the view model is built
        // during that call.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.passport_auth_sdk, menu)
        if (disallowAccountChange) {
            menu.findItem(R.id.action_change_account).isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout follows the "new_design_on" argument, which reads as false when absent.
        val viewLayout = if (isNewDesign) R.layout.passport_fragment_sdk_login_redesign
        else R.layout.passport_fragment_sdk_login

        val view = inflater.inflate(viewLayout, container, false)

        viewHolder = ScopesView(view, isNewDesign, authRouter)

        // Only a layout that includes a toolbar gets it installed as the action bar.
        if (requireViewHolder.toolbar != null) {
            val baseActivity = requireActivity() as BaseActivity
            baseActivity.setSupportActionBar(requireViewHolder.toolbar)
            baseActivity.displayHomeAsUp()
        }

        requireViewHolder.declineButton.setOnClickListener(OnFirstButtonClick(this))
        requireViewHolder.acceptButton.setOnClickListener(OnSecondButtonClick(this))
        requireViewHolder.retryButton.setOnClickListener(OnThirdButtonClick(this))
        // Not every layout has this button, hence the safe call.
        requireViewHolder.otherAccountButton?.setOnClickListener(OnRetryClick(this))

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_change_account) {
            viewModel.startAccountChooser(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so both observers stop when the view is destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner, AuthStateObserver<Any>(this))
        viewModel.resultLiveData.observe(viewLifecycleOwner, ActivityResultObserver<Any>(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onError(errorCode: EventError) {}

    /** Errors reach the screen as the view model's error state, not through the base class. */
    override fun handleError(eventError: EventError) {}

    override fun onProgressChanged(inProgress: Boolean) {}

    override fun onError(selectedAccount: MasterAccount?) {
        requireViewHolder.showProgress()
    }

    override fun onConsentRequired(permissionsResult: ConfirmRequest, selectedAccount: MasterAccount) {
        requireViewHolder.resetViews()
        requireViewHolder.contentLayout.visibility = View.VISIBLE
        val appIconUrl = permissionsResult.iconUrl
        requireViewHolder.loadAppIcon(appIconUrl, viewModel)
        requireViewHolder.loadAvatar(selectedAccount.avatarUrl, viewModel)
        var userName = selectedAccount.primaryDisplayName
        val askAccessText: CharSequence
        if (isNewDesign) {
            askAccessText =
                getString(
                    R.string.passport_sdk_ask_access_text_redesign,
                    permissionsResult.title
                )
        } else {
            val askAccessTextString =
                getString(
                    R.string.passport_sdk_ask_access_text,
                    permissionsResult.title,
                    userName
                )
            // The account name ends the text and is shown in bold
            val spannable = SpannableStringBuilder(askAccessTextString)
            // Relies on the string resource placing the name last. For example, text length 30 and
            // name length 5 make characters 25 to 30 bold.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                askAccessTextString.length - userName.length,
                askAccessTextString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            askAccessText = spannable
        }
        requireViewHolder.appNameText.text = askAccessText
        requireViewHolder.setItems(permissionsResult.scopes)

        if (isNewDesign) {
            requireViewHolder.otherAccountButton?.text = selectedAccount.primaryDisplayName

            // A null or blank first name falls back to the generic allow label.
            requireViewHolder.acceptButton.text = if (selectedAccount.firstName.isNullOrBlank())
                getString(R.string.passport_sdk_ask_access_allow_button)
            else
                getString(R.string.passport_auth_sdk_accept_button, selectedAccount.firstName)

            // Resolves the arrow from the theme attribute, using the light drawable when the
            // attribute is unset.
            val downArrow = UiUtils.getDrawableAttr(
                requireContext(),
                requireContext().theme,
                R.attr.passportIcDownArrow,
                R.drawable.passport_ic_down_arrow_light
            )
            // Puts the arrow in the end slot, after the account name.
            requireViewHolder.otherAccountButton?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                downArrow,
                null
            )
        }
    }

    override fun onLoginRequired(errorCode: EventError, selectedAccount: MasterAccount) {
        val exception = errorCode.exception
        Logger.error("Auth sdk error", exception)
        requireViewHolder.resetViews()
        requireViewHolder.errorLayout.visibility = View.VISIBLE
        // Network failures, app-id or fingerprint mismatches, and all other errors each get their
        // own message. The mismatch case gets the developer-error text.
        if (exception is IOException) {
            requireViewHolder.errorText.setText(R.string.passport_error_network)
        } else if (exception is ErrorException) {
            if ("app_id.not_matched" == exception.message
                || "fingerprint.not_matched" == exception.message
            ) {
                requireViewHolder.errorText.setText(R.string.passport_error_auth_sdk_developer_error)
            } else {
                requireViewHolder.errorText.setText(R.string.passport_am_error_try_again)
            }
        } else {
            requireViewHolder.errorText.setText(R.string.passport_am_error_try_again)
        }
    }

    override fun onSuccess(resultContainer: AuthorizationResult) {
        // Hands the result to the activity-scoped model rather than this fragment's own.
        stateModel.resultLiveData.setValue(resultContainer)
    }

    override fun onCancel() {
        // Cancellation is reported to the activity-scoped model as progress set to true.
        stateModel.progressLiveData.setValue(true)
    }

    private var viewCache: HashMap<*, *>? = null

    private fun clearViewCache() {
        viewCache?.clear()
    }


    companion object Factory {
        @JvmStatic
        fun viewModelOf(fragment: AuthSdkFragment): AuthSdkViewModel = fragment.viewModel

        fun newInstance(properties: AuthSdkProperties, newDesign: Boolean): AuthSdkFragment {
            val authSdkFragment = AuthSdkFragment()
            authSdkFragment.arguments = properties.toBundle()
            // Added after toBundle so the flag travels with the properties; isNewDesign reads it
            // back.
            authSdkFragment.arguments!!.putBoolean("new_design_on", newDesign)
            return authSdkFragment
        }
    }
}
