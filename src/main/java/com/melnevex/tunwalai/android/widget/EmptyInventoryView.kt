/*
 * Empty-state panel for an inventory that adds a subtitle to the usual image, title and optional
 * button. Each setter writes directly into the binding. The image resource is private and changes
 * only through setImageResource. XML configures the image, title and button through the shared
 * EmptyContainerView attributes; the subtitle has no attribute and starts empty until set in code.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetInventoryEmptyContainerBinding
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class EmptyInventoryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

  /**
   * The layout is inflated without a parent and then added, so the root's layout_ attributes from
   * XML are not applied. addView gives the root default layout params instead.
   */
  val binding = WidgetInventoryEmptyContainerBinding.inflate(LayoutInflater.from(context)).also {
    addView(it.root)
  }

  private var imageRes: Int = 0
    set(value) {
      field = value
      binding.imageView1.setImageResource(field)
    }

  var title: String = ""
    set(value) {
      field = value
      binding.textView1.text = field
    }

  var subTitle: String = ""
    set(value) {
      field = value
      binding.textView2.text = field
    }

  var buttonVisible: Boolean = false
    set(value) {
      field = value
      binding.button1.visibility = if (field) View.VISIBLE else View.GONE
    }

  var buttonText: String = ""
    set(value) {
      field = value
      binding.button1.text = value
    }

  init {
    // Uses the EmptyContainerView attribute names, so it reads no subtitle.
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyContainerView, defStyleAttr, 0)
    setImageResource(typedArray.getResourceId(R.styleable.EmptyContainerView_emptyImage, 0))
    title = typedArray.getString(R.styleable.EmptyContainerView_emptyTitle) ?: ""
    buttonVisible = typedArray.getBoolean(R.styleable.EmptyContainerView_buttonVisible, false)
    buttonText = typedArray.getString(R.styleable.EmptyContainerView_buttonText) ?: ""
    typedArray.recycle()
  }

  fun setImageResource(@DrawableRes res: Int) {
    imageRes = res
  }

  fun setOnButtonClickListener(listener: ((View) -> Unit)?) {
    // The listener receives this view, not the button. A null listener makes clicks do nothing.
    binding.button1.setOnClickListener {
      listener?.invoke(this@EmptyInventoryView)
    }
  }
}
