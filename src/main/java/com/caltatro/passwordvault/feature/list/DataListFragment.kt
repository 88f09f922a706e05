/*
 * Wires ListViewModel to the list: the view model observes the fragment's lifecycle, the
 * RecyclerView gets an EntryAdapter with sticky headers, and scroll deltas go to the host. Search
 * text comes from the host activity's messages. Drive-link and favorites events come from the view
 * model and are kept in fields, so the menu can be updated whenever it exists. Menu taps reach the
 * view model first.
 */
package com.caltatro.passwordvault.feature.list

import adapter.EntryAdapter
import adapter.StickyHeaderDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DataListFragmentBinding
import app.ui.observeConsumed
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.MainActivityMessageSource
import com.caltatro.passwordvault.feature.common.viewmodel.IntSignalViewModel
import com.caltatro.passwordvault.feature.list.viewmodel.ListViewModel
import dagger.hilt.android.AndroidEntryPoint
import drive.DriveController
import javax.inject.Inject

/**
 * The entry list: binds ListViewModel to its layout and hands it the menu, the search queries and
 * the category picked in the shared signal.
 */
@AndroidEntryPoint
class DataListFragment : HiltDataListFragment() {

    /** Implemented by the host activity, told how far the list scrolled. */
    interface Callbacks {
        fun onScrolled(dy: Int)
    }

    @Inject
    lateinit var driveController: DriveController

    private val viewModel: ListViewModel by viewModels()
    /**
     * Activity-scoped, the same instance the category picker dialog emits into, so the picked
     * category reaches this list.
     */
    private val sharedViewModel: IntSignalViewModel by activityViewModels()
    private lateinit var binding: DataListFragmentBinding
    /**
     * Null until onCreateOptionsMenu, and null again after onDestroyOptionsMenu.
     */
    private var menu: Menu? = null
    /**
     * Last values from the view model's events, kept so the menu can be set from them whenever it
     * is created.
     */
    private var driveLinked = false
    private var favoritesOnly = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Assigned before the observer is added, so the view model holds it before it receives any
        // lifecycle event.
        viewModel.sharedViewModel = sharedViewModel
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataListFragmentBinding.inflate(inflater, container, false)
        // LiveData-bound views follow the view's lifecycle, not the fragment's, so they stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = EntryAdapter()
        StickyHeaderDecoration().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A host that does not implement Callbacks gets no scroll reports.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (activity as? Callbacks)?.onScrolled(dy)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must implement MainActivityMessageSource; otherwise the cast below throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivityMessageSource).messages.observeConsumed(viewLifecycleOwner) { query ->
            viewModel.setSearch(query)
        }
        // Observers tied to viewLifecycleOwner end with the view, so recreating the view does not
        // register them twice.
        viewModel.driveLinkEventsLiveData.observeConsumed(viewLifecycleOwner) { linked ->
            driveLinked = linked
            updateMenu()
        }
        viewModel.favoritesOnlyEventsLiveData.observeConsumed(viewLifecycleOwner) { on ->
            favoritesOnly = on
            updateMenu()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.list_menu, menu)
        this.menu = menu
        updateMenu()
    }

    override fun onDestroyOptionsMenu() {
        menu = null
    }

    /**
     * Ids the view model does not handle fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        viewModel.onMenuItemSelected(item.itemId) || super.onOptionsItemSelected(item)

    private fun updateMenu() {
        // Events that arrive before the menu exists only update the fields; onCreateOptionsMenu
        // applies them later.
        val menu = menu ?: return
        // Link shows only while unlinked, and unlink, sync and drive_info only while linked; a
        // menu without one of these items is skipped.
        menu.findItem(R.id.link)?.isVisible = !driveLinked
        menu.findItem(R.id.unlink)?.isVisible = driveLinked
        menu.findItem(R.id.sync)?.isVisible = driveLinked
        menu.findItem(R.id.drive_info)?.isVisible = driveLinked
        menu.findItem(R.id.favorites)?.isChecked = favoritesOnly
    }
}
