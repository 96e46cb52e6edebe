/*
 * Shows a dialog titled with a fixed "VPN not supported" string and a message chosen by the
 * caller. Callers go through show, which puts the message resource id into the fragment arguments;
 * onCreateDialog reads it back when the dialog is built.
 */
package com.sec.free.vpn.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.sec.free.vpn.R

/**
 * Non-cancelable AlertDialog telling the user that a VPN connection is not supported.
 */
class VpnNotSupportedDialog : AppCompatDialogFragment() {
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The !! throws if the fragment was created without arguments, for example when it was not
		// made through show.
		val arguments = this.arguments!!
		val messageId = arguments.getInt(ERROR_MESSAGE_ID)
		return AlertDialog.Builder(requireActivity())
			.setTitle(R.string.vpn_not_supported_title)
			.setMessage(messageId)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok) { _, _ -> }
			.create()
	}

	override fun onCancel(dialog: DialogInterface) {
		// nothing to do when the dialog is cancelled
	}

	companion object {
		/**
		 * Key shared by show, which writes the message id, and onCreateDialog, which reads it.
		 */
		private val ERROR_MESSAGE_ID = "org.strongswan.android.VpnNotSupportedError.MessageId"
		private val DIALOG_TAG = "Dialog"

		fun show(activity: FragmentActivity, messageId: Int) {
			// A finishing activity cannot host a new dialog, so nothing is shown.
			if (activity.isFinishing) return
			// Any exception from building or showing the dialog is swallowed, so the dialog just
			// does not appear.
			try {
				val arguments = Bundle()
				arguments.putInt(ERROR_MESSAGE_ID, messageId)
				val dialog = VpnNotSupportedDialog()
				dialog.arguments = arguments
				dialog.show(activity.supportFragmentManager, DIALOG_TAG)
			} catch (ignore: Exception) {

			}
		}
	}
}
