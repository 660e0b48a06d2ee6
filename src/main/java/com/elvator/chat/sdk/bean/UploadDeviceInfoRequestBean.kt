/*
 * Request body for a device-info upload; player_id and account_id default to global values read
 * when each instance is created.
 */
package com.elvator.chat.sdk.bean

import com.elvator.chat.sdk.StarCustomerManage
import com.elvator.chat.sdk.common.tools.MConstant

data class UploadDeviceInfoRequestBean(
    val chat_id: String? = null,
    val client_info: ClientDeviceInfoBean? = null,
    val player_id: String? = MConstant.PLAYER_ID,
    val account_id: String? = StarCustomerManage.getInstance()?.gameInfoBean?.cpAccountId
)
