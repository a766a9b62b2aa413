package com.cydario.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The app's ProgressBar as its layouts and view bindings name it. */
open class MyProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
