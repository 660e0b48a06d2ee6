/*
 * Hosts one web page with a JavaScriptInterface bound as window.android. The interface receives
 * this activity both as its host and as the JsCallback through which results come back. jsCallback
 * hides the loading view and evaluates callback(json) on the UI thread. pickImage opens a gallery
 * picker for a single image and passes the picked file's Uri on. loadingShow and loadingDismiss
 * post to the UI thread, so callers on any thread may use them.
 */
package com.elvator.chat.sdk.common.page

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elvator.chat.sdk.R
import com.elvator.chat.sdk.common.listener.JavaScriptInterface
import com.elvator.chat.sdk.common.listener.JsCallback
import com.elvator.chat.sdk.common.tools.JumpUtils
import com.elvator.chat.sdk.databinding.StarActWebBindingImpl
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.star.sdk.network.net.ApiClient
import java.io.File

/**
 * Shows the web page whose URL is the intent's JumpUtils.EXTRA_VALUE, with JavaScriptInterface
 * installed as window.android.
 */
class PublicWebActivity : Activity(), JsCallback {
    companion object {
        const val JS_NAME = "android"
    }

    private lateinit var binding: StarActWebBindingImpl
    /**
     * Public and set in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var topBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.star_act_web)
        topBar = binding.topBar
        binding.back.setOnClickListener { finish() }
        binding.webView.addJavascriptInterface(JavaScriptInterface(this, binding.webView, this), JS_NAME)
        binding.webView.loadUrl(intent.getStringExtra(JumpUtils.EXTRA_VALUE) ?: "about:blank")
    }

    fun loadingShow() {
        runOnUiThread { binding.loading.visibility = View.VISIBLE }
    }

    fun loadingDismiss() {
        runOnUiThread { binding.loading.visibility = View.GONE }
    }

    /** Opens the photo picker for one image; onPicked gets the picked image (nothing on cancel). */
    fun pickImage(onPicked: (Uri) -> Unit) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first result is used, turned into a file Uri from its
                    // availablePath.
                    result?.firstOrNull()?.let { onPicked(Uri.fromFile(File(it.availablePath))) }
                }

                // On cancel, onPicked is never called, so pickPhoto neither shows the loading view
                // nor uploads anything.
                override fun onCancel() {}
            })
    }

    /** Runs callback(value) in the page, value written as JSON. */
    override fun jsCallback(key: Int, value: Any, callback: String) {
        runOnUiThread {
            loadingDismiss()
            // The value is serialized with ApiClient.gson: callback "onPhoto" with the value "u"
            // runs onPhoto("u").
            binding.webView.evaluateJavascript("$callback(${ApiClient.gson.toJson(value)})", null)
        }
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy runs.
        binding.webView.destroy()
        super.onDestroy()
    }
}
