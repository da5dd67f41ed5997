/*
 * Binds one OtherAppItem to a row that shows its title and logo and opens something on tap. For
 * BEARCAVE it checks whether the package named in resources is installed, and opens the deep link
 * URI if it is or the share URL if it is not. Every other item goes to Util.switchToApp with its
 * package name string.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ItemProfileOtherAppBinding
import com.melnevex.tunwalai.android.utils.Util

class ProfileOtherAppViewHolder(private val binding: ItemProfileOtherAppBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: OtherAppItem) {
        binding.textView1.text = data.title
        binding.imageView1.setImageResource(data.logoRes)
        itemView.setOnClickListener {
            if (data == OtherAppItem.BEARCAVE) {
                try {
                    val packageId = itemView.context.getString(R.string.bearcave_package_id)
                    // Throws when the app is not installed
                    itemView.context
                        .packageManager
                        .getPackageInfo(packageId, 0)

                    val bearcaveUrl =
                        itemView.context.getString(R.string.bearcave_deeplink_share_deeplink_uri)
                    val intent = Intent(ACTION_VIEW, Uri.parse(bearcaveUrl))
                    itemView.context.startActivity(intent)
                } catch (e: Exception) {
                    val bearcaveUrl =
                        itemView.context.getString(R.string.bearcave_deeplink_share_url)
                    val intent = Intent(ACTION_VIEW, Uri.parse(bearcaveUrl))
                    itemView.context.startActivity(intent)
                }
            } else {
                // packageName is a string resource id, so it is resolved to text before the call.
                Util.switchToApp(itemView.context, itemView.context.getString(data.packageName))
            }
        }
    }
}
