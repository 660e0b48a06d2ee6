package com.elvator.seaartsdk.vm

import androidx.lifecycle.ViewModel
import com.star.sdk.net.net.ApiClient
import com.star.sdk.net.net.NetWorkApi

/**
 * Gives the SDK's view models the server API.
 */
open class BaseViewModel : ViewModel() {
    val netWorkApi: NetWorkApi
        get() = ApiClient.apiService
}
