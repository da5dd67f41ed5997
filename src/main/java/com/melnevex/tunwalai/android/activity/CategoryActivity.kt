package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.fragment.MainTopchartCategoryFragment
import com.melnevex.tunwalai.android.kotlin.commitReplaceSafely

/**
 * The items of one category (opened from a category deep link that is inactive, or by a guest):
 * a toolbar with the category title over the category's top-chart tabs.
 * Extras: CATEGORY_ID_KEY (the category id, as text), CATEGORY_TITLE_KEY, STORY_ID and
 * Key_select_defualtTab (0 most supported, 1 most viewed, 2 latest update).
 */
class CategoryActivity : BaseActivity() {

    private val categoryTitle: String by lazy { intent.getStringExtra(EXTRA_CATEGORY_TITLE) ?: "" }

    override fun getScreenName(): String = "CategoryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        initView()
        // Only on first creation: after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            initValue()
        }
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbarCategory)!!
        toolbar.title = categoryTitle
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun initValue() {
        val fragment = CategoryItemFragment.newInstance(
            categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID)?.toIntOrNull() ?: -1,
            title = categoryTitle,
            storyId = intent.getStringExtra(EXTRA_STORY_ID),
            defaultTab = intent.getIntExtra(EXTRA_DEFAULT_TAB, 0)
        )
        supportFragmentManager.commitReplaceSafely(
            containerView = findViewById(R.id.layoutCategoryContainer),
            fragment = fragment,
            owner = "CategoryActivity#initValue"
        )
    }

    /**
     * The category's tabs for the id given in the arguments; -1 (no id) loads nothing.
     */
    class CategoryItemFragment : MainTopchartCategoryFragment() {

        override fun getCategoryID(): Int = arguments?.getInt(ARG_CATEGORY_ID, -1) ?: -1

        override fun getScreenName(): String = "CategoryActivity"

        companion object {
            private const val ARG_CATEGORY_ID = "CATEGORY_ID"

            fun newInstance(categoryId: Int, title: String, storyId: String?, defaultTab: Int) =
                CategoryItemFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_CATEGORY_ID, categoryId)
                        putString(CATEGORY_TITLE_KEY, title)
                        putString("CATEGORY_STORY_ID_KEY", storyId ?: "")
                        putInt(DEFAULT_TAB, defaultTab)
                    }
                }
        }
    }

    companion object {
        const val EXTRA_CATEGORY_ID = "CATEGORY_ID_KEY"
        const val EXTRA_CATEGORY_TITLE = "CATEGORY_TITLE_KEY"
        const val EXTRA_STORY_ID = "STORY_ID"
        const val EXTRA_DEFAULT_TAB = "Key_select_defualtTab"
    }
}
