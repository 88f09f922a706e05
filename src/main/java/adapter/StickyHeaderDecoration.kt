/*
 * Draws one detached header view over a RecyclerView list, showing only the uppercase first
 * character of a DataEntryModel's description. attachToRecyclerView must run first: it inflates
 * the header, hides everything but the initial, reads the cell height and registers the
 * decoration. Each onDraw pass stores the canvas, layout manager, adapter and visible range in
 * fields that the private helpers read. It then walks the visible rows and draws the header at
 * each DataEntryModel row flagged isFirstInitial or sitting at the top. When the top row is a
 * details or password row, the nearest earlier DataEntryModel supplies the letter.
 */
package adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltatro.passwordvault.R
import app.databinding.MinimalDataEntryBinding
import app.model.DataEntryModel
import app.model.DetailsEntryModel
import app.model.PasswordEntryModel

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    /**
     * Inflated without attaching to a parent and never added to the hierarchy, so it is measured,
     * laid out and drawn by hand and reused for every row.
     */
    private lateinit var headerBinding: MinimalDataEntryBinding

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: EntryAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * These four are overwritten at the start of every onDraw, so the private helpers are only
     * valid when called during a draw pass.
     */
    private lateinit var canvas: Canvas

    /**
     * Pixel height of a data cell, used as the EXACTLY parent size in measureHeight.
     */
    private var headerHeight = 0

    private var itemCount = 0

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Must run before the first draw pass, because every draw path reads headerBinding and
        // headerHeight.
        headerBinding =
            MinimalDataEntryBinding.inflate(
                LayoutInflater.from(recyclerView.context),
                recyclerView,
                false
            )

        // Remove button decorations for dummy header view
        headerBinding.description.visibility = View.GONE
        headerBinding.initial.visibility = View.GONE
        headerBinding.content.visibility = View.GONE
        headerBinding.favorite.visibility = View.GONE
        headerBinding.overflow.visibility = View.GONE
        headerBinding.category.visibility = View.GONE

        headerHeight = recyclerView.context.resources
            .getDimensionPixelSize(R.dimen.data_entry_cell_height)
        recyclerView.addItemDecoration(this)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        recyclerView = parent
        canvas = c
        // The casts here and on the adapter throw ClassCastException unless the list uses a
        // LinearLayoutManager and an EntryAdapter.
        layoutManager = parent.layoutManager as LinearLayoutManager
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // NO_POSITION comes back when no row is laid out, for example on an empty list, and then
        // nothing is drawn.
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            adapter = parent.adapter as EntryAdapter
            itemCount = adapter.itemCount

            // Ensure out of bounds index can not be called
            val maxPosition = lastVisiblePosition.coerceAtMost(itemCount - 1)

            // The upper bound is capped at the last adapter index, e.g. last visible 12 with
            // itemCount 10 loops only up to 9.
            for (i in firstVisiblePosition..maxPosition) {
                when (val item: Any = adapter.getItem(i)) {
                    is DataEntryModel -> updateHeaderAt(item, i)
                    // Important to bind a fallback header for new titles appearing from top
                    else -> if (i == firstVisiblePosition
                        && (item is DetailsEntryModel || item is PasswordEntryModel)
                    ) {
                        // For example, with rows 5 to 20 visible and row 5 a password row, rows 4,
                        // 3 and so on are searched for the nearest DataEntryModel, whose letter is
                        // drawn at row 5.
                        bindPreviousHeader(i)
                    }
                }
            }
        }
    }

    /**
     * Once set, the header keeps the size measured on its first bind.
     */
    private var headerLaidOut = false

    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0

    /**
     * Draws nothing when the row has no attached view.
     */
    private fun updateHeaderAt(item: DataEntryModel, position: Int) {
        val view: View? = layoutManager.findViewByPosition(position)

        view?.apply {
            if (shouldStickHeader(item, position)) {
                bindHeader(item, this, position)
            }
        }
    }

    // Find in list if we have a fallback title. Only applies for initial title items that
    // move off out of the screen at top.
    private fun bindPreviousHeader(position: Int) {
        // Walks backward until a DataEntryModel is found or the index drops below 0; if none is
        // found, no header is drawn.
        var previousPosition = firstVisiblePosition - 1
        var previousItem: DataEntryModel? = null

        while ((previousItem == null)
            && (previousPosition >= 0)
        ) {
            previousItem = adapter.getItem(previousPosition) as? DataEntryModel
            previousPosition--
        }

        previousItem?.let { headerItem ->

            val previousView: View? = layoutManager.findViewByPosition(position)

            // The view only provides position and alpha for the header.
            previousView?.apply {
                bindHeader(headerItem, this, position)
            }
        }
    }

    /**
     * The description must be non-empty, since first() throws NoSuchElementException on an empty
     * string.
     */
    private fun bindHeader(item: DataEntryModel, view: View, position: Int) {
        // Bind and show only the initial of the header
        with(headerBinding.initial) {
            // The initial was hidden in attachToRecyclerView and is shown on the first bind.
            visibility = View.VISIBLE

            // Assign initial text
            text = item.dataEntry.description.first().uppercase()
        }

        // Measure and lay out the header once
        layoutHeader()

        with(headerBinding.root) {
            // Copy alpha
            alpha = view.alpha

            // The alpha is copied so the header fades together with its row.
            drawHeader(getHeaderOffset(item, position, view))
        }
    }

    private fun drawHeader(y: Float) {
        // Saving and restoring keeps the translation from affecting other drawing on the shared
        // canvas.
        canvas.save()
        canvas.translate(0f, y)
        headerBinding.root.draw(canvas)
        canvas.restore()
    }

    private fun layoutHeader() {
        if (!headerLaidOut) {
            headerLaidOut = true
            val widthSpec: Int = measureWidth(headerBinding.root)
            val heightSpec: Int = measureHeight(headerBinding.root)
            headerBinding.root.measure(widthSpec, heightSpec)
            headerBinding.root.layout(
                0,
                0,
                headerBinding.root.measuredWidth,
                headerBinding.root.measuredHeight
            )
        }
    }

    // Uses the cell height and the recycler view's vertical padding.
    private fun measureHeight(view: View): Int {
        val parentSpec: Int =
            View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
        val padding: Int =
            recyclerView.paddingTop + recyclerView.paddingBottom
        val layoutHeight: Int = view.layoutParams.height
        // With an EXACTLY parent, getChildMeasureSpec gives EXACTLY (size minus padding) for
        // MATCH_PARENT, AT_MOST for WRAP_CONTENT and EXACTLY for a fixed size; e.g. width 1080
        // with 16 px padding on each side and MATCH_PARENT gives EXACTLY 1048.
        return ViewGroup.getChildMeasureSpec(parentSpec, padding, layoutHeight)
    }

    // Uses the recycler view's width and horizontal padding.
    private fun measureWidth(view: View): Int {
        val parentSpec: Int =
            View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
        val padding: Int =
            recyclerView.paddingLeft + recyclerView.paddingRight
        val layoutWidth: Int = view.layoutParams.width
        return ViewGroup.getChildMeasureSpec(parentSpec, padding, layoutWidth)
    }

    /**
     * The header follows the row's top unless the row has scrolled partly above the list and the
     * next row keeps the same letter group, in which case it is pinned at 0. For example, with top
     * -30 and a next row that is a details row, the offset is 0; with a next DataEntryModel of a
     * different letter, it stays -30 so the header is pushed off. Either way, translationY is
     * added so item animations move the header too.
     */
    private fun getHeaderOffset(item: DataEntryModel, position: Int, view: View): Float {
        var offset: Float = view.top.toFloat()

        if (view.top < 0) {
            // Only handle overlapping headers.
            if (position < itemCount - 1) { // Only use for non-last items
                val next = adapter.getItem(position + 1)
                // Details and password rows count as the same group; DataEntryModel rows are
                // compared by their first character, ignoring case.
                val nextSharesInitial = when (next) {
                    is DetailsEntryModel -> true
                    is PasswordEntryModel -> true
                    is DataEntryModel -> next.dataEntry.description.first()
                        .equals(item.dataEntry.description[0], true)
                    else -> false
                }

                if (nextSharesInitial) {
                    offset = 0.0f
                }
            }
        }

        return offset + view.translationY
    }

    // if item is first with its initial or is at the first visible position
    private fun shouldStickHeader(item: DataEntryModel, position: Int) =
        item.isFirstInitial || (position == firstVisiblePosition)
}
