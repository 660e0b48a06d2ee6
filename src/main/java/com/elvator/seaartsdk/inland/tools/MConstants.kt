package com.elvator.seaartsdk.inland.tools

object MConstants {
    /**
     * Read on every wLogD call as its default, so changing it takes effect at once.
     */
    var isShowLog = false

    //微信开放平台申请的 AppId
    var WX_APP_ID = "YOUR_WX_APP_ID"

    //QQ开放平台申请的 AppId
    var QQ_APP_ID = "YOUR_QQ_APP_ID"

}
