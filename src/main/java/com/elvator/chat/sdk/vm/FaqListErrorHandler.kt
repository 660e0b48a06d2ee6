/*
 * On a failed FAQ list request, posts null to the view model's FAQ list and toasts the error code.
 */
package com.elvator.chat.sdk.vm

import com.elvator.chat.sdk.common.tools.toast

internal class FaqListErrorHandler(
    private val viewModel: FaqViewModel
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        viewModel.liveDataFaqList.postValue(null)
        toast("Error Code:$code")
    }
}
