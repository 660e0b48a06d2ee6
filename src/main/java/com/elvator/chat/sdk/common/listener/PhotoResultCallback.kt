/*
 * Turns a photo-pick PublicCallback result into a jsCallback call on the owning
 * JavaScriptInterface.
 */
package com.elvator.chat.sdk.common.listener

class PhotoResultCallback(
    private val jsi: JavaScriptInterface,
    private val callback: String
) : PublicCallback {
    override fun back(code: Int, any: Any?) {
        // Success needs code 0 and a non-null value; any other outcome only dismisses the loading
        // indicator.
        if (code == 0 && any != null) {
            jsi.jsCallback.jsCallback(1, any, callback)
        } else {
            jsi.activity.loadingDismiss()
        }
    }
}
