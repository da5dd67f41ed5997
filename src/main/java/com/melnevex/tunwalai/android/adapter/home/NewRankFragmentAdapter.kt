/*
 * Builds a fixed-length ranking strip over a diffed list of CategorySubWidgetModel. Each row
 * position is translated by NewRankFragmentController.getDisplayPosition into an index into
 * currentList. A translated value of -1 gives a bare FrameLayout placeholder, type 2 gives writer
 * rows, and any other type gives ranking rows. Source, sequence and coin settings are plain fields
 * read at bind time, so they should be set before rows are drawn.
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
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.databinding.VhNewRankBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.NewRankFragmentViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.WriterRankViewHolder

@StabilityInferred(parameters = 0)
class NewRankFragmentAdapter : ListAdapter<CategorySubWidgetModel, RecyclerView.ViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    private var type: Int = 0
    private var source: AmplitudeTrackingController.EventSource? = null
    /**
     * These public fields go unchanged to every ranking row's setInfo; writer rows never see them.
     */
    var mSequence: Int = 0
    var mSequenceName: List<String> = emptyList()
    /**
     * Created lazily from Contextor's context the first time a view type or binding is requested.
     */
    private val controller: NewRankFragmentController by lazy {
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
        // The branches match the codes returned by getItemViewType: -1 for the placeholder, 0 for
        // writers, and anything else for ranking rows.
        return if (viewType == -1) {
            NullViewHolder(FrameLayout(parent.context)) as RecyclerView.ViewHolder
        } else if (viewType == 0) {
            val viewBinding = VhAuthorNewRankBinding.inflate(inflater, parent, false)
            WriterRankViewHolder(viewBinding) as RecyclerView.ViewHolder
        } else {
            val viewBinding = VhNewRankBinding.inflate(inflater, parent, false)
            NewRankFragmentViewHolder(viewBinding) as RecyclerView.ViewHolder
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Recomputed in onBindViewHolder as well, so a list change between the two calls could map
        // the same position differently.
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
        // Placeholder holders fail both type checks, so a -1 display position never reaches
        // getItem.
        val displayPosition = controller.getDisplayPosition(position, this.currentList.size)
        if (holder is WriterRankViewHolder) {
            holder.setShowCoin(mShowCoin)
            holder.setInfo(getItem(displayPosition), displayPosition)
        } else if (holder is NewRankFragmentViewHolder) {
            holder.setInfo(type, getItem(displayPosition), displayPosition, source, mSequence, mSequenceName)
        }
    }

    /**
     * The row count does not depend on list size: 10 on tablets and 5 on phones. An empty list
     * still yields 5 phone rows, each shaped by what the controller returns.
     */
    override fun getItemCount(): Int {
        return if (Contextor.getInstance().context.resources.getBoolean(R.bool.isTablet))
            10
        else
            5
    }

    /**
     * Read only by WriterRankViewHolder, and takes effect at the next bind.
     */
    fun setIsShowCoin(isShowCoin: Boolean) {
        mShowCoin = isShowCoin
    }
}
