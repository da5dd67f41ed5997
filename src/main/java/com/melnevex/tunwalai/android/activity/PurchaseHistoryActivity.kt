/*
 * Shows a tabbed purchase history whose pages come from PurchaseHistoryAdapter, with a back button
 * and a tax invoice link that appears on only one tab. initValue binds the pager to the tab layout
 * and listens for page changes to show or hide that link.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.adapter.PurchaseHistoryAdapter
import com.melnevex.tunwalai.android.databinding.ActivityPurchaseHistoryBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController

class PurchaseHistoryActivity : BaseActivity() {
    private val binding by lazy { ActivityPurchaseHistoryBinding.inflate(layoutInflater) }

    override fun getScreenName() =
        GATrackingController.SCREEN_NAME.PURCHASE_HISTORY.getScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initValue()
    }

    override fun initView() = Unit

    override fun initValue() {
        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.viewPager.adapter =
            PurchaseHistoryAdapter(supportFragmentManager)
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild their fragments.
        binding.viewPager.offscreenPageLimit = 5
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the second tab, index 1, shows the tax layout. This callback does not fire for
            // the initial page, so the starting visibility comes from the layout itself.
            override fun onPageSelected(position: Int) {
                if (position == 1) binding.taxLayout.visibility =
                    View.VISIBLE else binding.taxLayout.visibility = View.GONE
            }
        })
        binding.taxLayout.setOnClickListener {
            // Opens the invoice request page in whichever app handles ACTION_VIEW for that URL.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.shop.example/Ebook/RequestFullTaxInvoice")
                )
            )
        }
    }

}
