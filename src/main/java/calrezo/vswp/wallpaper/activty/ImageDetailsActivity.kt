/*
 * Shows one image whose path arrives in the "path" extra, loads it with Glide and lets the user
 * save it locally. start() opens the screen with that path. initViews wires the back and download
 * buttons, shows ads, then calls loadImage, which sets imgPath; this must happen before any
 * download click reads it. A download first asks for storage permission, then fetches the image to
 * the download folder unless that file already exists.
 */
package calrezo.vswp.wallpaper.activty

import android.content.Context
import com.bumptech.glide.Glide
import com.quexin.pickmedialib.MediaUtils
import com.rxjava.rxlife.RxLife
import calrezo.vswp.wallpaper.App
import calrezo.vswp.wallpaper.R
import calrezo.vswp.wallpaper.ad.AdActivity
import calrezo.vswp.wallpaper.util.PermissionUtils
import java.io.File
import kotlinx.android.synthetic.main.activity_image_details.*
import rxhttp.wrapper.param.RxHttp
import org.jetbrains.anko.startActivity

class ImageDetailsActivity : AdActivity() {

    lateinit var imgPath: String

    override fun getLayoutId(): Int {
        return R.layout.activity_image_details
    }

    override fun initViews() {
        back_button.setOnClickListener { finish() }
        download_button.setOnClickListener {
            PermissionUtils.requestPermissions(this, object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    // Target file keeps the file name part of the image path
                    val downloadPath = App.getContext().downloadPath + imgPath.substring(imgPath.lastIndexOf("/"))
                    // The substring keeps the last slash, so a path ending "img/b.jpg" appends
                    // "/b.jpg" to downloadPath.
                    if (File(downloadPath).exists()) {
                        showSuccessHint(back_button, "已下载！")
                        return
                    }
                    downloadImage(imgPath, downloadPath)
                }
            }, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }

        showAds(ad_container)

        loadImage()
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    /**
     * 下载图片
     */
    private fun downloadImage(url: String, path: String) {
        showLoading("正在下载...")
        // Callbacks arrive on the main thread, so the views can be updated, and the download is
        // tied to this activity's lifecycle.
        RxHttp.get(url).asDownload(path).to(RxLife.toMain(this)).subscribe({

            dismissLoading()
            showSuccessHint(back_button, "下载成功~")
            // Tells the system about the new file so media apps can list it.
            MediaUtils.refreshSystemMedia(mContext, path)
        }, {
            dismissLoading()
            it.printStackTrace()
            showFailureHint(back_button, "下载失败！")
        })
    }

    /**
     * 加载图片数据
     */
    private fun loadImage() {
        // Throws if the extra is absent; start() always supplies it.
        imgPath = intent.getStringExtra("path")!!
        Glide.with(mContext).load(imgPath).into(image)
    }

    companion object {

        /**
         * 启动图片详情页
         *
         * @param context 上下文
         * @param path    图片路径
         */
        fun start(context: Context?, path: String) {
            // Does nothing when context is null.
            context?.startActivity<ImageDetailsActivity>("path" to path)
        }
    }
}
