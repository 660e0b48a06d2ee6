package com.elvator.chat.sdk.common.page

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elvator.chat.sdk.R
import com.elvator.chat.sdk.common.listener.JavaScriptInterface
import com.elvator.chat.sdk.common.listener.JsCallback
import com.elvator.chat.sdk.common.tools.JumpUtils
import com.elvator.chat.sdk.databinding.StarActWebBindingImpl
import com.star.sdk.network.net.ApiClient

/**
 * Shows the web page whose URL is the intent's JumpUtils.EXTRA_VALUE, with JavaScriptInterface
 * installed as window.android.
 */
class PublicWebActivity : Activity(), JsCallback {
    companion object {
        const val JS_NAME = "android"
        private const val REQUEST_PICK_PHOTO = 3001
    }

    private lateinit var binding: StarActWebBindingImpl
    lateinit var topBar: View
    private var onPhotoPicked: ((Uri) -> Unit)? = null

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

    /** Opens the system's image picker; onPicked gets the picked image. */
    fun pickImage(onPicked: (Uri) -> Unit) {
        onPhotoPicked = onPicked
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PHOTO)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && uri != null) {
            onPhotoPicked?.invoke(uri)
        }
    }

    /** Runs callback(value) in the page, value written as JSON. */
    override fun jsCallback(key: Int, value: Any, callback: String) {
        runOnUiThread {
            loadingDismiss()
            binding.webView.evaluateJavascript("$callback(${ApiClient.gson.toJson(value)})", null)
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
