/*
 * Shows, in a three-column grid, the ebooks that getEbookInStory returns for the ebook id passed
 * in the intent, minus that ebook itself. onCreate sets up the binding and toolbar, initView
 * attaches the adapter and item clicks, and initValue sets the title and starts the single
 * request. Tapping an item opens the compose detail screen for it.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.OtherEbookInStoriesAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookOtherSerieBinding
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.EbookDetailComposeActivity
import com.melnevex.tunwalai.android.utils.AppConfig

class EbookOtherSerieActivity : BaseActivity() {
    lateinit var binding: ActivityEbookOtherSerieBinding
    val mAdapter = OtherEbookInStoriesAdapter()

    /**
     * Read from the launching intent on each access; 0 when the extra is absent.
     */
    private val ebookId: Int
        get() = intent.getIntExtra(EXTRA_ID, 0)

    /**
     * Falls back to an empty title when the extra is absent.
     */
    private val ebookTitle: String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookOtherSerieBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // initView attaches the adapter before initValue starts the request that fills it.
        initView()
        initValue()
    }

    override fun getScreenName(): String {
        return "EbookOtherSerieActivity"
    }

    override fun initView() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_arrow_left_svg)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, id, thumbnailImage ->
            val intent = Intent(
                this,
                EbookDetailComposeActivity::class.java
            ).apply {
                // The id is widened to Long and sent with the thumbnail under the keys "id" and
                // "thumbnailImage".
                putExtra("id", id.toLong())
                putExtra("thumbnailImage", thumbnailImage)
            }
            startActivity(intent)
        }
    }

    override fun initValue() {
        binding.toolbar.title = ebookTitle
        fetchEbookList()
    }

    private fun fetchEbookList() {
        val melnevexNumericId =
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
        // Without user info or a numeric id no request is made, and the grid stays empty.
        melnevexNumericId?.let {
            // If toInt throws NumberFormatException, the request is skipped without any message.
            try {
                EbookWriterAPI.getInstance().getEbookInStory(
                    ebookId, it.toInt(), 0, 20, object : IRequestListener<BaseEbookInStoryList> {
                        override fun onComplete(result: BaseEbookInStoryList) {
                            // Null data or null items leave the adapter's list as it was.
                            result.data?.items?.toMutableList()?.run {
                                val ebookData =
                                    find { it.id == ebookId.toLong() }
                                if (ebookData != null) {
                                    remove(ebookData)
                                }

                                mAdapter.setEbookListInfo(this)
                                mAdapter.notifyDataSetChanged()
                            }
                        }

                        // On error the grid keeps whatever it already showed.
                        override fun onError(errorInfo: ErrorInfo) {
                        }
                    }
                )
            } catch (ignored: NumberFormatException) {
            }
        }
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_TITLE = "title"
    }
}
