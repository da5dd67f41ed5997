/*
 * Shows a list of stat rows, each with an icon, a unit label and a formatted value, and can
 * recolor every row at once. setStatColor stores the color in currentColor and notifies every row
 * with that color as a payload. The payload-aware bind always reapplies currentColor first. It
 * only goes on to the full bind when no payload arrived, so a color change retints rows without
 * rebinding their content.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPromoteTemplateStatItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.Util

class PromoteTemplateStatAdapter : ListAdapter<StatModel, RecyclerView.ViewHolder>(PROMOTE_TEMPLATE_STAT_DIFF_CALLBACK) {

  /**
   * Stays null until setStatColor is first called, and setColor does nothing while it is null.
   */
  var currentColor: StatColor? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = VhPromoteTemplateStatItemBinding.inflate(parent.context.getInflater(), parent, false)
    return PromoteTemplateStatViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is PromoteTemplateStatViewHolder) {
      holder.bind(getItem(position))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    if (holder is PromoteTemplateStatViewHolder) {
      holder.setColor(currentColor)
      if (payloads.isEmpty()) {
        // With no payloads, the base class forwards to the two-argument bind, so a new or fully
        // changed row gets its content after its color.
        super.onBindViewHolder(holder, position, payloads)
      }
    }
  }

  fun setStatColor(color: StatColor) {
    currentColor = color
    notifyItemRangeChanged(0, itemCount, color)
  }

  inner class PromoteTemplateStatViewHolder(private val binding: VhPromoteTemplateStatItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: StatModel) {
      binding.imageViewIcon.setImageResource(model.type.drawableRes)
      binding.textViewUnit.setText(model.type.unitRes)
      binding.textViewValue.text = Util.getCoolFormat(model.value)
    }

    fun setColor(color: StatColor?) {
      color ?: return
      binding.imageViewIcon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color.imageColor, BlendModeCompat.SRC_IN)
      binding.textViewUnit.setTextColor(color.unitColor)
      binding.textViewValue.setTextColor(color.valueColor)
    }
  }

  data class StatColor(@ColorInt val imageColor: Int, @ColorInt val valueColor: Int, @ColorInt val unitColor: Int)
}
