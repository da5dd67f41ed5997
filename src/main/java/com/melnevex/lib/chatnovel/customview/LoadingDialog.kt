/*
 * Shows a title-less, transparent-backed modal with a waiting message. The message is the given
 * name, or the library's loading string when the name is null or blank.
 */
package com.melnevex.lib.chatnovel.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Window
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.LayoutLoadingDialogBinding

class LoadingDialog(context: Context, private var name: String?) : Dialog(context)
{
    private val handler = Handler()

    private val binding: LayoutLoadingDialogBinding by lazy {
        LayoutLoadingDialogBinding.inflate(layoutInflater)
    }

    /**
     * Passes an empty name, which onCreate replaces with the default loading text.
     */
    constructor(context: Context) : this(context, "")

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Android requires window features to be requested before setContentView adds content.
        this.window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(binding.root)

        if (name.isNullOrBlank())
            binding.txtWaiting.text = context.getString(R.string.loading)
        else
            binding.txtWaiting.text = name

        this.window?.setBackgroundDrawableResource(R.color.colorTransparent)
    }
}
