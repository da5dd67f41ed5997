/*
 * Shows the top-up store inside a dialog-styled activity. On creation it inflates its binding and
 * reads an auto-purchase flag and a chapter price from the launching intent. On first creation
 * only, it places a TopUpStoreFragment built from those values into the contentMain container.
 */
package com.melnevex.tunwalai.android.dialog

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.activity.BaseActivityDialog
import com.melnevex.tunwalai.android.databinding.TopUpStoryActivityDialogBinding
import com.melnevex.tunwalai.android.fragment.TopUpStoreFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely

@StabilityInferred(parameters = 0)
class TopUpStoreActivity : BaseActivityDialog() {
    /**
     * Stays false when the intent has no "auto_purchase" extra.
     */
    private var isAutoPurchase: Boolean = false
    /**
     * Stays 0 when the intent has no "chapter_price" extra, and 0 is then passed on to the
     * fragment.
     */
    private var chapterPrice: Int = 0

    lateinit var binding: TopUpStoryActivityDialogBinding
    override fun getScreenName(): String = "TopUpStoreActivity"

    override fun initValue() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopUpStoryActivityDialogBinding.inflate(layoutInflater).also {
            setContentView(it.root)

            isAutoPurchase = intent.getBooleanExtra("auto_purchase", false)
            chapterPrice = intent.getIntExtra("chapter_price", 0)

            // After recreation the fragment manager restores the existing fragment, so replacing
            // again here would swap it for a fresh one and lose its state.
            if (savedInstanceState == null) {
                val fragment = TopUpStoreFragment.newInstance(
                    type = 0,
                    auto = isAutoPurchase,
                    chapterPrice = chapterPrice
                )
                supportFragmentManager.commitReplaceSafely(
                    it.contentMain,
                    fragment,
                    null,
                    "TopUpStoreActivity#onCreate"
                )
            }
        }
    }

}
