package com.cydario.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

/** The app's AppCompatCheckedTextView as its layouts and view bindings name it. */
open class RoboCheckedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckedTextView(context, attrs)
