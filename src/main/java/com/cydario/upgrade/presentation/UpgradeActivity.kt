/*
 * Hosts UpgradeFragment in an edge-to-edge activity and hands it the UpgradeEventData parcelable
 * from the launching intent under the same "event_data" key.
 */
package com.cydario.upgrade.presentation

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.IntentCompat
import com.cydario.upgrade.databinding.ActivityUpgradeBinding
import com.cydario.utils.applyFragmentBundle
import com.cydario.utils.lazyNone
import com.cydario.utils.upgrade.UpgradeEventData
import com.cydario.utils_ui.setSystemBarsDarkIcons
import com.cydario.utils_ui.setTransparentNavigationBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpgradeActivity : Hilt_UpgradeActivity() {

    private val binding by lazyNone { ActivityUpgradeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window styling runs before super.onCreate, so edge-to-edge and bar appearance are set
        // before the content view is attached.
        enableEdgeToEdge()
        window.setSystemBarsDarkIcons()
        window.setTransparentNavigationBar()

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only add the fragment once; on recreation the fragment manager already holds it.
        if (supportFragmentManager.findFragmentByTag("UpgradeFragment") == null) {
            // The !! makes the activity throw if it is started without an event_data extra of type
            // UpgradeEventData, so callers must always supply it.
            val eventData = IntentCompat.getParcelableExtra(intent, "event_data", UpgradeEventData::class.java)!!
            supportFragmentManager
                .beginTransaction()
                .add(
                    binding.fragmentContainer.id,
                    UpgradeFragment().apply {
                        // The fragment receives the data through its arguments bundle rather than
                        // through a constructor.
                        applyFragmentBundle { putParcelable("event_data", eventData) }
                    },
                    "UpgradeFragment",
                )
                .commit()
        }
    }
}
