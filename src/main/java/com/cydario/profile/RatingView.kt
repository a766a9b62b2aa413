/*
 * A card widget that inflates its child views into itself, styles itself as a vertically stacked,
 * centered surface, and sets its title and icon from XML attributes when constructed. Afterwards,
 * callers change the icon, rating and title through setters that write straight into the bound
 * child views.
 */
package com.cydario.profile

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cydario.R
import com.cydario.databinding.RatingViewBinding
import styles.RatingViewAttrs

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init so the binding exists before init calls the setters; passing this as
     * parent attaches the inflated views here.
     */
    private val binding = RatingViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        val padding = context.resources.getDimensionPixelSize(R.dimen.spaceSmall)
        val mini = context.resources.getDimensionPixelSize(R.dimen.spaceMini)
        // The bottom edge gets spaceSmall, the other three edges spaceMini.
        setPadding(mini, mini, mini, padding)
        background = ContextCompat.getDrawable(context, R.drawable.surface_background)
        backgroundTintList = ResourcesCompat.getColorStateList(context.resources, R.color.surface, context.theme)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // Index 1 holds the title, index 0 the icon.
        val attributes = context.obtainStyledAttributes(attrs, RatingViewAttrs.attrs)
        setTitle(attributes.getString(1))
        setIcon(attributes.getDrawable(0))
        // Runs only after both values are read, because the typed array must not be used once
        // recycled.
        attributes.recycle()
    }

    fun setIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }

    fun setRating(rating: Int) {
        // Shown as a plain decimal string, so 42 displays as "42".
        binding.rating.text = rating.toString()
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }
}
