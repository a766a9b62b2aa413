/*
 * Pairs a tab's child-fragment tag with a factory creating that fragment.
 */
package com.cydario.navigation

import androidx.fragment.app.Fragment

data class NavFragment(
    val tag: String,
    val initializer: () -> Fragment
)
