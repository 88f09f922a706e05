/*
 * Hosts the navigation graph and owns the shared chrome around it: the toolbar, the add-entry FAB,
 * the snackbar host and the window insets. onCreate builds the binding first, because every later
 * setup step reads it. A posted runnable then registers a navigator listener, which decides for
 * each destination whether the action bar and the FAB are shown. Undo actions arrive through
 * showUndoSnackbar, and when the user taps one it either runs work off the main thread or
 * navigates. Search intents feed a LiveData that is exposed as messages.
 */
package com.caltatro.passwordvault.feature

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.snackbar.Snackbar
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.list.DataListFragment
import app.ui.binding.ConsumableValue
import app.databinding.ActivityMainBinding
import dispatchers.DispatcherProvider
import app.fab.FabController
import app.navigation.Navigator
import app.activity.ActivityRegistry
import app.toolbar.ToolbarController
import app.ui.toConsumable
import app.undo.ExecuteAction
import app.undo.NavigateAction
import app.undo.UndoAction
import app.undo.UndoHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import snackbar.SnackbarHost

/**
 * Acts as its own ToolbarController, FabController, UndoHandler and message source, so each of
 * those calls lands in the methods below.
 */
@AndroidEntryPoint
class MainActivity : MainActivityBase(),
    DataListFragment.Callbacks,
    ToolbarController, FabController, UndoHandler, MainActivityMessageSource {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var activityRegistry: ActivityRegistry

    @Inject
    lateinit var snackbarHost: SnackbarHost

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    private lateinit var binding: ActivityMainBinding

    /**
     * Written to the saved-state bundle under the keys "favorites" and "category", with -1 as the
     * starting category.
     */
    private var favorites = false
    private var category = -1

    /**
     * Holds the latest search query, and onNewIntent is the only code that sets it.
     */
    private val searchQuery: MutableLiveData<String> = MutableLiveData()
    /**
     * Derived from searchQuery, so each query set in onNewIntent appears here, and getMessages
     * returns this same instance.
     */
    private val messages: LiveData<ConsumableValue<String>> = searchQuery.toConsumable()

    override fun getMessages() = messages

    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Looked up on every access. The cast throws if nav_host_fragment is missing or is not a
     * NavHostFragment, so this works only after onCreate has set the content view.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    private fun setupFab() {
        // Captures the controller once, so the click lambda reuses it instead of repeating the
        // fragment lookup.
        val navController = navController
        // Attaching the controller to the FAB view lets Navigation.findNavController resolve it
        // from that view.
        Navigation.setViewNavController(binding.fab, navController)
        binding.fab.setOnClickListener { view -> onFabClick(navController, view) }
        // The FAB starts hidden, and the navigator listener shows it when the list destination is
        // reached.
        binding.fab.hide()
    }

    private fun onFabClick(navController: NavController, view: View) {
        // Opens the edit screen with no arguments. The pop animations mirror the forward ones, so
        // going back slides the other way.
        navController.navigate(R.id.editEntryFragment, null, navOptions {
            anim {
                enter = R.anim.fragment_enter_from_right
                exit = R.anim.fragment_exit_to_left
                popEnter = R.anim.fragment_enter_from_left
                popExit = R.anim.fragment_exit_to_right
            }
        })
    }


    private fun setupActionBar() {
        setupActionBarWithNavController(navController)
    }

    private fun scheduleNavigatorListener() {
        // Posting defers registration until the root view runs the runnable, which happens after
        // onCreate has returned.
        binding.root.post { registerNavigatorListener(this) }
    }

    private fun registerNavigatorListener(activity: MainActivity) {
        activity.navigator.addNavListener(object : Navigator.NavListener {
            override fun onDestinationChanged(destinationId: Int) {
                // Dialog destinations leave the action bar and the FAB exactly as the screen
                // beneath them set them.
                if (destinationId == R.id.aboutDialogFragment ||
                    destinationId == R.id.driveInfoDialogFragment ||
                    destinationId == R.id.passwordGeneratorDialogFragment
                ) {
                    return
                }
                when (destinationId) {
                    // The pin and onboarding screens show neither the action bar nor the FAB.
                    R.id.pinFragment, R.id.onboardingFragment -> {
                        activity.supportActionBar?.hide()
                        activity.binding.fab.hide()
                    }
                    R.id.dataListFragment -> {
                        activity.supportActionBar?.show()
                        activity.binding.fab.show()
                    }
                    else -> {
                        // Every other destination keeps the action bar but hides the FAB.
                        activity.supportActionBar?.show()
                        activity.binding.fab.hide()
                    }
                }
            }
        })
    }

    @Suppress("deprecation")
    private fun setupWindowInsets() {
        // Below Q nothing changes and no listener is installed, so the app bar and the FAB keep
        // their layout defaults.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
            } else {
                // On Q the legacy flags lay content out behind the navigation bar, much as
                // setDecorFitsSystemWindows(false) does from R onward.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            binding.linearLayout.setOnApplyWindowInsetsListener { view, insets ->
                applyWindowInsets(
                    this,
                    view,
                    insets
                )!!
            }
        }
    }

    @Suppress("deprecation")
    private fun applyWindowInsets(
        activity: MainActivity,
        view: View,
        insets: WindowInsets?
    ): WindowInsets? {
        val appBarLayout = activity.binding.appbar
        // On R and later this uses the top of the system-bar insets, and earlier it uses
        // systemWindowInsetTop. A null insets object gives 0.
        val statusBarInset: Int =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                insets?.getInsets(WindowInsets.Type.systemBars())?.top ?: 0
            } else {
                insets?.systemWindowInsetTop ?: 0
            }

        // The top padding is replaced, not added to, so repeated inset dispatches do not stack.
        appBarLayout.setPadding(
            appBarLayout.paddingLeft, statusBarInset,
            appBarLayout.paddingRight, appBarLayout.paddingBottom
        )

        // Adjust the FAB's margin to prevent overlap with navigation bar
        val fab = activity.binding.fab
        val params = fab.layoutParams as ViewGroup.MarginLayoutParams
        val defaultFabMargin = activity.resources.getDimensionPixelSize(R.dimen.margin_double)

        val navigationBarInset: Int =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                insets?.getInsets(WindowInsets.Type.systemBars())?.bottom ?: 0
            } else {
                insets?.systemWindowInsetBottom ?: 0
            }

        // The margin is recomputed from the dimension on every call, so it never accumulates. For
        // example, a 32 px margin_double and a 48 px bottom inset give 80.
        params.bottomMargin = defaultFabMargin + navigationBarInset
        fab.layoutParams = params

        // The insets are returned unchanged, so the framework keeps dispatching them.
        return insets
    }

    private fun onUndoClick(activity: MainActivity, undo: UndoAction, view: View) {
        activity.handleUndoAction(undo)
    }

    private suspend fun runExecuteAction(executeAction: ExecuteAction) {
        // The action runs on the default dispatcher, and the code resumes on lifecycleScope's main
        // context to show the snackbar.
        val success = withContext(dispatcherProvider.default) {
            executeAction.action()
        }
        // If the message for the matching outcome is null, no snackbar appears.
        if (success) {
            executeAction.successMessage?.let {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
            }
        } else {
            executeAction.failureMessage?.let {
                Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun navigateToDestination(navigateAction: NavigateAction) {
        navController.navigate(navigateAction.destinationId, navigateAction.args, navigateAction.navOptions)
    }

    private fun handleUndoAction(undoAction: UndoAction) {
        // Execute actions go through a coroutine because they suspend, while navigate actions run
        // directly.
        when (undoAction) {
            is ExecuteAction -> {
                // lifecycleScope cancels this job when the activity is destroyed, so an action
                // still pending then never shows its snackbar.
                lifecycleScope.launch {
                    runExecuteAction(undoAction)
                }
            }
            is NavigateAction -> {
                navigateToDestination(undoAction)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun showFab() {
        binding.fab.show()
    }

    @SuppressLint("WrongConstant")
    override fun showUndoSnackbar(undo: UndoAction) {
        // 6000 is a duration in milliseconds rather than one of Snackbar's LENGTH constants, which
        // is why WrongConstant is suppressed.
        val snackbar = Snackbar.make(binding.root, undo.message, 6000)

        // Tapping the action passes the same UndoAction to handleUndoAction, and the tapped view
        // is not used.
        snackbar.setAction(undo.actionLabel) { v -> onUndoClick(this, undo, v) }
        snackbar.show()
    }

    override fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        // On the pin screen, back closes the activity instead of popping to an earlier
        // destination.
        if (currentDestination != null && R.id.pinFragment == currentDestination.id) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window out of screenshots, non-secure displays and the recents
        // thumbnail.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Registering the view model as an observer lets it follow this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        // This must come before every step below, since all of them read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // onStart repeats both the registry attach and the snackbar attach, and onStop undoes
        // them.
        activityRegistry.attachActivity(this)
        snackbarHost.attach(binding.coordinator)

        setSupportActionBar(binding.toolbar)
        setupActionBar()

        setupFab()
        scheduleNavigatorListener()
        setupWindowInsets()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)

            // Null or empty queries are dropped, so the messages only ever carry a non-empty
            // search.
            if (query != null && query.isNotEmpty()) {
                searchQuery.value = query
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("favorites", favorites)
        outState.putInt("category", category)
    }

    override fun onStart() {
        // The snackbar host is attached before super.onStart and detached before super.onStop, so
        // it stays live for the whole started state.
        snackbarHost.attach(binding.coordinator)
        super.onStart()
        activityRegistry.attachActivity(this)
    }

    override fun onStop() {
        activityRegistry.detachActivity(this)
        snackbarHost.detach(binding.coordinator)
        super.onStop()
    }

    /**
     * A positive dy hides a visible FAB. A negative dy shows a hidden FAB. Zero leaves it unchanged.
     */
    override fun onScrolled(dy: Int) {
        if (dy > 0) {
            if (binding.fab.visibility == View.VISIBLE) {
                hideFab()
                return
            }
        }
        // A positive dy reaches this line only when the FAB is already hidden. The check returns
        // for any non-negative dy or a visible FAB, so only a negative dy with a hidden FAB falls
        // through. For example, dy = -12 with the FAB hidden shows it.
        if (dy >= 0 || binding.fab.visibility == View.VISIBLE) {
            return
        }

        showFab()
    }

    override fun hideFab() {
        binding.fab.hide()
    }
}
