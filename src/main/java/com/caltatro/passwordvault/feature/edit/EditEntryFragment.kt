/*
 * Hosts the screen for adding or editing an entry, bound to an EditEntryViewModel that handles its
 * menu items. Category and password signals come through activity-scoped view models, which the
 * fragment hands to the entry view model before binding it. The view model also observes the
 * fragment's lifecycle, and each event it emits returns the motion layout to its start state after
 * a short delay.
 */
package com.caltatro.passwordvault.feature.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentAddEntryBinding
import app.ui.hideKeyboardFromFragment
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.common.viewmodel.IntSignalViewModel
import com.caltatro.passwordvault.feature.common.viewmodel.PasswordSignalViewModel
import com.caltatro.passwordvault.feature.edit.viewmodel.EditEntryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditEntryFragment : HiltEditEntryFragment() {
    private lateinit var binding: FragmentAddEntryBinding

    private val categorySignalViewModel: IntSignalViewModel by activityViewModels()

    private val entryViewModel: EditEntryViewModel by viewModels()

    private val passwordSignalViewModel: PasswordSignalViewModel by activityViewModels()

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.add_entry_menu, menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated only once, so a recreated view reuses the same binding and its view hierarchy.
        if (!::binding.isInitialized) {
            binding = FragmentAddEntryBinding.inflate(inflater, container, false)
        }

        // Lets LiveData-based data binding expressions update the views.
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * The view model gets each menu item first; only when it returns false does the default
     * handling run.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
            entryViewModel.onMenuItemSelected(item.itemId) || super.onOptionsItemSelected(item)

    override fun onDestroyView() {
        binding.run {
            // Hides the keyboard while the root view still exists.
            hideKeyboardFromFragment(root)
        }

        super.onDestroyView()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        entryViewModel.run {
            // Activity scope lets other screens in the same activity send categories and passwords
            // to this one.
            categoriesSharedViewModel = categorySignalViewModel
            passwordSharedViewModel = passwordSignalViewModel
            binding.viewModel = this
            // Registers with the fragment's own lifecycle, not the view's.
            lifecycle.addObserver(this)

            events.observe(viewLifecycleOwner) { event ->
                event.handle { _, _ ->
                    lifecycleScope.launch {
                        // Waits 250 ms before moving the motion layout back to its start state,
                        // whatever the event holds.
                        delay(250)
                        binding.motionLayout.transitionToState(R.id.start)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the menu does not appear.
        setHasOptionsMenu(true)
    }
}
