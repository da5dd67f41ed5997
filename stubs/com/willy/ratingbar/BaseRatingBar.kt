// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, not served): inflatable
// rating bars that hold and show a Float rating; they are the platform RatingBar.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

open class BaseRatingBar(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs)

class ScaleRatingBar(context: Context, attrs: AttributeSet?) : BaseRatingBar(context, attrs)
