/*
 * Loads an entry's FAQ list in the ViewModel's coroutine scope and publishes it through LiveData.
 * Non-zero response codes and thrown exceptions are both passed to the error handler instead.
 */
package com.elvator.chat.sdk.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvator.chat.sdk.bean.FaqBean
import com.elvator.chat.sdk.common.tools.WCommonUtil
import com.elvator.chat.sdk.net.chatApi
import kotlinx.coroutines.launch

class FaqViewModel : ViewModel() {
    /** The loaded FAQ list; null when a load failed. */
    val liveDataFaqList = MutableLiveData<List<FaqBean>?>()

    /**
     * Invoked with a code and a message for every failed load.
     */
    private val errorHandler = FaqListErrorHandler(this)

    /** Loads the FAQs of that entry from the chat server. */
    fun getFaqList(entryUuid: String?) {
        viewModelScope.launch {
            try {
                val response = chatApi.getFaqList(entryUuid)
                if (response.code == 0) {
                    // A code of 0 with no data posts an empty list rather than null.
                    liveDataFaqList.postValue(response.data ?: emptyList())
                } else {
                    errorHandler(response.code, response.msg)
                }
            } catch (e: Exception) {
                WCommonUtil.wLogE("获取FAQ列表失败：$e")
                // Exceptions are reported with code -1 and the exception text.
                errorHandler(-1, e.toString())
            }
        }
    }
}
