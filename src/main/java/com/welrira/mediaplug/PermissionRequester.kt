/*
 * Runs a permission request through a headless fragment added to the activity. request returns at
 * once when j.d is true for every permission. Otherwise it adapts the list to the platform level
 * and hands it to RequestFragment. Each resume of that fragment moves a step machine on: step 0
 * asks for the runtime permissions, step 1 opens the settings screen, and step 2 ends. At the end
 * the fragment removes itself and calls onGranted only when nothing is still missing.
 */
package com.welrira.mediaplug

import android.Manifest
import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import d.c.a.j

/**
 * Asks for the missing permissions: the system dialog for the runtime ones, then the all-files-access
 * settings screen for MANAGE_EXTERNAL_STORAGE, started with request code 1025 (the code the screens
 * watch for). onGranted runs once all are granted, at once when they already are.
 */
object PermissionRequester {
    private const val MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE

    @JvmStatic
    fun request(activity: Activity, onGranted: Runnable, vararg permissions: String) {
        if (permissions.all { j.d(activity, it) }) {
            onGranted.run()
            return
        }
        val fragment = RequestFragment()
        // Before Android 11 there is no all-files access: storage is the read permission.
        fragment.permissions = permissions.map {
            // For example, on API 29 the list [MANAGE, CAMERA] becomes [READ_EXTERNAL_STORAGE,
            // CAMERA].
            if (it == MANAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) Manifest.permission.READ_EXTERNAL_STORAGE else it
        }
        fragment.onGranted = onGranted
        // commitAllowingStateLoss lets this run even after the activity has saved its state. The
        // fragment's first onResume then starts the flow.
        activity.fragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
    }

    /** Headless fragment: takes the next step each time the activity comes back from a request. */
    @Suppress("DEPRECATION")
    class RequestFragment : Fragment() {
        var permissions: List<String> = emptyList()
        var onGranted: Runnable? = null
        /**
         * 0 before any request, 1 after the runtime dialog, 2 after the settings screen. It only
         * grows, so each kind of request is made at most once.
         */
        private var step = 0
        /**
         * Set by onPause so that onResume can tell a return from the dialog or the settings screen
         * apart from a plain resume.
         */
        private var away = false

        override fun onPause() {
            super.onPause()
            away = true
        }

        override fun onResume() {
            super.onResume()
            // Only the first resume (step 0) or a resume that follows a pause moves the flow on.
            if (step == 0 || away) {
                away = false
                next()
            }
        }

        private fun next() {
            // Re-checked on every step, so permissions granted in the dialog drop out before the
            // settings screen is considered.
            val missing = permissions.filter { !j.d(activity, it) }
            val runtime = missing.filter { it != MANAGE }
            if (step == 0 && runtime.isNotEmpty()) {
                step = 1
                activity.requestPermissions(runtime.toTypedArray(), 1)
            } else if (step < 2 && MANAGE in missing) {
                step = 2
                activity.startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName)),
                    1025
                )
            } else {
                // Reached after the settings screen, or earlier when nothing is left to ask. A
                // denial still removes the fragment but skips onGranted, and nothing else is
                // called.
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                if (missing.isEmpty()) onGranted?.run()
            }
        }
    }
}
