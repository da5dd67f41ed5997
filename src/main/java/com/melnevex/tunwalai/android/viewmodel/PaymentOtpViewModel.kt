/*
 * Keeps an image URL in a ViewModel so it survives screen recreation.
 */
package com.melnevex.tunwalai.android.viewmodel

import androidx.lifecycle.ViewModel

class PaymentOtpViewModel : ViewModel() {
    var imageUrl: String? = null
}
