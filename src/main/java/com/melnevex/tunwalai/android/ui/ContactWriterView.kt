/*
 * Shows up to five contact icons from an inflated layout binding and wires each one to open its
 * link through Util or Utils. setContactInfo decides, icon by icon, whether the icon is visible
 * and what a tap does. setShouldTint only recolors the icons. The two setters are independent and
 * may be called in any order or more than once, and each call overwrites the earlier state of the
 * icons it touches.
 */
package com.melnevex.tunwalai.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.ContactInfo
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutContactWriterBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.utils.Util
import utils.Utils

class ContactWriterView : LinearLayout {
    private val inflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflated with attachToRoot true, so the layout's views are added as children of this
     * LinearLayout while the object is being constructed, before any setter can run.
     */
    private val binding = LayoutContactWriterBinding.inflate(context.getInflater(), this, true)

    /**
     * JvmOverloads emits the one-, two- and three-argument constructors, so the view can be
     * created from code or inflated from XML.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Applies one color filter to all five icons, gray when true and white when false; the filter
     * replaces any earlier one, so the last call decides the color.
     */
    fun setShouldTint(shouldTint: Boolean) {
        if (shouldTint) {
            binding.contactFacebook.setColorFilter(ContextCompat.getColor(context, R.color.colorGray53))
            binding.contactLine.setColorFilter(ContextCompat.getColor(context, R.color.colorGray53))
            binding.contactTwitter.setColorFilter(ContextCompat.getColor(context, R.color.colorGray53))
            binding.contactInstagram.setColorFilter(ContextCompat.getColor(context, R.color.colorGray53))
            binding.contactEmail.setColorFilter(ContextCompat.getColor(context, R.color.colorGray53))
        } else {
            binding.contactFacebook.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
            binding.contactLine.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
            binding.contactTwitter.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
            binding.contactInstagram.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
            binding.contactEmail.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite))
        }
    }

    /**
     * An icon is shown and given a click handler only when its field is neither null nor empty;
     * otherwise it is set to GONE and takes no space. For example, a linkLine of "" hides that
     * icon even if an earlier call showed it. Each handler keeps the contactInfo passed in this
     * call and reads its field at tap time.
     */
    fun setContactInfo(contactInfo: ContactInfo) {
        if (!contactInfo.linkFacebook.isNullOrEmpty()) {
            binding.contactFacebook.visibility = VISIBLE
            binding.contactFacebook.setOnClickListener {
                Util.openFacebookProfile(context, contactInfo.linkFacebook)
            }
        } else {
            binding.contactFacebook.visibility = GONE
        }

        if (!contactInfo.linkLine.isNullOrEmpty()) {
            binding.contactLine.visibility = VISIBLE
            binding.contactLine.setOnClickListener {
                Util.openLineToAddFriend(context, contactInfo.linkLine)
            }
        } else {
            binding.contactLine.visibility = GONE
        }

        if (!contactInfo.linkTwitter.isNullOrEmpty()) {
            binding.contactTwitter.visibility = VISIBLE
            binding.contactTwitter.setOnClickListener {
                Util.openTwitterProfile(context, contactInfo.linkTwitter)
            }
        } else {
            binding.contactTwitter.visibility = GONE
        }

        if (!contactInfo.linkInstagram.isNullOrEmpty()) {
            binding.contactInstagram.visibility = VISIBLE
            binding.contactInstagram.setOnClickListener {
                Util.openInstagramProfile(context, contactInfo.linkInstagram)
            }
        } else {
            binding.contactInstagram.visibility = GONE
        }

        if (!contactInfo.email.isNullOrEmpty()) {
            binding.contactEmail.visibility = VISIBLE
            binding.contactEmail.setOnClickListener {
                Utils.sendMail(context, contactInfo.email)
            }
        } else {
            binding.contactEmail.visibility = GONE
        }
    }
}
