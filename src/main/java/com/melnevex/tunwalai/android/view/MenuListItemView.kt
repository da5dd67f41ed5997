/*
 * A menu row whose icon, text and trailing arrow are fixed from XML attributes when the view is
 * constructed; no setters change them later.
 */
package com.melnevex.tunwalai.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ViewMenulistItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class MenuListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

  /**
   * Although lazy, it is first read in init, so the layout is inflated during construction.
   */
  private val binding: ViewMenulistItemBinding by lazy {
    ViewMenulistItemBinding.inflate(context.inflater, this, true)
  }

  private var mDrawable: Drawable? = null
  /**
   * Resource id of the label; 0 when menu_text is absent.
   */
  @StringRes private var mText: Int = 0
  private var mIsShowArrowIcon: Boolean = true

  init {
    context.obtainStyledAttributes(attrs, R.styleable.MenuListItemView, 0, 0).use {
      mDrawable = it.getDrawable(R.styleable.MenuListItemView_menu_icon)
      mText = it.getResourceId(R.styleable.MenuListItemView_menu_text, 0)
      // The arrow shows unless menu_show_arrow is false; GONE also removes its space from the
      // layout.
      mIsShowArrowIcon = it.getBoolean(R.styleable.MenuListItemView_menu_show_arrow, true)
    }

    // The relative variant sets the drawable's bounds to its intrinsic size before drawing.
    binding.menuItem.setCompoundDrawablesRelativeWithIntrinsicBounds(mDrawable, null, null, null)
    binding.menuItem.setText(mText)
    binding.iconArrow.visibility = if (mIsShowArrowIcon) View.VISIBLE else View.GONE
  }

}
