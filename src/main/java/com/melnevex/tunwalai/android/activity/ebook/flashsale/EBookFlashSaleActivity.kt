/*
 * Hosts a single promotion fragment under a toolbar with an up button, and closes itself when the
 * shared view model's bottomNavigationSubject emits or fails. The fragment is added only on first
 * creation, and the subscription is held in compositeDisposable from BaseActivity.
 */
package com.melnevex.tunwalai.android.activity.ebook.flashsale

import android.os.Bundle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.ActivityEbookFlashsaleBinding
import com.melnevex.tunwalai.android.fragment.EBookPromotionFragment
import com.melnevex.tunwalai.android.kotlin.commitAddSafely
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EBookFlashSaleActivity : BaseActivity() {

    override fun getScreenName(): String = "EBookFlashSale"

    /**
     * Inflated on first access, which happens in onCreate just before setContentView uses the
     * root.
     */
    private val binding: ActivityEbookFlashsaleBinding by lazy {
        ActivityEbookFlashsaleBinding.inflate(layoutInflater)
    }

    /**
     * Obtained through Koin and scoped to this activity.
     */
    private val viewModel by viewModel<MainActivityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commitAddSafely(
                findViewById(R.id.container),
                EBookPromotionFragment.newInstance(),
                owner = "EBookFlashSaleActivity#onCreate"
            )
        }

        // Any bottom navigation event or error closes this screen
        compositeDisposable.add(
            viewModel.bottomNavigationSubject
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    finish()
                }, {
                    finish()
                })
        )
    }

    override fun initView() {
    }

    override fun initValue() {
    }
}
