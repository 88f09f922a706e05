/*
 * Shows one vault entry. onCreate reads the entry name from the navigation arguments, and
 * onViewCreated binds the layout to DisplayEntryViewModel and sets that name as the activity
 * title. Menu clicks go to the view model first. The view model's actionResult sends back a
 * Boolean that switches the favorite menu icon between a tinted drawable and the plain resource.
 * onCreate must run before onViewCreated so that dataTitle is set, and the icon can only change
 * once onCreateOptionsMenu has stored the menu item.
 */
package com.caltatro.passwordvault.feature.display

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.DisplayEntryFragmentBinding
import app.ui.getColorCompat
import app.ui.getDrawableCompat
import app.ui.observeConsumed
import com.caltatro.passwordvault.R
import com.caltatro.passwordvault.feature.display.viewmodel.DisplayEntryViewModel

class DisplayEntryFragment : DisplayEntryFragmentBase(){

    private val viewModel: DisplayEntryViewModel by viewModels()
    private lateinit var binding: DisplayEntryFragmentBinding
    private lateinit var dataTitle:String

    private var favoriteItem: MenuItem? = null
    private var categoryItem: MenuItem? = null
    /**
     * Built on first use. mutate() gives this drawable its own state, so the SRC_IN tint does not
     * reach other users of the same resource. It is null if the fragment has no context at that
     * moment, and lazy then keeps that null.
     */
    private val favoriteDrawable : Drawable? by  lazy(LazyThreadSafetyMode.NONE) {
        val context = context ?: return@lazy null
        val drawable = context.getDrawableCompat(R.drawable.ic_favorite_white_24dp).mutate()
        drawable.colorFilter = PorterDuffColorFilter(context.getColorCompat(R.color.color_secondary), PorterDuff.Mode.SRC_IN)
        drawable
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.display_entry_fragment_menu, menu)
        favoriteItem = menu.findItem(R.id.favorite)
        categoryItem = menu.findItem(R.id.category)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created once and reused if the view is recreated, so every call returns
        // the same root view.
        if(!::binding.isInitialized){
            binding = DisplayEntryFragmentBinding.inflate(inflater, container, false)
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // If the view model returns false, the base class handles the item.
        return viewModel.onMenuItemClick(item.itemId) || super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.entryList.setHasFixedSize(true)
        activity?.title = dataTitle
        lifecycle.addObserver(viewModel)
        viewModel.actionResult.observeConsumed(viewLifecycleOwner) { favorite -> applyFavoriteIcon(favorite) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The fragment fails at once without arguments, and fromBundle also throws if a required
        // key is absent.
        val args = arguments?.let { DisplayEntryFragmentArgs.fromBundle(it) }?:throw IllegalStateException("No arguments provided")
        dataTitle = args.entryName
    }

    private fun applyFavoriteIcon(favorite: Boolean){
        // Does nothing until onCreateOptionsMenu has stored the favorite item.
        favoriteItem?.let { fav ->
            if (favorite) {
                fav.setIcon(favoriteDrawable)
            } else {
                fav.setIcon(R.drawable.ic_favorite_white_24dp)
            }
        }
    }

}
