/*
 * Shows a preference screen built from the R.xml.a resource; hosts create it through newInstance
 * and can tag it with TAG.
 */
package com.cydario.featureflags

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.cydario.R
import kotlin.jvm.JvmStatic

class FeatureFlagsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A null rootKey shows the resource's top screen.
        setPreferencesFromResource(R.xml.a, rootKey)
    }

    companion object {

        const val TAG = "FeatureFlagsFragment"

        @JvmStatic
        fun newInstance() = FeatureFlagsFragment()
    }
}
