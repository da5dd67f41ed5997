// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an inflatable ImageView;
// this app only uses ImageView members on it, so no zoom gestures are provided.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
