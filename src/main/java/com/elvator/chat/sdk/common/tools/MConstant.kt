package com.elvator.chat.sdk.common.tools

import com.elvator.chat.sdk.bean.CusResultBean
import com.elvator.chat.sdk.bean.RqLoginBean

object MConstant {
    /** The app key initConfig receives. */
    var APP_KEY = ""

    /** The chat server's id of this player, from the init answer. */
    var PLAYER_ID: String? = null

    /** Google's advertising id, read by AdvertisingIdClient; empty when there is none. */
    var ADVERTISING_ID = ""

    /** What initConfig sent to the chat server's init. */
    var rqLoginBean: RqLoginBean? = null

    /** The chat server's init answer (the session). */
    var cusResultBean: CusResultBean? = null
}
