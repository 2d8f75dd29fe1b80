/*
 * Edits an icon pack across three tabbed pages (Logo, Background, Global) and saves it to disk.
 * Shared state lives in StateFlows on the activity, each paired with a read-only view. onCreate
 * starts five jobs in the lifecycle scope and a config load in a separate IO scope, then wires
 * buttons, tabs, pager and the preview's pinch gesture to listener objects that hold a reference
 * back to the activity. saveConfig writes the JSON config and a preview image, then fills an
 * output directory with decorations, the texture, and either a copied pack directory or a default
 * appfilter plus mapped icons. onDestroy cancels the IO scope and unregisters the receiver.
 */
package com.galnerel.edit.studio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.fragment.BackgroundFragment
import com.galnerel.edit.studio.fragment.BaseFragment
import com.galnerel.edit.studio.fragment.GlobalFragment
import com.galnerel.edit.studio.fragment.LogoFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import unnamed.BaseRenderer
import unnamed.ClickThrottle
import unnamed.ConfigLoadBlock
import unnamed.CopyErrorCallback
import unnamed.DebugFlags
import unnamed.EditorClickListener
import unnamed.EditorPagerAdapter
import unnamed.IconEditorBinding
import unnamed.IconPackClickListener
import unnamed.IconStudioState
import unnamed.LazyStateInit
import unnamed.LoadIconsBlock
import unnamed.NameConfirmListener
import unnamed.PageChangeHandler
import unnamed.PermissionConfirmListener
import unnamed.PreviewScaleListener
import unnamed.RefreshPreviewBlock
import unnamed.ScopedJobBlock
import unnamed.SaveFinishedTask
import unnamed.SyncLazy
import unnamed.SystemBarsCallback
import unnamed.TabSelectedHandler
import unnamed.ToolItem
import unnamed.TouchListener
import unnamed.ValueHolder

class MainActivity : AppCompatActivity() {
    lateinit var binding: IconEditorBinding
    @JvmField
    var iconConfig: IconConfig? = null

    @JvmField
    var tabIndex = DEFAULT_TAB

    @JvmField
    var saving = false

    /**
     * Stays null unless requestStorageAccess runs with registerLauncher set.
     */
    var permissionLauncher: ActivityResultLauncher<Uri?>? = null

    lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * Not tied to the lifecycle, so onDestroy has to cancel it explicitly.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    @JvmField
    val uiStateFlow = MutableStateFlow<List<Any?>>(emptyList())

    @JvmField
    val uiState = uiStateFlow.asStateFlow()

    @JvmField
    val configFlow = MutableStateFlow<IconConfig?>(null)

    @JvmField
    val config = configFlow.asStateFlow()

    @JvmField
    val previewFlow = MutableStateFlow<Any?>(null)

    private val logoTabName = "Logo"

    private val backgroundTabName = "Background"

    private val globalTabName = "Global"

    @JvmField
    val iconPacksFlow = MutableStateFlow<ArrayList<Any?>>(arrayListOf())

    @JvmField
    val iconPacks = iconPacksFlow.asStateFlow()

    @JvmField
    val selectedIconFlow = MutableStateFlow<Any?>(null)

    @JvmField
    val selectedIcon = selectedIconFlow.asStateFlow()

    /**
     * Built on first access. saveConfig reads the icon map from its current value.
     */
    val mapState: MutableStateFlow<IconStudioState> by SyncLazy { MutableStateFlow(IconStudioState(this)) }

    val derivedState: StateFlow<Any?> by SyncLazy(LazyStateInit(8, this))

    /**
     * Holds the three editor pages in tab order: logo, background, global. onCreate indexes it by
     * position.
     */
    val fragments: MutableStateFlow<List<BaseFragment>> = MutableStateFlow(emptyList())

    @JvmField
    var configName: String = ""

    /**
     * Its lastTime timestamp lets refreshPreview drop calls that arrive within 100 ms of the last
     * accepted one.
     */
    val throttle = ClickThrottle()

