/*
 * Caches a grid cell's image and label views, filled in by the adapter.
 */
package com.cydario.mvvm.videos.guest

import android.widget.ImageView
import android.widget.TextView

class VideoItemViewHolder {
    var imageView: ImageView? = null
    var textView: TextView? = null
}
