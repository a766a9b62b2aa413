/*
 * Adapts the host's tab list to ViewPager2: the page count is the list size, and each page comes
 * from its tab's factory.
 */
package com.cydario.video.presentation.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class VideoTabsPagerAdapter(
    fragment: Fragment,
    private val tabs: List<TabData>,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int) = tabs[position].fragment()

    override fun getItemCount(): Int = tabs.size
}
