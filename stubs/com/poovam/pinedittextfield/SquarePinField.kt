// Stand-in for pin-edittext-field (com.poovam:pin-edittext-field, not served): an inflatable
// EditText; this app only uses EditText members on it.
package com.poovam.pinedittextfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SquarePinField(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
