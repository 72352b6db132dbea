/*
 * Shows a four-column grid for picking local images, videos or audio, and returns the chosen items
 * as the activity result. onCreate inflates the layout and runs initViews. initViews reads a
 * PickerMediaParameter and any preselected PickerMedia list from the intent, builds the adapter,
 * then either loads media at once or shows an empty view whose button opens a permission dialog.
 * loadMedia branches on type to a MediaLoader query, and each callback fills the adapter and then
 * calls setEmptyView. The title chosen in initViews is used by every toast and empty-view message,
 * so initViews must run before any of them.
 */
package com.welrira.mediaplug

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import d.c.a.j

class PickerMediaActivity : Activity() {
    /**
     * Word for the media kind, set from type in initViews and inserted into the top bar, toast and
     * empty-view texts.
     */
    private lateinit var title: String
    private lateinit var adapter: PickerMediaAdapter
    private lateinit var pickerMediaParameter: PickerMediaParameter

    private fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.h).apply {
            addLeftBackImageButton().setOnClickListener { finish() }
            addRightTextButton("确定", R.id.e).setOnClickListener { submitSelection() }
        }
        // If the extra is missing, a default-constructed PickerMediaParameter is used, so the
        // screen still opens.
        pickerMediaParameter =
            intent.getParcelableExtra("PickerMediaOptions") ?: PickerMediaParameter()
        // Type 1 means images and 2 means videos; any other value, including whatever the default
        // parameter holds, is treated as audio, and loadMedia uses the same mapping.
        title = when (pickerMediaParameter.type) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.h).setTitle("选择$title")
        val pickerMediaList =
            intent.getParcelableArrayListExtra<PickerMedia>("PickerMedia")
        val maxCount=pickerMediaParameter.maxCount
        // A null or empty preselection uses the two-argument constructor; otherwise the incoming
        // items go to the adapter as a third argument.
        adapter = if (pickerMediaList.isNullOrEmpty()) {
            PickerMediaAdapter(ArrayList(),maxCount)
        } else {
            PickerMediaAdapter(ArrayList(), maxCount, pickerMediaList)
        }

        // The adapter decides when to fire this listener; the activity only shows the max-count
        // toast.
        adapter.setOnMaxSelectListener{
            showMaxLimitToast()
        }
        findViewById<RecyclerView>(R.id.f).apply {
            layoutManager = GridLayoutManager(this@PickerMediaActivity, 4)
            adapter = this@PickerMediaActivity.adapter

        }.itemAnimator.apply {
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }


        // When j.d returns true, media loads right away; otherwise the empty view shows a message
        // and a button that opens the explanation dialog.
        if (j.d(this@PickerMediaActivity,Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            loadMedia()
        }else{

            findViewById<QMUIEmptyView>(R.id.b).show(
                    false,
                    "未授予访问存储权限，无法访问本地${title}！", "", "去授权"
            ){
                QMUIDialog.MessageDialogBuilder(this).apply {
                    setTitle("使用该功能需要以下权限：")
                    setMessage("存储权限/照片权限说明:用于在添加本地${title}场景中读取和写入相册和文件内容")
                    addAction("取消"){ dialog,_-> dialog.dismiss() }
                    addAction(0, "授权", QMUIDialogAction.ACTION_PROP_NEGATIVE){ dialog,_->
                        PermissionRequester.request(this@PickerMediaActivity,{
                             findViewById<QMUIEmptyView>(R.id.b).show(
                                    true,
                                    "正在加载...",
                                    null,
                                    null,
                                    null
                            )
                            loadMedia()
                        },Manifest.permission.MANAGE_EXTERNAL_STORAGE)

                        dialog.dismiss()
                    }
                }.show()

            }

        }

        // Set immersive mode for Always transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = this@PickerMediaActivity.window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val decorView = window.decorView
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val localLayoutParams = window.attributes
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        or localLayoutParams.flags)
                window.attributes = localLayoutParams
            }
        }


    }

    private fun showMaxLimitToast() {
        // Example: with maxCount 9 and type 1 the text reads 最多9张图片; other types use 个 as the
        // measure word.
        Toast.makeText(this@PickerMediaActivity,"最多${pickerMediaParameter.maxCount}${if(pickerMediaParameter.type==1) "张" else "个"}$title",Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks run in order: an empty selection asks the user to pick something, too few items shows
     * a minimum message, and otherwise the list is returned under key PickerMediaOptions with
     * result code 1000 and the activity finishes.
     */
    private fun submitSelection() {
        if (adapter.getSelectedMedia().isEmpty()) {
            Toast.makeText(this@PickerMediaActivity, "请选择$title", Toast.LENGTH_SHORT).show()
        } else {
            val pickerMediaList: ArrayList<PickerMedia> = adapter.getSelectedMedia()
            // Example: with minCount 3 and 2 videos selected, the toast reads 最少3个视频 and the
            // screen stays open.
            if (pickerMediaList.size < pickerMediaParameter.minCount) {
                val count = "${pickerMediaParameter.minCount}${if (pickerMediaParameter.type == 1)
                    "张" else "个"}"
                Toast.makeText(this@PickerMediaActivity, "最少$count$title", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent()
                intent.putExtra("PickerMediaOptions", adapter.getSelectedMedia())
                setResult(1000, intent)
                finish()
            }
        }
    }

    private fun loadMedia() {
        when (pickerMediaParameter.type) {
            1 -> loadImages()
            2 -> loadVideos()
            else -> loadAudios()
        }
    }

    private fun loadImages() {
        MediaLoader.queryImages(this@PickerMediaActivity) { pickerMediaList ->
            adapter.apply {
                setList(pickerMediaList)
            }
            setEmptyView()

        }
    }

    private fun loadVideos() {
        MediaLoader.queryVideos(this@PickerMediaActivity) { pickerMediaList ->
            adapter.apply {
                setList(pickerMediaList)
            }
            setEmptyView()

        }
    }

    private fun loadAudios() {
        MediaLoader.queryAudios(this@PickerMediaActivity) { pickerMediaList ->
            adapter.apply {
                setList(pickerMediaList)
            }
            setEmptyView()

        }
    }



    /**
     * Runs after each load and relies on adapter.itemCount, so an empty query shows 暂无 plus the
     * title with no button and leaves the grid's visibility as it was.
     */
    private fun setEmptyView() {
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.b).hide()
            findViewById<RecyclerView>(R.id.f).visibility = View.VISIBLE
        } else {
            findViewById<QMUIEmptyView>(R.id.b).show(
                    false,
                    "暂无$title",
                    null,
                    null,
                    null
            )
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1025: request code of the storage permission settings screen
        if (requestCode == 1025&&j.d(this,Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            loadMedia()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)
        initViews()
    }
}
