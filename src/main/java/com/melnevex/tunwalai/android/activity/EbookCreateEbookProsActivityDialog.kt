/*
 * Shows a swipeable pager of six promotional images with a page indicator, shown as a dialog.
 * Tapping outside a page or on the root view closes it. A tap on the last page either just closes
 * it or first opens MyStoryActivity, depending on the "FINISH" intent extra.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.banner_info.PopupBannerDialogAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBannerInfoDialogBinding

@StabilityInferred(parameters = 0)
class EbookCreateEbookProsActivityDialog : BaseActivityDialog() {
  private lateinit var binding: ActivityBannerInfoDialogBinding
  /**
   * Stays null until onCreate reads the "FINISH" extra; only true makes the last-page tap skip
   * opening MyStoryActivity.
   */
  var justFinish: Boolean? = null

  override fun getScreenName(): String {
    return ""
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityBannerInfoDialogBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // A missing extra gives false, so by default the last-page tap navigates to MyStoryActivity.
    justFinish = intent?.getBooleanExtra("FINISH",false)

    initView()
    initValue()
  }

  override fun initView() {
  }

  override fun initValue() {
    val items = mutableListOf(
      R.drawable.onboard_create_content_pros1,
      R.drawable.onboard_create_content_pros2,
      R.drawable.onboard_create_content_pros3,
      R.drawable.onboard_create_content_pros4,
      R.drawable.onboard_create_content_pros5,
      R.drawable.onboard_create_content_pros6
    )
    val adapter = PopupBannerDialogAdapter(items)
    binding.viewPager.adapter = adapter
    // The indicator is bound after the adapter is set, so it can read the six pages.
    binding.viewPagerIndicator.setUpWithViewPager(binding.viewPager)

    adapter.setPageClickListener(object : PopupBannerDialogAdapter.OnPageClickListener {
      override fun onOutsidePageClick() {
        finish()
      }

      override fun onLastPageClick() {
        // Comparing with true handles the nullable Boolean, so both null and false take the
        // navigation branch.
        if (justFinish == true) {
          finish()
        } else {
          startActivity(Intent(this@EbookCreateEbookProsActivityDialog, MyStoryActivity::class.java))
          finish()
        }
      }
    })

    // Taps on the background around the pager also dismiss the dialog.
    binding.rootView.setOnClickListener { finish() }
  }
}
