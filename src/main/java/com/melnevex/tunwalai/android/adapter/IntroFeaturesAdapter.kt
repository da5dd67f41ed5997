/*
 * Lists intro feature cards, each with a title, a description and a circular image looked up by
 * drawable name. fetchData replaces the whole backing list and rebinds every row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhIntroFeatureItemBinding
import com.melnevex.tunwalai.android.model.intro_features.ItemFeatureModel

@StabilityInferred(parameters = 0)
class IntroFeaturesAdapter : RecyclerView.Adapter<IntroFeaturesAdapter.ViewHolder>() {

    private val data = mutableListOf<ItemFeatureModel>()

    @StabilityInferred(parameters = 0)
    class ViewHolder(val binding: VhIntroFeatureItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: ItemFeatureModel) {
            binding.textViewTitle.text = data.title
            binding.textViewDesc.text = data.description
            // The name is cut at its first dot, so "star.png" becomes "star", the bare resource
            // name getIdentifier expects; an unknown name gives 0.
            val imageName = data.imageName.substringBefore(".")
            val resourceId = itemView.context.resources.getIdentifier(imageName, "drawable", itemView.context.packageName)
            // Glide circle-crops the image and shows the default avatar both while loading and
            // when the load fails.
            Glide.with(itemView.context).load(resourceId).apply(RequestOptions.circleCropTransform().circleCrop().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)).into(binding.imageViewWidget)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhIntroFeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bindData(item)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until fetchData runs again.
     */
    fun fetchData(list: List<ItemFeatureModel>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

}
