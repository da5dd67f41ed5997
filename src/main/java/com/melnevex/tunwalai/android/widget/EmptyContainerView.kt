/*
 * Empty-state panel with an image, a title and an optional button, configured from XML or from
 * code. Each property setter writes straight into the inflated binding, so the stored field and
 * the shown view stay in step. init reads the EmptyContainerView attributes through the same
 * setters. A missing string becomes empty, a missing image becomes resource 0, and the button
 * stays hidden unless buttonVisible is set.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetEmptyContainerBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class EmptyContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

  val binding = WidgetEmptyContainerBinding.inflate(context.getInflater(), this, true)

  var imageRes: Int = 0
    set(value) {
      field = value
      binding.imageView1.setImageResource(field)
    }

  var title: String = ""
    set(value) {
      field = value
      binding.textView1.text = field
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
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyContainerView, defStyleAttr, 0)
    setImageResource(typedArray.getResourceId(R.styleable.EmptyContainerView_emptyImage, 0))
    title = typedArray.getString(R.styleable.EmptyContainerView_emptyTitle) ?: ""
    buttonVisible = typedArray.getBoolean(R.styleable.EmptyContainerView_buttonVisible, false)
    buttonText = typedArray.getString(R.styleable.EmptyContainerView_buttonText) ?: ""
    typedArray.recycle()
  }

  /**
   * Kept alongside the public imageRes so callers can set the image with a familiar setter name.
   * Both paths run the same setter.
   */
  fun setImageResource(@DrawableRes res: Int) {
    imageRes = res
  }

  /**
   * The listener receives this container rather than the button. Passing null still installs a
   * click handler, which then does nothing.
   */
  fun setOnButtonClickListener(listener: ((View) -> Unit)?) {
    binding.button1.setOnClickListener {
      listener?.invoke(this@EmptyContainerView)
    }
  }
}
