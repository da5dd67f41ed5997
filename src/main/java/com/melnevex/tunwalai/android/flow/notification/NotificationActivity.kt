/*
 * Hosts the notification screen. createIntent stores an optional sub-tab under "extra_sub_tab",
 * and onCreate reads that same key back as a SubTab and passes it to a new
 * NotificationMainFragment in its arguments. The key and type must match on both sides, or the
 * fragment receives null.
 */
package com.melnevex.tunwalai.android.flow.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf

import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityNotificationBinding
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

class NotificationActivity : BaseActivity() {

    companion object {
        fun createIntent(
            context: Context,
            subTab: TunwalaiNavigationView.SubTab? = null,
        ) = Intent(context, NotificationActivity::class.java).apply {
            putExtra("extra_sub_tab", subTab)
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        ActivityNotificationBinding.inflate(
            layoutInflater
        )
    }

    override fun getScreenName(): String = "NotificationActivity"

    override fun initValue() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so a new one is not committed over it.
        if (savedInstanceState == null) {
            val fragment = NotificationMainFragment().apply {
                // The fragment gets the sub-tab under the same key, so a null extra arrives as a
                // null argument.
                arguments = bundleOf(
                    "extra_sub_tab" to IntentCompat.getParcelableExtra(
                        this@NotificationActivity.intent,
                        "extra_sub_tab",
                        TunwalaiNavigationView.SubTab::class.java,
                    ),
                )
            }
            supportFragmentManager.commitReplaceSafely(
                binding.notificationFragmentContainer,
                fragment,
                owner = "NotificationActivity#onCreate",
            )
        }
    }
}
