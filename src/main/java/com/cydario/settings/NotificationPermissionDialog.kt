package com.cydario.settings

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.cydario.R

/**
 * Asks whether to allow notifications; Allow brings up the system's permission prompt. Shown only
 * from API 33, where POST_NOTIFICATIONS is a runtime permission.
 */
class NotificationPermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.allow) { _, _ ->
                requireActivity().requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
