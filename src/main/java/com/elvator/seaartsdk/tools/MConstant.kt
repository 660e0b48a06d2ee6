package com.elvator.seaartsdk.tools

object MConstant {
    /**
     * 是否打印日志：init 时环境类型小于 2 开启
     */
    var showLog = false
}
