/*
 * Base activity that sets a toolbar layout, installs the toolbar as the action bar with the
 * subclass's title and up-button flag, and adds the subclass's fragment into the content
 * container. Subclasses must supply toolbarTitle and fragment.
 */
package com.melnevex.tunwalai.android.common

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.kotlin.commitAddSafely

/**
 * Activity with toolbar where child content is set to [fragment].
 *
 */
abstract class TunwalaiToolbarActivity : BaseActivity() {
    /**
     * Lazily cached, so reading it before setContentView would cache null for good.
     */
    val toolbar: Toolbar? by lazy { findViewById<Toolbar>(R.id.toolbar) }
    abstract val toolbarTitle: String
    abstract val fragment: Fragment
    open val tag: String?
        get() = null
    open val displayHomeAsUpEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = toolbarTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the earlier one and adding again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.commitAddSafely(findViewById(R.id.content), fragment, tag, "TunwalaiToolbarActivity#onCreate")
        }
    }

    override fun initView() = Unit
    override fun initValue() = Unit
}
