/*
 * Hosts the upgrade screen. On first creation it picks the parent or kid upgrade fragment based on
 * the app data, and it passes matching activity results back to the parent fragment.
 */
package com.cydario.ui.fragments.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cydario.R
import com.cydario.ui.activities.FragmentParentFaceActivity
import com.cydario.utils.addFragment

class UpgradeActivity : FragmentParentFaceActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lower 16 bits hold the request code the fragment started with
        if (requestCode and 0xffff == 7999) {
            // Only a fragment tagged UpgradeParentFragment receives the result, so kid users never
            // get it. This tag must match the one set in onCreate.
            supportFragmentManager.findFragmentByTag("UpgradeParentFragment")
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade)

        // Adding the fragment only on first creation avoids a duplicate after a restore, because
        // the fragment manager re-creates the existing fragment itself.
        if (savedInstanceState == null) {
            val (fragment, tag) = if (getAppData().isParentUser) {
                UpgradeParentFragment() to "UpgradeParentFragment"
            } else {
                UpgradeKidFragment() to "UpgradeKidFragment"
            }
            addFragment(supportFragmentManager, R.id.fragment_container, fragment, tag)
        }
    }

    companion object {
        fun getStartIntent(context: Context) = Intent(context, UpgradeActivity::class.java)
    }
}
