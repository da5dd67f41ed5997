/*
 * Shows a dialog-style list of chart stories with a title and a close button. Callers set type,
 * pos and the story list through setmChartStory before the view exists, because initValue reads
 * them only once. onCreateView inflates the layout into mRootView. onViewCreated then calls
 * initView to find the views, initValue to fill them, and initServices, which does nothing here.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.BookListAdapter
import com.melnevex.tunwalai.android.fragment.NewBaseFragment

open class BaseWriterReportBookListFragment : NewBaseFragment() {
    /**
     * Protected so that subclasses can reach it. It stays null until initValue builds it.
     */
    protected var mBookListAdapter: BookListAdapter? = null
    private var mRootView: View? = null
    private var mClose: ImageView? = null
    private var mTitle: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * Stories to list. A null list is shown as an empty list.
     */
    private var mChartStory: List<ChartStoriesItemModel>? = null
    /**
     * Passed to the adapter, and also picks the dialog title. It must be set before the view is
     * created.
     */
    var type = 0
    /**
     * Row index that the adapter marks as selected when it is built.
     */
    var pos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is a DialogFragment call. Making it in onCreate, with the app theme, applies
        // the style before the dialog and its view are built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.module_popup_ranking_book, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView looks up the views that initValue then fills.
        initView()
        initValue()
        initServices()
    }

    override fun initView() {
        mClose = mRootView?.findViewById(R.id.btnClose)
        mRecyclerView = mRootView?.findViewById(R.id.recyclerView)
        mTitle = mRootView?.findViewById(R.id.titleText)
    }

    override fun initValue() {
        // Type 5 uses its own dialog title
        if (type == 5) {
            mTitle?.text = resources.getString(R.string.ranking_dialog_title_draft)
        } else {
            mTitle?.text = resources.getString(R.string.ranking_dialog_title)
        }
        mClose?.setOnClickListener { dismiss() }
        // The adapter takes the list as it is at this point. A later setmChartStory only replaces
        // the field and does not reach this adapter.
        mBookListAdapter = BookListAdapter(mChartStory ?: emptyList()).apply {
            setType(this@BaseWriterReportBookListFragment.type)
        }
        mBookListAdapter?.selectedPos = pos
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.adapter = mBookListAdapter
    }

    /**
     * Only has an effect if called before onViewCreated runs initValue.
     */
    fun setmChartStory(mChartStory: List<ChartStoriesItemModel>?) {
        this.mChartStory = mChartStory
    }

    override fun initServices() {}
}
