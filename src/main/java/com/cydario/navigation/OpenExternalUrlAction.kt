/*
 * Opens a URL in a system chooser titled from a string resource. It runs as a function on
 * whichever activity is on top, and logs the URL and that activity first.
 */
package com.cydario.navigation

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.cydario.logging.Log2

class OpenExternalUrlAction(
    val url: String,
    @StringRes val titleResId: Int,
) : (FragmentActivity) -> Unit {
    override fun invoke(topActivity: FragmentActivity) {
        Log2.debug(TAG, "openExternalUrl($url) topActivity-$topActivity")
        // The chooser lets the user pick an app instead of going straight to a default handler.
        val shareIntent = Intent.createChooser(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            topActivity.getString(titleResId),
        )
        topActivity.startActivity(shareIntent)
    }

    companion object {
        private const val TAG = "Router"
    }
}
