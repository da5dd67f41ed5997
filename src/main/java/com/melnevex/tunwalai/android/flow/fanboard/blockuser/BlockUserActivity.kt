/*
 * Hosts the blocked-user screen. It inflates the binding, turns on the toolbar's up button, and
 * adds a BlockUserListFragment into the container, which does the listing and the unblocking.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityBlockUserBinding
import com.melnevex.tunwalai.android.kotlin.commitAddSafely

class BlockUserActivity : BaseActivity() {

    /**
     * Inflated on first access, which happens in onCreate before setContentView.
     */
    val binding by lazy { ActivityBlockUserBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // On recreation the fragment manager restores the fragment by itself, so adding it only
        // when there is no saved state keeps a second copy from being stacked.
        if (savedInstanceState == null) {
            supportFragmentManager.commitAddSafely(
                binding.fragmentContainer,
                BlockUserListFragment(),
                owner = "BlockUserActivity#onCreate",
            )
        }
    }

    override fun getScreenName(): String = ""

    override fun initView() = Unit

    override fun initValue() = Unit
}
