package unnamed

import android.content.ComponentName
import android.content.Intent
import java.io.File

/**
 * The shortcut views of a widget: a tap starts the app whose class (or package) the view's bg
 * names; icons of the style are kept only when their file is in the style's folder.
 */
class PackageQueryHost(val host: WidgetHost) {

    fun launchShortcutApp(bgName: String) {
        val context = host.hostContext
        val pm = context.packageManager
        val intent = pm.getLaunchIntentForPackage(bgName) ?: run {
            val pkg = bgName.substringBeforeLast('.', "")
            if (pkg.isEmpty()) null else Intent(Intent.ACTION_MAIN).setComponent(ComponentName(pkg, bgName))
        } ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun resolveShortcutIcons(resFile: File, jsonIcons: List<String>): List<String> =
        jsonIcons.filter { File(resFile, it).exists() }
}