    companion object {
        const val DEFAULT_TAB = 0

        // 保存配置、预览图以及图标资源到输出目录
        @JvmStatic
        fun saveConfig(activity: MainActivity, context: Context, dir: File, title: String, oldDir: File?) {
            // configs.json and preview.png go into dir, while decorations, the texture and icons
            // go into the output path derived from the title, which can be a different directory.
            val configFile = File(dir, "configs.json")
            var config = activity.iconConfig
            // Example: with iconConfig null and config.value set, the flow's config is the one
            // renamed and serialized.
            if (config == null) {
                config = activity.config.value
            }
            activity.configFlow.value?.title = title
            config?.title = title
            configFile.writeText(Gson().toJson(config))
            val previewFile = File(dir, "preview.png")
            // PNG is lossless, so the quality argument of 100 does not change the output.
            val bitmap = activity.binding.previewImage.drawable.toBitmap()
            FileOutputStream(previewFile).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            config!!
            val state = activity.mapState.value
            val packPath = BaseRenderer.packDirPath(context, config.iconPack)
            val outputPath = BaseRenderer.outputDirPath(context, config.title)
            val outputDir = File(outputPath)
            val packDir = File(packPath)
            outputDir.mkdirs()
            // Each decoration is read from icon_studio/decoration under app-specific external
            // storage and re-encoded as PNG under the same name. Files that are missing or fail to
            // decode are skipped.
            for (decoration in config.global.decorations) {
                val name = decoration.name
                val externalFilesDir = context.getExternalFilesDir(null)
                val decorationFile = File("${externalFilesDir?.absolutePath}/icon_studio/decoration/$name")
                val decorationBitmap = if (decorationFile.exists()) {
                    BitmapFactory.decodeFile(decorationFile.absolutePath)
                } else {
                    null
                }
                if (decorationBitmap != null) {
                    FileOutputStream(File(outputDir, decoration.name)).use {
                        decorationBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                }
            }
            // The texture is copied the same way, keyed by its type, and only when texturing is
            // enabled.
            if (config.global.texture.enabled) {
                val type = config.global.texture.type
                var textureBitmap: Bitmap? = null
                val externalFilesDir = context.getExternalFilesDir(null)
                val textureFile = File("${externalFilesDir?.absolutePath}/icon_studio/texture/$type")
                if (textureFile.exists()) {
                    textureBitmap = BitmapFactory.decodeFile(textureFile.absolutePath)
                }
                if (textureBitmap != null) {
                    FileOutputStream(File(outputDir, config.global.texture.type)).use {
                        textureBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                }
            }
            if (packDir.exists()) {
                if (!outputDir.exists()) {
                    outputDir.mkdirs()
                }
                // With overwrite set to true, files already in the output directory are replaced
                // by the pack's versions.
                packDir.copyRecursively(outputDir, true)
            } else {
                // 没有图标包目录时，写入默认 appfilter 和已映射的图标
                val appFilter = File(outputDir, "appfilter.xml")
                // A failure here is only printed, so the icons below are still written even
                // without an appfilter.
                try {
                    context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack).use { input ->
                        FileOutputStream(appFilter).use { output -> input.copyTo(output) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                for (list in state.iconMap().values) {
                    for (iconName in list) {
                        // getIdentifier returns 0 for a name with no drawable, so such names are
                        // skipped instead of being decoded.
                        val identifier = context.resources.getIdentifier(iconName, "drawable", context.packageName)
                        if (identifier > 0) {
                            val icon = BitmapFactory.decodeResource(context.resources, identifier)
                            FileOutputStream(File(outputDir, "$iconName.png")).use {
                                icon.compress(Bitmap.CompressFormat.PNG, 100, it)
                            }
                        }
                    }
                }
            }
            if (oldDir != null) {
                // Moves the old config folder into dir without overwriting files just written,
                // passing copy errors to the callback, then deletes the old folder.
                oldDir.copyRecursively(dir, false, CopyErrorCallback(8))
                oldDir.deleteRecursively()
            }
            activity.configName = title
            activity.iconConfig?.title = title
            // Clears the flag checked by loadIcons before the UI is told that the save has
            // finished.
            activity.saving = false
            activity.runOnUiThread(SaveFinishedTask(1, context, title))
        }
    }

    // 加载图标
    fun loadIcons(force: Boolean) {
        // While saving is set, the name dialog is shown instead and no load starts.
        if (saving) {
            showNameDialog("需要先新建新的IconPack 才能使用自定义图标功能")
            return
        }
        // The panels are switched before the load begins, so the options layout is visible while
        // icons load on the IO dispatcher.
        binding.contentPanel.visibility = View.GONE
        binding.optionsLayout.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO, block = LoadIconsBlock(this, force, null, 0))
    }

    /**
     * Returns early when a persisted URI grant containing icon_studio already gives read access.
     * Otherwise it can register the folder-picker launcher and show a dialog asking for access.
     */
    fun requestStorageAccess(showDialog: Boolean = true, registerLauncher: Boolean = false) {
        val uri = Uri.parse("file://${
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).absolutePath
        }/icon_studio")
        val persistedUriPermissions = contentResolver.persistedUriPermissions
        for (uriPermission in persistedUriPermissions) {
            Objects.toString(uriPermission.uri)
            Objects.toString(uri)
            // Example: a persisted tree URI ending in icon_studio with read permission returns at
            // once, so no launcher is registered and no dialog appears.
            if (uriPermission.uri.toString().contains("icon_studio") && uriPermission.isReadPermission) {
                return
            }
        }
        val contract = ActivityResultContracts.OpenDocumentTree()
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // only the calls from onCreate pass true.
        if (registerLauncher) {
            permissionLauncher = registerForActivityResult(contract) { uri: Uri? ->
                uri?.let {
                    // Keep read and write access to the chosen directory across restarts
                    val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    contentResolver.takePersistableUriPermission(it, flags)
                    val sp = getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    sp.edit().putString("icon_studio_dir_uri", uri.toString()).apply()
                }
            }
        }
        if (!showDialog) {
            return
        }
        // The dialog's corners are then set to 24 dp truncated to whole pixels, for example 66 px
        // at density 2.75.
        val alertDialogBuilder = AlertDialogBuilder(this, 0)
        alertDialogBuilder.setTitle("获取文件权限")
        alertDialogBuilder.setMessage("请授予${
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).absolutePath
        }/icon_studio读写权限，如果没有文件，先创建icon_studio文件夹")
        (alertDialogBuilder.background as MaterialShapeDrawable).setCornerSize(AbsoluteCornerSize((24.0f * Resources.getSystem().displayMetrics.density).toInt().toFloat()))
        alertDialogBuilder.setPositiveButton("确定", PermissionConfirmListener(2, this))
        alertDialogBuilder.show()
    }

    fun showNameDialog(msg: String) {
        // Config folders live under icon_studio/configs in app-specific external storage. The
        // folder is created if missing.
        val saveDir = "${getExternalFilesDir(null)?.absolutePath}/icon_studio/configs"
        val ref = ValueHolder(0)
        ref.value = configName
        // Only the default name gets a unique suffix. Example: if IconPack and IconPack 1 exist,
        // the loop tries IconPack 1 and then IconPack 2, and proposes IconPack 2.
        if (configName == "IconPack") {
            // 为默认名称找一个未被占用的目录名
            val baseName = ref.value as String
            val dir = File(saveDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            var index = 0
            var name = baseName
            while (true) {
                if (index < 100) {
                    if (File(dir, name).exists()) {
                        index++
                        name = "$baseName $index"
                        continue
                    }
                } else {
                    // Once index reaches 100, the current time in milliseconds is appended
                    // directly to the base name instead.
                    name = baseName + System.currentTimeMillis()
                }
                ref.value = name
                break
            }
        }
        val editText = EditText(this)
        editText.setText(ref.value as CharSequence?)
        // These padding values are in pixels, not dp.
        editText.setPadding(72, 32, 72, 32)
        val alertDialog = AlertDialogBuilder(this, R.style.Lib_M3_Dark_Dialog).setTitle(msg).setView(editText)
        // The holder carries the proposed name into the confirm listener, together with the edit
        // text and the save path.
        alertDialog.setPositiveButton("确定", NameConfirmListener(
            ref,  editText,  this,  saveDir,  this
        ))
        alertDialog.setNegativeButton("取消", null)
        alertDialog.create().show()
    }

    fun refreshPreview() {
        // Without a preview value there is nothing to refresh.
        previewFlow.value ?: return
        // Calls within 100 ms of the last accepted one are dropped, not deferred. Example: after a
        // call accepted at 1000, a call at 1100 is dropped and one at 1101 runs.
        if (System.currentTimeMillis() - throttle.lastTime <= 100) {
            return
        }
        throttle.lastTime = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO, block = RefreshPreviewBlock(this, null, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!, SystemBarsCallback(12))

        val intent: Intent? = getIntent()
        // A missing intent or extra falls back to an empty name.
        configName = intent?.getStringExtra("config") ?: ""
        lifecycleScope.launch {
            // Launches five child jobs indexed 0 to 4. As children of lifecycleScope, they are
            // cancelled along with the activity.
            for (job in 0..4) {
                launch(block = ScopedJobBlock(this@MainActivity, null, job) as suspend CoroutineScope.() -> Unit)
            }
        }
        // Runs on the separate IO scope, so it is cancelled in onDestroy and not by the lifecycle.
        scope.launch(block = ConfigLoadBlock(this, null, 7))
        val logoFragment: BaseFragment = LogoFragment()
        // Each page receives whatever configFlow holds at this moment. The flow starts as null.
        logoFragment.iconConfig = configFlow.value
        val backgroundFragment: BaseFragment = BackgroundFragment()
        backgroundFragment.iconConfig = configFlow.value
        val globalFragment: BaseFragment = GlobalFragment()
        globalFragment.iconConfig = configFlow.value
        fragments.value = listOf(logoFragment, backgroundFragment, globalFragment)
        // Menu lists are assigned by list position, so this order must match the fragment list and
        // the tab order.
        fragments.value[0].setMenuItems(arrayListOf(ToolItem(
            "Logo", R.drawable.ic_launcher_foreground),
            ToolItem("Color", R.drawable.ic_fill_light),
            ToolItem("Stroke", R.drawable.ic_storke),ToolItem("InnerShadow", R.drawable.icon_in_shadow_ic),ToolItem("Shadow", R.drawable.icon_out_shadow_ic),
            ToolItem("LongShadow", R.drawable.icon_long_shadow_ic),ToolItem("Blur", R.drawable.ic_logo_blur),ToolItem("第三方前景图", R.drawable.icon_long_shadow_ic)))
        fragments.value[1].setMenuItems(arrayListOf(ToolItem("Shape", R.drawable.lib_ic_adaptive_shape_square_round),ToolItem("Color", R.drawable.ic_fill_light),  ToolItem("Stroke", R.drawable.ic_storke),ToolItem("InnerShadow", R.drawable.icon_in_shadow_ic),ToolItem("Shadow", R.drawable.icon_out_shadow_ic)))
        fragments.value[2].setMenuItems(arrayListOf(
            ToolItem("Glossy", R.drawable.lib_ic_adaptive_shape_square_round), ToolItem("Texture", R.drawable.lib_ic_adaptive_shape_square_round),ToolItem("Decoration", R.drawable.lib_ic_adaptive_shape_square_round)
        ))
        binding.tabLayout.apply {
            addTab(newTab().setText(logoTabName).setTag(logoTabName))
            addTab(newTab().setText(backgroundTabName).setTag(backgroundTabName))
            addTab(newTab().setText(globalTabName).setTag(globalTabName))
            // Tabs are added in the same order as the fragments, so a tab position maps to the
            // matching page.
            addOnTabSelectedListener(TabSelectedHandler(this@MainActivity))
        }
        binding.viewPager.adapter = EditorPagerAdapter(this, supportFragmentManager)
        binding.viewPager.addOnPageChangeListener(PageChangeHandler(this))
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "UPDATE_ICONS") {
                    refreshPreview()
                }
            }
        }
        // The receiver is not exported, so only broadcasts from this app reach it. Each
        // UPDATE_ICONS broadcast triggers a throttled preview refresh.
        ContextCompat.registerReceiver(this, broadcastReceiver, IntentFilter("UPDATE_ICONS"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The two listener classes are reused across buttons, with a different integer for each
        // button.
        binding.changeIconButton.setOnClickListener(
            EditorClickListener(this@MainActivity, 1)
        )
        binding.previewButton.setOnClickListener(
            IconPackClickListener(this@MainActivity, 1)
        )
        val gestureDetector: ScaleGestureDetector = ScaleGestureDetector(this, PreviewScaleListener(this@MainActivity))
        // Touches on the preview container go to a listener that also holds the pinch detector.
        binding.previewContainer.setOnTouchListener(TouchListener(0, gestureDetector))
        binding.minusButton.setOnClickListener(
            EditorClickListener(this@MainActivity, 0)
        )
        binding.addButton.setOnClickListener(
            IconPackClickListener(this@MainActivity, 0)
        )
        if (DebugFlags.storageCheckEnabled) {
            if (DebugFlags.useMediaImages) {
                // A result other than 0 (PERMISSION_GRANTED) means the permission is missing. In
                // that case the launcher is registered and the runtime request uses code 100,
                // which onRequestPermissionsResult checks.
                if (checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0) {
                    requestStorageAccess(true, true)
                    requestPermissions(arrayOf("android.permission.READ_MEDIA_IMAGES"), 100)
                } else {
                    requestStorageAccess(registerLauncher = true)
                }
            } else {
                if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    // In this branch the access dialog is held back until the permission result
                    // arrives.
                    requestStorageAccess(false, true)
                    requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 100)
                } else {
                    requestStorageAccess(registerLauncher = true)
                }
            }
        }
        binding.resetButton.setOnClickListener(
            EditorClickListener(this@MainActivity, 2)
        )
        binding.okButton.setOnClickListener(
            IconPackClickListener(this@MainActivity, 2)
        )
        binding.saveButton.setOnClickListener(
            EditorClickListener(this@MainActivity, 3)
        )
        binding.applyButton.setOnClickListener(
            IconPackClickListener(this@MainActivity, 3)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops jobs still running in the IO scope, which the lifecycle would otherwise leave
        // running.
        scope.cancel()
        // 注销广播接收器
        unregisterReceiver(broadcastReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On a grant, shows the access dialog again without registering the launcher, since
        // registration is no longer allowed at this point.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            requestStorageAccess()
        }
    }
}
