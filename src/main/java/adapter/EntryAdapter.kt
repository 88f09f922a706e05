/*
 * Shows entry, details and password models as rows of one RecyclerView. getItemViewType maps each
 * item's class to a view type, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the item according to the binding's class. The RowDiff companion holds
 * the view-type constants and also tells ListAdapter which rows are the same item and whether
 * their contents changed.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsViewBinding
import app.databinding.MinimalDataEntryBinding
import app.databinding.PasswordDetailsViewBinding
import app.model.DataEntryModel
import app.model.DetailsEntryModel
import app.model.PasswordEntryModel
import com.caltatro.passwordvault.R

/**
 * The list's rows: an entry, and under an expanded entry its detail and password rows.
 */
class EntryAdapter : ListAdapter<Any, EntryAdapter.BindingHolder>(RowDiff) {

    /**
     * Holds the inflated binding, and onBindViewHolder decides how to bind by the binding's class.
     */
    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Made public so code outside the adapter can read a row.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Any row that is neither an entry nor a details model is treated as a password row, so only
     * these three model types may be submitted; any other type fails its cast when bound.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is DataEntryModel -> ENTRY
        is DetailsEntryModel -> DETAILS
        else -> PASSWORD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BindingHolder(
            when (viewType) {
                ENTRY -> MinimalDataEntryBinding.inflate(inflater, parent, false)
                DETAILS -> DetailsViewBinding.inflate(inflater, parent, false)
                else -> PasswordDetailsViewBinding.inflate(inflater, parent, false)
            }
        )
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        when (val binding = holder.binding) {
            is MinimalDataEntryBinding -> {
                val model = getItem(position) as DataEntryModel
                binding.setViewModel(model)
                // Set on every bind so that a recycled row's menu acts on its current model, not
                // on the one it showed before.
                binding.overflow.setOnClickListener { showRowMenu(it, model) }
            }
            is DetailsViewBinding -> binding.setViewModel(getItem(position) as DetailsEntryModel)
            is PasswordDetailsViewBinding -> binding.setModel(getItem(position) as PasswordEntryModel)
        }
        // Applies the values now instead of on the next frame, so a reused row doesn't show stale
        // data while it is laid out.
        holder.binding.executePendingBindings()
    }

    /** The row's overflow: favourite, edit and delete, as on the entry's own screen. */
    private fun showRowMenu(anchor: View, model: DataEntryModel) {
        val popup = PopupMenu(anchor.context, anchor)
        popup.inflate(R.menu.display_entry_fragment_menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.favorite -> model.onFavorite()
                R.id.edit -> model.onEdit()
                R.id.delete -> model.onDelete()
            }
            // Every click is reported as handled, including item ids not matched above.
            true
        }
        popup.show()
    }

    private companion object RowDiff : DiffUtil.ItemCallback<Any>() {
        const val ENTRY = 0
        const val DETAILS = 1
        const val PASSWORD = 2

        /**
         * Ids become Long so that all three types compare alike; any other type gives null.
         */
        private fun idOf(item: Any): Long? = when (item) {
            is DataEntryModel -> item.dataEntry.id.toLong()
            is DetailsEntryModel -> item.id
            is PasswordEntryModel -> item.id
            else -> null
        }

        /**
         * Rows match only with the same class and the same id, so a details row and a password row
         * that both have id 5 are different rows.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass && idOf(oldItem) == idOf(newItem)

        /**
         * Contents compare with equals(); the annotation silences the lint check on equals over
         * Any.
         */
        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
