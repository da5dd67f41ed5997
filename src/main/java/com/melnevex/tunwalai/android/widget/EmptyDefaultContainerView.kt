/*
 * Empty-state panel that inflates its own default layout but uses the same image, title and
 * optional-button pattern as EmptyContainerView. Setters push each value straight into the
 * binding. Unlike that class, the image resource is private, so code can change it only through
 * setImageResource.
 */
package com.melnevex.tunwalai.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.WidgetEmptyDefaultContainerBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.widget.savedstate.SavedStateViewGroup

class EmptyDefaultContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : SavedStateViewGroup(context, attrs, defStyleAttr) {

  val binding = WidgetEmptyDefaultContainerBinding.inflate(context.getInflater(), this, true)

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
    // Reads the EmptyContainerView attribute set, so the same XML attribute names configure this
    // view. Missing strings become empty and a missing image becomes resource 0.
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

  /**
   * The listener receives this view, not the button. A null listener leaves a click handler that
   * does nothing.
   */
  fun setOnButtonClickListener(listener: ((View) -> Unit)?) {
    binding.button1.setOnClickListener {
      listener?.invoke(this@EmptyDefaultContainerView)
    }
  }
}
