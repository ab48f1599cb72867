/*
 * A bottom-sheet account picker. onCreate reads the accounts and the track from the arguments that
 * newInstance packed and builds a CarouselViewModel from them. onCreateView picks one of two
 * layouts by an experiment flag, and onViewCreated wires up the list, the Next button and the view
 * model's streams. Each new account list replaces masterAccounts and is redrawn by updateViews.
 * Choosing an account reports it and asks the view model to log in, while login results, an empty
 * list and add-account taps go to the host activity through AccountSelectorInteraction.
 */
package com.yandex.passport.accountselector

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.LoginProperties
import com.yandex.passport.internal.MasterAccount
import com.yandex.passport.internal.PassportViewModels
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.DaggerWrapper
import com.yandex.passport.internal.experiments.FrozenExperiments
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.a.t.dialogs.BaseFragment
import com.yandex.passport.domik.router.AuthTrack
import com.yandex.passport.utils.ArgumentsUtils
import com.yandex.passport.utils.UiUtils
import java.util.Collections

/**
 * Экран выбора аккаунта
 *
 */
class AccountSelectorFragment : BaseFragment() {

    /**
     * Set in onCreate from the arguments and read by deleteAccount for its message template;
     * reading it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var currentTrack: AuthTrack

    private lateinit var viewModel: CarouselViewModel

    private lateinit var statefulReporter: DomikStatefulReporter

    private lateinit var progressBar: ProgressBar

    private lateinit var recyclerView: RecyclerView

    /**
     * The adapter is created once per fragment instance, and its callbacks go back into this
     * fragment.
     */
    private val adapter: AccountsAdapter = AccountsAdapter(
        DaggerWrapper.getPassportProcessGlobalComponent().imageLoadingClient,
        ::selectAccount,
        ::deleteAccount
    )

    private lateinit var textMessage: View

    private lateinit var buttonAddAccountSingleMode: Button

    private lateinit var buttonNext: Button

    private lateinit var buttonAddAccountMultipleMode: View

    /**
     * Starts as the arguments' list and is replaced by each list the view model emits; updateViews
     * sorts it in place, and Next and submitAccounts read it.
     */
    lateinit var masterAccounts: List<MasterAccount>

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling the dialog also finishes the host activity.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = DaggerWrapper.getPassportProcessGlobalComponent()
        statefulReporter = component.statefulReporter
        val args: Bundle = requireArguments()
        masterAccounts = MasterAccount.fromBundle(args)
        // checkNotNull throws IllegalStateException when the arguments lack a track.
        currentTrack = checkNotNull(args.getParcelable("track"))
        // The factory lambda captures the process component and the track read just above, so
        // currentTrack must be set before this line.
        viewModel = PassportViewModels.create(this) {
            CarouselViewModel(component, currentTrack)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val frozenExperiments = FrozenExperiments.fromBundle(requireArguments())
        // Both layouts must provide every id looked up here and in onViewCreated, since the views
        // are bound the same way whichever layout is inflated.
        val layoutId = if (frozenExperiments.isRedesignEnabled) {
            R.layout.passport_bottom_dialog_account_selector_redesign
        } else {
            R.layout.passport_bottom_dialog_account_selector
        }
        // Inflated without attaching; the dialog places the returned view itself.
        val view = LayoutInflater.from(context).inflate(layoutId, container, false)
        // Tapping the root view outside the content dismisses the dialog.
        view.setOnClickListener { dismiss() }
        textMessage = view.findViewById(R.id.text_message)
        recyclerView = view.findViewById(R.id.recycler)
        buttonAddAccountSingleMode = view.findViewById(R.id.button_other_account_single_mode)
        buttonAddAccountMultipleMode = view.findViewById(R.id.button_other_account_multiple_mode)
        // Both add buttons do the same thing: they report the tap and hand the current list to the
        // host.
        buttonAddAccountSingleMode.setOnClickListener { submitAccounts() }
        buttonAddAccountMultipleMode.setOnClickListener { submitAccounts() }
        return view
    }

