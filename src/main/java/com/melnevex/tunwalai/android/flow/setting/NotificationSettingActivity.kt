/*
 * Hosts the notification-setting navigation graph inside a container layout with a toolbar.
 * setupView inflates the binding and sets the toolbar as the action bar with a localized title.
 * initialize adds a NavHostFragment for that graph to the binding's root fragment container.
 * onCreate then shows the binding root as the content view.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.base.BaseActivity
import com.melnevex.tunwalai.android.databinding.PartialCustomBackNavContainerBinding
import com.melnevex.tunwalai.android.kotlin.commitAddSafely

internal class NotificationSettingActivity : BaseActivity() {

    /**
     * Lazy, so the NavHostFragment is built once, on first use, with the launching intent's extras
     * as the graph's start-destination arguments.
     */
    private val notificationSettingFragment by lazy {
        NavHostFragment.create(R.navigation.notification_setting_graph, intent?.extras)
    }

    private lateinit var binding: PartialCustomBackNavContainerBinding

    override val screenName: String
        get() = "NotificationSetting"

    override fun setupView() {
        binding = PartialCustomBackNavContainerBinding.inflate(layoutInflater)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.notification_setting)
    }

    override fun bindListener() {}

    override fun initialize() {
        supportFragmentManager.commitAddSafely(
            binding.rootFragmentContainer,
            notificationSettingFragment,
            owner = "NotificationSettingActivity#initialize"
        )
    }

    override val layoutResId: Int get() = R.layout.partial_custom_back_nav_container
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so setupView must already have assigned it when this runs, or the
        // access throws UninitializedPropertyAccessException.
        setContentView(binding.root)
    }

    companion object
}
