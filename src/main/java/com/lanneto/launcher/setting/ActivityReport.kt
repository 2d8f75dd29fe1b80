package com.lanneto.launcher.setting

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import unnamed.ComposeHelper
import androidx.activity.EdgeToEdge

class ActivityReport : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before the content is set; the screen shows one fixed line of
        // text.
        EdgeToEdge.enable(this)
        ComposeHelper.setComposeContent(this) {
            Text(text = "this is tab 4")
        }
    }
}
