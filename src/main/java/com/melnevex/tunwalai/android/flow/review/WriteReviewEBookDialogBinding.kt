/*
 * Exposes DialogWriteReviewEbookBinding::bind as a function from an inflated root View to its
 * binding.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.View
import com.melnevex.tunwalai.android.databinding.DialogWriteReviewEbookBinding

val WriteReviewEBookDialogBinding: (View) -> DialogWriteReviewEbookBinding = DialogWriteReviewEbookBinding::bind
