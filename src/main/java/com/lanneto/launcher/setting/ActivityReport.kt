/*
 * A Compose activity that draws edge to edge and shows one fixed line of text.
 */
package com.lanneto.launcher.setting

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.activity.enableEdgeToEdge

class ActivityReport : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the content lays out behind the system bars.
        enableEdgeToEdge()
        setContent {
            Text(text = "this is tab 4")
        }
    }
}
