/*
 * Wires three social icons to click handlers that each build a view intent from a string resource
 * and start it when isAppInstalled reports true for it against the package manager. Otherwise
 * Facebook and Twitter start a second view intent built from their "_url_scheme" string, and Line
 * opens a store page for the package named by line_package.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.content.Intent
import android.net.Uri
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhContactTunyaBinding
import com.melnevex.tunwalai.android.kotlin.isAppInstalled
import com.melnevex.tunwalai.android.utils.Util

class CatalogContactTunyaViewHolder(val binding: VhContactTunyaBinding) :
  CatalogWidgetViewHolder(binding.root) {
  override fun bind(model: CategoryWidgetModel) {
    binding.iconFacebook.setOnClickListener {
      val facebookIntent = Intent(
        Intent.ACTION_VIEW, Uri.parse(itemView.context.getString(R.string.contact_facebook_url))
      )
      // The check and the fallback choice happen at click time, not at bind time, so an app
      // installed or removed after binding takes effect on the next tap.
      if (facebookIntent.isAppInstalled(itemView.context.packageManager)) {
        itemView.context.startActivity(facebookIntent)
      } else {
        itemView.context.startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse(itemView.context.getString(R.string.contact_facebook_url_scheme))
          )
        )
      }
    }
    binding.iconLine.setOnClickListener {
      val lineIntent = Intent(
        Intent.ACTION_VIEW, Uri.parse(itemView.context.getString(R.string.contact_line_url))
      )
      if (lineIntent.isAppInstalled(itemView.context.packageManager)) {
        itemView.context.startActivity(lineIntent)
      } else {
        // Line's fallback goes to the store instead of a second URL, so there is no browser route
        // for this icon.
        Util.openAppInStore(itemView.context, itemView.context.getString(R.string.line_package))
      }
    }
    binding.iconTwitter.setOnClickListener {
      val twitterIntent = Intent(
        Intent.ACTION_VIEW, Uri.parse(itemView.context.getString(R.string.contact_twitter_url))
      )
      if (twitterIntent.isAppInstalled(itemView.context.packageManager)) {
        itemView.context.startActivity(twitterIntent)
      } else {
        itemView.context.startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse(itemView.context.getString(R.string.contact_twitter_url_scheme))
          )
        )
      }
    }
  }
}
