/*
 * Shows a one-time survey question whose text, options and delay come from a Firebase Remote
 * Config JSON value, then reports the answers as a question_ans analytics event. showIfDue parses
 * the JSON into QuestionInfo, checks the install age and a per-question "showed" flag, and builds
 * an AlertDialog. The click listeners fill the shared selectedItems list, and the submit button
 * turns that list into a Bundle with the same defaults, country, user type and hour used by the
 * analytics helpers.
 */
package com.sec.free.vpn.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.sec.free.vpn.MyApplication
import com.sec.free.vpn.R
import com.sec.free.vpn.analytics.defalutAttribute
import com.sec.free.vpn.preference.VpnRemoteConfig
import com.sec.free.vpn.utils.DAY
import com.sec.free.vpn.utils.Logger

class QuestionDialog {
    /**
     * Everything lives in the companion, so selectedItems is shared by every dialog, and only
     * onSingleChoiceClick empties it.
     */
    companion object {
        // Answer values picked in the question dialog
        var selectedItems = ArrayList<String>()

        private fun createDialog(context: Context, info: QuestionInfo): Dialog {
            val items = info.items
            // Each item is "label~value"; the label is shown, the value is reported
            val keyValue = HashMap<String, String>()
            // Items without exactly one "~" are skipped, and a repeated label keeps the last
            // value.
            for (item in items) {
                val split = item.split("~")
                if (split.size != 2) {
                    continue
                }
                keyValue[split[0]] = split[1]
            }
            // Choices appear in HashMap key order, not in the order given in the config.
            var arrays = keyValue.keys.toTypedArray()
            // Because the dialog is not cancelable, back and outside taps do nothing, and the
            // submit button is the only way to close it.
            val builder = AlertDialog.Builder(context).setTitle(info.question).setCancelable(false).setPositiveButton(R.string.feedback_submit) { dialog, which -> onFeedbackSubmit(info, context, dialog, which) }
            // selection_type 1 gives checkboxes. Any other value gives radio buttons with nothing
            // preselected (-1).
            if (info.selection_type == 1) {
                builder.setMultiChoiceItems(arrays, null, DialogInterface.OnMultiChoiceClickListener { dialog, which, isChecked -> onMultiChoiceClick(arrays, keyValue, dialog, which, isChecked) })
            } else {
                builder.setSingleChoiceItems(arrays, -1, DialogInterface.OnClickListener { dialog, which ->
                    onSingleChoiceClick(arrays, keyValue, dialog, which)
                })
            }
            return builder.create()
        }

        private fun onFeedbackSubmit(info: QuestionInfo, context: Context, dialog: DialogInterface, which: Int) {
            val question = HashMap<String, String>()
            var mix = ""
            question["selection_type"] = "" + info.selection_type
            question["keyword"] = info.questionKey
            // Values are joined with a trailing "&", for example "a&b&". An empty selection is
            // sent as the string "null".
            var answer: String = if (selectedItems.size == 0) {
                "null"
            } else {
                var joined = ""
                for (str in selectedItems) {
                    joined += str + "&"
                    Logger.log("question_dialog", "selected : $str")
                }
                joined
            }
            question["answer"] = answer
            val params = Bundle()
            for (s in defalutAttribute.keys) {
                val value = defalutAttribute[s]
                params.putString(s, value)
                mix += "$value,"
            }
            // Question fields follow the defaults in mix, and the values put after this loop
            // replace any same-named question keys.
            for (s in question.keys) {
                val value = question[s]
                params.putString(s, value)
                mix += "$value,"
            }
            var country = VpnRemoteConfig.instance.userCountry
            if (TextUtils.isEmpty(country)) {
                country = "defalut"
            }
            params.putString("ip_country", country!!)
            val isvip = (MyApplication.application as MyApplication).appContainer.userManager.isVip()
            params.putString("users_type", if (isvip) "vip" else "common")
            params.putString("local_time", DateFormat.format("HH", System.currentTimeMillis()).toString())
            val mixString: String = mix + (if (isvip) "vip" else "common") + ',' +
                    DateFormat.format("HH", System.currentTimeMillis()) + ","
            params.putString("mix", mixString)
            Logger.log("question_ans", params.toString())
            var mFirebaseAnalytics: FirebaseAnalytics
            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.application!!)
                mFirebaseAnalytics.logEvent("question_ans", params)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            Toast.makeText(context, R.string.thank_answer, Toast.LENGTH_SHORT)
                    .show()
        }

        private fun onMultiChoiceClick(items: Array<String>, question: HashMap<String, String>, dialog: DialogInterface, which: Int, isChecked: Boolean) {
            Logger.log("question_dialog", "" + which)
            // Checking an item adds its value, and unchecking removes one copy of it.
            if (which < items.size && isChecked) {
                selectedItems.add(question[items[which]]!!)
            } else {
                selectedItems.remove(question[items[which]]!!)
            }
        }

        private fun onSingleChoiceClick(items: Array<String>, question: HashMap<String, String>, dialog: DialogInterface, which: Int) {
            if (which < items.size) {
                // A single choice keeps only one answer, because the list is emptied before the
                // new value is added.
                selectedItems.clear()
                selectedItems.add(question[items[which]]!!)
            }
            Logger.log("question_dialog", "" + which)
        }

        // Shows the remotely configured question once, after its delay in days has passed
        private fun showIfDue(context: Context) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val question = remoteConfig.getString("question")
            // An empty Remote Config value means no survey is shown.
            if (TextUtils.isEmpty(question)) {
                return
            }
            // Malformed JSON makes Gson throw, and nothing in this method catches it.
            val questionInfo = Gson().fromJson(question, QuestionInfo::class.java)
            val currentTimeMillis = System.currentTimeMillis()
            // dely_day counts units of DAY; for example, a dely_day of 3 requires more than three
            // DAY spans since first install.
            if (currentTimeMillis - VpnRemoteConfig.instance.firstInstallTime > questionInfo.dely_day * DAY) {
                val preferences = VpnRemoteConfig.instance
                val questionKey = questionInfo.questionKey
                // The flag is keyed by questionKey, so a new key in the config shows its question
                // again, while the same key shows only once.
                if (preferences.getString(questionKey, "no").contains("showed")) {
                    return
                }
                val dialog = createDialog(context, questionInfo) as AlertDialog
                dialog.show()
                // The flag is written right after showing, so leaving without submitting still
                // counts as shown.
                preferences.putString(questionInfo.questionKey, "showed")
                // getButton returns the button only after show(), so this call must follow it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false)
            }
        }

        fun show(activity: AppCompatActivity) {
            showIfDue(activity)
        }
    }
}
