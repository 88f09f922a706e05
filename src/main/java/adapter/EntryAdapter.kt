package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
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

/**
 * The list's rows: an entry, and under an expanded entry its detail and password rows.
 */
class EntryAdapter : ListAdapter<Any, EntryAdapter.BindingHolder>(RowDiff) {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    public override fun getItem(position: Int): Any = super.getItem(position)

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
            is MinimalDataEntryBinding -> binding.setViewModel(getItem(position) as DataEntryModel)
            is DetailsViewBinding -> binding.setViewModel(getItem(position) as DetailsEntryModel)
            is PasswordDetailsViewBinding -> binding.setModel(getItem(position) as PasswordEntryModel)
        }
        holder.binding.executePendingBindings()
    }

    private companion object RowDiff : DiffUtil.ItemCallback<Any>() {
        const val ENTRY = 0
        const val DETAILS = 1
        const val PASSWORD = 2

        private fun idOf(item: Any): Long? = when (item) {
            is DataEntryModel -> item.dataEntry.id.toLong()
            is DetailsEntryModel -> item.id
            is PasswordEntryModel -> item.id
            else -> null
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem.javaClass == newItem.javaClass && idOf(oldItem) == idOf(newItem)

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
