/*
 * Shows a ranking list screen whose title and content fragment come from the "Title" and "Url"
 * intent extras. onCreate stores both extras before initView, because the header text and the
 * fragment choice are read from them there. The URL's last path segment and its isComic query flag
 * select one of three fragments, which is placed in the container.
 */
package com.melnevex.tunwalai.android.activity

import android.net.Uri
import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.ActivityWriterTopProfitBinding
import com.melnevex.tunwalai.android.flow.ranking.comic.author.ComicAuthorBestSellerPagerFragment
import com.melnevex.tunwalai.android.fragment.TopSellerEbookFragment
import com.melnevex.tunwalai.android.fragment.home.MostWriterCoinSeeAllRankFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.tracking.GATrackingController

class WriterTopProfitActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityWriterTopProfitBinding by lazy {
        ActivityWriterTopProfitBinding.inflate(layoutInflater)
    }

    private var mTitle = ""
    private var mUrl = ""

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.SEE_ALL_TOP_WRITER_COIN.getScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Missing extras become empty strings, so the header shows nothing.
        mTitle = intent?.getStringExtra(TITLE_KEY) ?: ""
        mUrl = intent?.getStringExtra(URL_KEY) ?: ""

        initView()
        initValue()
    }

    override fun initView() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }

        binding.textViewHeader.text = mTitle

        val uri = Uri.parse(mUrl)
        val pathSegment = uri.lastPathSegment
        // A URL ending in "/topcoin?isComic=true" gives the comic author pager, and "/topcoin"
        // with no flag gives the writer coin ranking. Any other last segment, including the null
        // segment that an empty Url produces, gives the ebook top sellers. toBoolean is true only
        // for "true", ignoring case.
        val isComic = uri.getQueryParameter("isComic")?.toBoolean() ?: false

        val fragment = if (pathSegment == "topcoin") {
            if (isComic)
                ComicAuthorBestSellerPagerFragment.newInstance()
            else
                MostWriterCoinSeeAllRankFragment.newInstance()
        } else {
            TopSellerEbookFragment.newInstance()
        }

        supportFragmentManager.commitReplaceSafely(
            binding.writerTopProfitFragmentContainer,
            fragment,
            owner = "WriterTopProfitActivity#initView"
        )
    }

    override fun initValue() {
    }

    companion object {
        /**
         * Callers must put their extras under these keys for onCreate to find them.
         */
        const val TITLE_KEY = "Title"
        const val URL_KEY = "Url"
    }
}
