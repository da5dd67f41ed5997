/*
 * Hosts the quote-sharing screen. launch packs a Quote and a story image URL into intent extras.
 * onCreate sets up the toolbar, checks that the quote extra is present, and adds a
 * ShareQuoteFragment built from both extras. The fragment does all the real work.
 */
package com.melnevex.tunwalai.android.activity.qoute

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.qoute.data.Quote
import com.melnevex.tunwalai.android.databinding.ActivityShareQuoteBinding
import com.melnevex.tunwalai.android.kotlin.commitAddSafely

class ShareQuoteActivity : BaseActivity() {
    private val binding by lazy { ActivityShareQuoteBinding.inflate(layoutInflater) }

    /**
     * Read from the intent on every access; a missing extra or missing intent gives an empty
     * string, which the fragment passes on as its image URL.
     */
    private val mStoryImageUrl: String
        get() = intent?.getStringExtra(EXTRA_IMAGE_URL) ?: ""

    private val mQuote: Quote
        get() = intent?.getParcelableExtra(EXTRA_QUOTE) ?: throw Exception("Quote is required.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_activity_quote)

        // Checked before mQuote is first read below, so a bad launch fails with this explanatory
        // IllegalStateException rather than the plain Exception thrown by the mQuote getter.
        if (!intent.hasExtra(EXTRA_QUOTE)) {
            throw IllegalStateException("EXTRA_QUOTE is required. You should launch activity via ShareQuoteActivity.launch() instead.")
        }

        // savedInstanceState is null only on first creation; after recreation the fragment manager
        // restores the existing fragment, and adding another here would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            supportFragmentManager.commitAddSafely(
                binding.fragmentContainer,
                ShareQuoteFragment.newInstance(mQuote, mStoryImageUrl),
                owner = "ShareQuoteActivity#onCreate",
            )
        }
    }

    override fun initValue() {}

    override fun initView() {}

    override fun getScreenName(): String {
        return ""
    }

    companion object {
        const val EXTRA_QUOTE = "com.melnevex.tunwalai.android.EXTRA_QUOTE"
        const val EXTRA_IMAGE_URL = "com.melnevex.tunwalai.android.EXTRA_IMAGE_URL"

        @JvmStatic
        fun launch(context: Context, quote: Quote, storyImageUrl: String) {
            val intent = Intent(context, ShareQuoteActivity::class.java)
            intent.putExtra(EXTRA_QUOTE, quote)
            intent.putExtra(EXTRA_IMAGE_URL, storyImageUrl)
            context.startActivity(intent)
        }
    }
}
