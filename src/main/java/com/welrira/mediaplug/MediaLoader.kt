/*
 * Loads every image, video or audio entry of the shared media store, newest first, as path and
 * display-name pairs. Each public method only picks the collection URI. query does the work on a
 * daemon thread and hands the finished list back through a main-looper handler, so callers may
 * touch views in the callback. A query that returns no cursor still delivers an empty list.
 */
package com.welrira.mediaplug

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlin.concurrent.thread

/** MediaStore queries run off the main thread; the callback gets the list on the main thread. */
object MediaLoader {

    fun queryImages(context: Context, callback: (List<PickerMedia>) -> Unit) =
        query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback)

    fun queryVideos(context: Context, callback: (List<PickerMedia>) -> Unit) =
        query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback)

    fun queryAudios(context: Context, callback: (List<PickerMedia>) -> Unit) =
        query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback)

    @Suppress("DEPRECATION")
    private fun query(context: Context, uri: Uri, callback: (List<PickerMedia>) -> Unit) {
        // Only the resolver and the handler are captured by the background thread, never the
        // context passed in.
        val resolver = context.applicationContext.contentResolver
        val mainHandler = Handler(Looper.getMainLooper())
        thread(isDaemon = true) {
            val list = ArrayList<PickerMedia>()
            resolver.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME),
                null,
                null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is DATA and column 1 DISPLAY_NAME, following the projection order.
                    // A missing name becomes an empty string.
                    list.add(PickerMedia(cursor.getString(0), cursor.getString(1) ?: ""))
                }
            }
            // Posted only after the cursor is closed, so the callback always gets the complete
            // list.
            mainHandler.post { callback(list) }
        }
    }
}