    override fun onStart() {
        super.onStart()
        statefulReporter.reportScreen(
            DomikStatefulReporter.Screen.CAROUSEL,
            Collections.singletonMap("count", masterAccounts.size.toString())
        )
        // The list is reloaded on every start, so the count reported above comes from the list
        // held before this reload.
        viewModel.reloadAccounts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonNext = view.findViewById(R.id.button_next)
        buttonNext.setOnClickListener {
            // NO_POSITION means no row is checked, and in that case Next does nothing.
            val position = adapter.getCheckedPosition()
            if (position != RecyclerView.NO_POSITION) {
                // The adapter's positions index masterAccounts, because updateViews sorts this
                // same list in place and then hands it to the adapter.
                selectAccount(masterAccounts[position])
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        progressBar = view.findViewById(R.id.progress)
        UiUtils.ignoreProgressTint(progressBar, R.color.passport_progress_bar)
        // buttonNext must already be bound above, because updateViews sets its visibility; the
        // first pass uses the accounts read from the arguments before the reloaded list arrives.
        updateViews()
        viewModel.accounts.observe(viewLifecycleOwner, Observer { accounts ->
            masterAccounts = accounts
            updateViews()
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { eventError: EventError ->
            handleAccountResult(eventError)
        })
        // BooleanChangeObserver is given this fragment; the plain observer at the end of this
        // method reacts to the same stream as well.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, BooleanChangeObserver<Boolean>(this))
        // An account that the view model reports as not found goes through selectAccount again, so
        // it is reported as selected and logged in once more.
        viewModel.accountNotFoundLiveData.observe(viewLifecycleOwner, Observer { masterAccount ->
            selectAccount(
                masterAccount
            )
        })
        // Login results leave the fragment here: the host activity receives them through the
        // interaction cast.
        viewModel.loginResultLiveData.observe(viewLifecycleOwner, Observer { result ->
            interaction.onLoginResult(result)
        })

        // Next is disabled for as long as loading is reported.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer { isLoading ->
            buttonNext.isEnabled = !isLoading
        })
    }

    private fun updateViews() {
        if (masterAccounts.isEmpty()) {
            // With no accounts the host is told, and the visibility code below still runs. Zero is
            // not one, so the multiple-account layout is shown.
            interaction.onNoAccounts()
        } else {
            // Sorting is in place, so masterAccounts keeps the order the adapter shows and checked
            // positions stay valid.
            Collections.sort(masterAccounts, AccountComparator())
            adapter.setAccounts(masterAccounts)
        }
        // Exactly one account switches to single mode: the Next button and the single-mode add
        // button are shown, and the message and multiple-mode add button are hidden.
        val oneAccount = masterAccounts.size == 1
        buttonNext.visibility = if (oneAccount) View.VISIBLE else View.GONE
        textMessage.visibility = if (oneAccount) View.GONE else View.VISIBLE
        buttonAddAccountSingleMode.visibility = if (oneAccount) View.VISIBLE else View.GONE
        buttonAddAccountMultipleMode.visibility = if (oneAccount) View.GONE else View.VISIBLE
    }

    private fun handleAccountResult(eventError: EventError) {
        // The error code is mapped to a string resource, which is shown as a long toast.
        showToast(viewModel.errorMapper.map(eventError.errorCode))
        statefulReporter.reportEventError(eventError)
    }

    private fun selectAccount(masterAccount: MasterAccount) {
        // The selection is reported before the login request, so it is reported even if the login
        // fails.
        statefulReporter.reportAccountSelected(masterAccount)
        viewModel.login(masterAccount)
    }

    private fun deleteAccount(masterAccount: MasterAccount) {
        statefulReporter.reportRemoveAccount()
        // The optional template comes from the visual properties of the login properties the track
        // was built with.
        val template = currentTrack.loginProperties.visualProperties.deleteAccountMessage
        // Without a custom template, the built-in dialog text is used.
        val message = if (template == null) {
            getString(R.string.passport_delete_account_dialog_text, masterAccount.primaryDisplayName)
        } else {
            // The custom template gets the display name as its only format argument.
            String.format(template, masterAccount.primaryDisplayName)
        }
        // The delete button's listener gets both the fragment and the account; the cancel button
        // has no listener, so it only closes the dialog.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.passport_delete_account_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.passport_delete_account_dialog_delete_button, RemoveAccountClickListener2(this, masterAccount))
            .setNegativeButton(R.string.passport_delete_account_dialog_cancel_button, null)
            .create()

        dialog.show()
    }

    /**
     * The cast also throws when the fragment has no activity, since null cannot become a non-null
     * AccountSelectorInteraction.
     */
    private val interaction: AccountSelectorInteraction
        /**
         * The host activity must implement AccountSelectorInteraction, or this cast throws
         * ClassCastException.
         */
        private get() = activity as AccountSelectorInteraction

    private fun submitAccounts() {
        // The whole current list is handed over after the add-account tap is reported.
        statefulReporter.reportAddAccount()
        interaction.onAccountsSubmitted(masterAccounts)
    }

    fun showToast(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    //region Handlers

    private fun setLoading(value: Boolean) {
        // INVISIBLE rather than GONE keeps the progress bar's space, so the layout does not shift.
        progressBar.visibility = if (value) View.VISIBLE else View.INVISIBLE
        // Reached in this class only through the companion's onAccountsUpdating, which lets code
        // outside the class drive this private method.
        buttonNext.isEnabled = !value
    }

    //endregion

    companion object {

        /**
         * A named top-level class always has a canonical name, so the assertion holds.
         */
        @JvmField
        val TAG: String = AccountSelectorFragment::class.java.canonicalName!!

        /**
         * The sheet's view model, for its dialog's remove button.
         */
        @JvmStatic
        fun getViewModel(fragment: AccountSelectorFragment): CarouselViewModel = fragment.viewModel

        /**
         * While the list updates, the progress shows and Next waits.
         */
        @JvmStatic
        fun onAccountsUpdating(fragment: AccountSelectorFragment, accountsUpdating: Boolean) {
            fragment.setLoading(accountsUpdating)
        }

        /**
         * onCreate reads the track back under the key "track", so the bundle that AuthTrack writes
         * must use that key.
         */
        public fun newInstance(
            loginProperties: LoginProperties,
            masterAccounts: List<MasterAccount>,
            frozenExperiments: FrozenExperiments
        ): AccountSelectorFragment {
            val fragment = AccountSelectorFragment()
            // All three bundles are merged into one, so a key shared by two of them keeps the
            // value from the later putAll.
            fragment.arguments = Bundle().apply {
                putAll(AuthTrack.from(loginProperties).toBundle())
                putAll(MasterAccount.toBundle(masterAccounts))
                putAll(frozenExperiments.toBundle())
            }
            return fragment
        }
    }
}
