/*
 * Renders the chapter-list header in the story editing screen. It sends create and sort taps to a
 * listener supplied by the caller, and it toggles a reverse-order flag. It also shows the chapter
 * count and the sort label from a view model fetched from the hosting FragmentActivity. Every
 * holder of this type in that activity therefore reads and writes the same chapterCount and
 * isReverse LiveData.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel

class StoryChapterHeaderViewHolder(val binding: ChapterHeaderItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The cast throws ClassCastException if the item view was inflated with a context that is not
     * itself a FragmentActivity.
     */
    private val activity = itemView.context as FragmentActivity
    private val viewModel = ViewModelProvider(activity).get(EditStoryDetailViewModel::class.java)

    /**
     * Both listeners are replaced on each bind, so a recycled holder reports the latest storyId. A
     * null listener turns both buttons into no-ops.
     */
    fun setChapterInfo(storyId: String, createChapterClickListener: OnCreateChapterClickListener?) {
        binding.btnCreateNewChapter.setOnClickListener { v: View ->
            createChapterClickListener?.onCreateChapterClick(v, storyId)
        }
        binding.buttonGoToSortChapter.setOnClickListener { v: View? ->
            createChapterClickListener?.onGoSortChapterClick()
        }
    }

    interface OnCreateChapterClickListener {
        fun onCreateChapterClick(view: View, storyId: String)
        fun onGoSortChapterClick()
    }

    init {
        // A null current value counts as false, so the first tap sets isReverse to true.
        binding.buttonSorting.setOnClickListener { v: View? -> viewModel.isReverse.setValue(viewModel.isReverse.getValue() != true) }
        // Observers are tied to the activity, and are registered only while the header view is
        // attached to a window.
        val chapterCountObserver = Observer<Int> { integer: Int ->
            binding.txtTotalChapter.setText(activity.getString(2132018977) + " (" + integer + ")")
        }
        // Chooses between two string resources for the sort button label, depending on the current
        // order.
        val isReverseObserver = Observer<Boolean> { isReverse: Boolean ->
            if (isReverse) {
                binding.buttonSorting.setText(activity.getString(2132018981))
            } else {
                binding.buttonSorting.setText(activity.getString(2132018980))
            }
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // LiveData hands an observer its latest value once the activity is started, so a
                // header that comes back on screen catches up at once.
                viewModel.chapterCount.observe(activity, chapterCountObserver)
                viewModel.isReverse.observe(activity, isReverseObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel.chapterCount.removeObserver(chapterCountObserver)
                viewModel.isReverse.removeObserver(isReverseObserver)
            }
        })
    }
}
