/*
 * Wraps PickerMediaActivity as an activity-result contract. createIntent packs the parameter.
 * parseResult unpacks the returned list, and gives an empty list when there is no intent or the
 * extra is not an ArrayList.
 */
package com.welrira.mediaplug

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens PickerMediaActivity with the parameter under "PickerMediaOptions"; the result holds the list
 * it returns under the same name, with result code 1000 on success.
 */
class PickerMediaContract : ActivityResultContract<PickerMediaParameter, PickerMediaContract.Result>() {

    override fun createIntent(context: Context, input: PickerMediaParameter): Intent =
        Intent(context, PickerMediaActivity::class.java).putExtra("PickerMediaOptions", input)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?) = Result(
        resultCode,
        intent?.getSerializableExtra("PickerMediaOptions") as? ArrayList<PickerMedia> ?: ArrayList()
    )

    class Result(val resultCode: Int, val mediaList: ArrayList<PickerMedia>) {
        // Only 1000 counts as success, so a cancel or any other code is a failure even when a list
        // came back.
        fun isSuccess() = resultCode == 1000
    }
}
