/*
 * Renders a fixed-length ranking strip from a diffed CategorySubWidgetModel list. Each adapter
 * position is mapped through NewRankFragmentController.getDisplayPosition to an index in
 * currentList. A mapped value of -1 produces an empty FrameLayout placeholder. Otherwise the type
 * field chooses between writer ebook rows (type 2) and ordinary ranking rows. The setters only
 * store values that are read during view-type lookup or binding, and they do not notify, so call
 * them before the rows are drawn.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.adapter.home.controller.NewRankFragmentController
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankEbookBinding
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.NewRankFragmentViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankEbookViewHolder

@StabilityInferred(parameters = 0)
class NewRankEbookFragmentAdapter : ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    private var type: Int = 0
    private var source: AmplitudeTrackingController.EventSource? = null
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = emptyList()
    /**
     * Public and lazy, built from Contextor's context on first access, which in this adapter
     * happens at the first getItemViewType call.
     */
    val controller: NewRankFragmentController by lazy {
        NewRankFragmentController(Contextor.getInstance().context)
    }
    private var mShowCoin: Boolean = true

    fun setSource(source: AmplitudeTrackingController.EventSource?) {
        this.source = source
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These view-type numbers mirror getItemViewType: -1 is the placeholder, 0 is the writer
        // ebook row, and any other value is a ranking row.
        return if (viewType == -1) {
            NullViewHolder(FrameLayout(parent.context)) as RecyclerView.ViewHolder
        } else if (viewType == 0) {
            val viewBinding = VhAuthorNewRankEbookBinding.inflate(inflater, parent, false)
            WriterRankEbookViewHolder(viewBinding) as RecyclerView.ViewHolder
        } else {
            val viewBinding = VhNewRankBinding.inflate(inflater, parent, false)
            NewRankFragmentViewHolder(viewBinding) as RecyclerView.ViewHolder
        }
    }

    override fun getItemViewType(position: Int): Int {
        // onBindViewHolder recomputes the same mapping with the current list size, so both calls
        // agree as long as the list is unchanged between them.
        val displayPosition = controller.getDisplayPosition(position, this.currentList.size)

        if (displayPosition == -1) {
            return -1
        } else if (this.type == 2) {
            return 0
        } else {
            return 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For a NullViewHolder neither branch matches, so getItem is not called with a display
        // position of -1.
        val displayPosition = controller.getDisplayPosition(position, this.currentList.size)
        if (holder is WriterRankEbookViewHolder) {
            holder.setShowCoin(mShowCoin)
            holder.setInfo(getItem(displayPosition), displayPosition)
        } else if (holder is NewRankFragmentViewHolder) {
            holder.setInfo(type, getItem(displayPosition), displayPosition, source, mSequence, mSequenceName)
        }
    }

    /**
     * The count ignores currentList, giving 10 rows on tablets and 5 otherwise. With 3 items,
     * positions 3 and 4 render whatever getDisplayPosition returns for them, and -1 gives the
     * empty placeholder.
     */
    override fun getItemCount(): Int {
        return if (Contextor.getInstance().context.resources.getBoolean(R.bool.isTablet))
            10
        else
            5
    }

    /**
     * Only WriterRankEbookViewHolder receives this flag, and it applies from the next bind.
     */
    fun setIsShowCoin(isShowCoin: Boolean) {
        mShowCoin = isShowCoin
    }
}
