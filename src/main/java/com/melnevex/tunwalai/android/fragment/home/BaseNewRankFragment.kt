/*
 * Shows one ranking list of category sub-widget models in a RecyclerView. A caller builds the
 * fragment through newInstance, which packs the list, a type and a coin flag into the arguments.
 * onCreate unpacks them into fields, and once the view exists initInstance hands all three to a
 * NewRankEbookFragmentAdapter and picks the layout.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.home.NewRankEbookFragmentAdapter
import com.melnevex.tunwalai.android.databinding.FragmentNewRankBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

open class BaseNewRankFragment : BaseFragment() {
    private var mCategorySubWidgetModel: List<CategorySubWidgetModel>? = null
    private var newRankFragmentAdapter: NewRankEbookFragmentAdapter? = null
    private val binding by FragmentViewBindingDelegate(FragmentNewRankBinding::bind)

    /**
     * Rank type read from the arguments, normally one of the companion constants; it is passed to
     * the adapter's setType before the list is submitted.
     */
    var type = 0
    private var isShowCoin =  true

    companion object {
        const val BOOK_TYPE = 0
        const val BOOK_TYPE_COIN = 1
        const val WRITER_TYPE = 2
        const val BOOK_TYPE_NO_RANK = 3

        /**
         * The bundle keys here must match the ones read back in onCreate. The list is copied into
         * an ArrayList because the bundle only stores ArrayLists of parcelables.
         */
        fun newInstance(type: Int, categorySubWidgetModel: List<CategorySubWidgetModel>, isShowCoin: Boolean = true): BaseNewRankFragment {
            val bundle = Bundle().apply {
                putParcelableArrayList("cat_sub_widget", ArrayList(categorySubWidgetModel))
                putInt("type", type)
                putBoolean("isShowCoin", isShowCoin)
            }
            return BaseNewRankFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Goes through the binding, so it is only valid between view creation and view destruction.
     */
    val recyclerView: RecyclerView
        get() = binding.recyclerViewNewRank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCategorySubWidgetModel = arguments?.getParcelableArrayList("cat_sub_widget")
        // The elvis defaults apply only when arguments are null. If arguments exist but a key is
        // missing, Bundle gives 0 for the type and false for the coin flag.
        type = arguments?.getInt("type") ?: 0
        isShowCoin = arguments?.getBoolean("isShowCoin") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        newRankFragmentAdapter = NewRankEbookFragmentAdapter().also {
            it.setType(type)
        }
        newRankFragmentAdapter?.setSource(AmplitudeTrackingController.EventSource.RANKING)
        newRankFragmentAdapter?.setIsShowCoin(isShowCoin)
        newRankFragmentAdapter?.submitList(mCategorySubWidgetModel)

        // Tablets get a two-column vertical grid and other devices a single-column list; both use
        // the same adapter.
        val layoutManager = if (resources.getBoolean(R.bool.isTablet)) {
            GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        } else {
            LinearLayoutManager(context)
        }
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = newRankFragmentAdapter
        recyclerView.isNestedScrollingEnabled = false
    }
}
