package com.elvator.chat.sdk

import android.app.Activity
import android.os.Build
import android.provider.Settings
import com.elvator.chat.sdk.bean.ClientDeviceInfoBean
import com.elvator.chat.sdk.bean.GameInfoBean
import com.elvator.chat.sdk.bean.RqLoginBean
import com.elvator.chat.sdk.common.listener.QueryUnreadMessageListener
import com.elvator.chat.sdk.common.listener.SdkInitCallbackListener
import com.elvator.chat.sdk.common.tools.JumpUtils
import com.elvator.chat.sdk.common.tools.MConstant
import com.elvator.chat.sdk.common.tools.WCommonUtil
import com.elvator.chat.sdk.net.chatApi
import com.star.sdk.network.tools.NConstant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The chat SDK's entry point for the game or app: StarChatSdk.getSdkApi().initConfig(...) first.
 */
class StarChatSdk private constructor() {
    companion object {
        private val api by lazy { StarChatSdk() }

        @JvmStatic
        fun getSdkApi(): StarChatSdk = api
    }

    /**
     * Keeps the app key and secret (requests are signed with them) and calls the chat server's init;
     * the listener gets 0, the server's code, or -1 when the server was not reached. The answer's
     * session is what pages get from getAccountInfo.
     */
    fun initConfig(
        activity: Activity?,
        appKey: Int,
        rsaPublicKey: String?,
        appSecret: String?,
        listener: SdkInitCallbackListener?
    ) {
        MConstant.APP_KEY = appKey.toString()
        NConstant.SIGN_KEY = MConstant.APP_KEY
        NConstant.APP_SECRET = appSecret ?: ""
        val context = activity ?: if (ChatApplication.applicationIsInitialized()) ChatApplication.INSTANT else null
        val rqLoginBean = RqLoginBean(
            app_key = MConstant.APP_KEY,
            device_id = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) },
            client_info = ClientDeviceInfoBean(Build.MODEL, Build.VERSION.RELEASE, MConstant.ADVERTISING_ID),
        )
        MConstant.rqLoginBean = rqLoginBean
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = chatApi.init(rqLoginBean)
                if (response.code == 0) {
                    MConstant.cusResultBean = response.data
                    MConstant.PLAYER_ID = response.data?.player_id
                    NConstant.TOKEN = response.data?.token ?: ""
                }
                listener?.sdkInitCallback(response.code, response.msg)
            } catch (e: Exception) {
                WCommonUtil.wLogE("初始化失败：$e")
                listener?.sdkInitCallback(-1, e.toString())
            }
        }
    }

    /** Sets the player and sends it to the chat server. */
    fun updateUserInfo(
        userUuid: String?,
        userName: String?,
        description: String?,
        phoneNo: String?,
        imgUrl: String?,
        userColumn1: String?,
        userColumn2: String?
    ) {
        val gameInfoBean = GameInfoBean(userUuid, userName, description, phoneNo, imgUrl, userColumn1, userColumn2)
        StarCustomerManage.getInstance()?.gameInfoBean = gameInfoBean
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = chatApi.updateUserInfo(gameInfoBean)
                WCommonUtil.wLog("更新用户信息：${response.code} ${response.msg}")
            } catch (e: Exception) {
                WCommonUtil.wLogE("更新用户信息失败：$e")
            }
        }
    }

    /** Opens the FAQ list of that entry. */
    fun jumpToEntry(entryUuid: String?) {
        JumpUtils.jump(JumpUtils.TYPE_FAQ, entryUuid)
    }

    /** Asks the chat server for the player's unread messages; a failed query is only logged. */
    fun queryUnreadMessageNumber(listener: QueryUnreadMessageListener?) {
        val accountId = StarCustomerManage.getInstance()?.gameInfoBean?.cpAccountId
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = chatApi.queryUnread(accountId)
                if (response.code == 0) {
                    listener?.queryUnreadMessageBack(response.data ?: 0)
                } else {
                    WCommonUtil.wLogE("查询未读消息失败：${response.code} ${response.msg}")
                }
            } catch (e: Exception) {
                WCommonUtil.wLogE("查询未读消息失败：$e")
            }
        }
    }
}
