/*
 * Binds a fixed IntArray of amounts, one row per element, and formats each amount with the default
 * locale's integer format. A listener set through setListener receives the tapped amount.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhStarBinding
import java.text.NumberFormat

/**
 * The star amounts a reader can give, one row each: the stars and the equal number of coins they
 * cost. A tap reports the amount.
 */
class StarAdapter(
    private val context: Context,
    private val amounts: IntArray,
) : RecyclerView.Adapter<StarAdapter.StarViewHolder>() {

    interface StarAdapterListener {
        fun onItemClick(amount: Int)
    }

    /**
     * Read when a row is tapped, not when it is bound, so a listener set or cleared later also
     * takes effect on rows already shown.
     */
    private var listener: StarAdapterListener? = null

    fun setListener(listener: StarAdapterListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarViewHolder =
        StarViewHolder(VhStarBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: StarViewHolder, position: Int) {
        val amount = amounts[position]
        // With grouping, 1000 shows as 1,000 in many locales; the same label fills both the star
        // and the coin text.
        val label = NumberFormat.getIntegerInstance().format(amount)
        holder.binding.textViewVhStarStar.text = label
        holder.binding.textViewVhStarCoin.text = label
        holder.binding.textViewEqual.text = "="
        holder.binding.root.setOnClickListener { listener?.onItemClick(amount) }
    }

    override fun getItemCount(): Int = amounts.size

    class StarViewHolder(val binding: VhStarBinding) : RecyclerView.ViewHolder(binding.root)
}
