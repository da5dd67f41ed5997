/*
 * Shows the revenue-sharing calculation screen. onCreate inflates the view binding, sets it as the
 * content view, then runs initView and initValue in that order. initView makes the binding's
 * toolbar the action bar with an up button, then gives the layout's NavHostFragment its navigation
 * graph, so the screen's content comes from that graph's fragments.
 */
package com.melnevex.tunwalai.android.flow.revenue_sharing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.ktx.R
import com.melnevex.tunwalai.android.R as AppR
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityCalculateRevenueSharingBinding

@StabilityInferred(parameters = 0)
class CalculateRevenueSharingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCalculateRevenueSharingBinding

    companion object {
        fun launch(context: Context) {
            // The intent carries no extras, so the screen needs no input from the caller.
            val intent = Intent(context, CalculateRevenueSharingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getScreenName(): String {
        return "CalculateRevenueSharingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCalculateRevenueSharingBinding.inflate(layoutInflater)
        // The content view must be set before initView, since the toolbar and the nav host
        // fragment are only reachable once the layout is attached.
        setContentView(binding.root)
        initView()
        initValue()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val navController = navHostFragment.navController
        // Navigation graph resource id
        navController.setGraph(AppR.navigation.calculate_revenue_sharing_activity_navigation_7f110002)
    }

    override fun initValue() {}
}
