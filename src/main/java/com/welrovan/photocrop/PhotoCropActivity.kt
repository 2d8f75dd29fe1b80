/*
 * Shows a crop screen for the first image URI in the launching intent, using a mask bitmap decoded
 * from a file path extra. If either input is missing, the activity closes at once.
 */
package com.welrovan.photocrop

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import unnamed.CropContent

class PhotoCropActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val selectUris = intent.getParcelableArrayListExtra<Uri>("is_select_images_uri")
        val srcUri = selectUris?.firstOrNull()
        val maskPath = intent.getStringExtra("mask_file")
        val maskBitmap = maskPath?.let {
            // A decoding exception becomes null, so an unreadable mask file also ends the
            // activity.
            runCatching { BitmapFactory.decodeFile(it) }.getOrNull()
        }

        if (srcUri == null || maskBitmap == null) {
            finish()
            return
        }

        setContent {
            CropContent(srcUri, maskBitmap, this)
        }
    }
}
