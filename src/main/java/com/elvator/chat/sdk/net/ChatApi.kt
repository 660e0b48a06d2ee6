package com.elvator.chat.sdk.net

import com.elvator.chat.sdk.bean.CusResultBean
import com.elvator.chat.sdk.bean.FaqBean
import com.elvator.chat.sdk.bean.GameInfoBean
import com.elvator.chat.sdk.bean.RqLoginBean
import com.elvator.chat.sdk.bean.UploadPhotoBean
import com.google.gson.JsonElement
import com.star.sdk.network.net.ApiClient
import com.star.sdk.network.net.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The chat server's API; paths are relative to the network library's NConstant.BASE_URL, and every
 * request is signed by its interceptor.
 */
interface ChatApi {
    @POST("api/v1/chat/init")
    suspend fun init(@Body body: RqLoginBean): BaseResponse<CusResultBean>

    @POST("api/v1/chat/user")
    suspend fun updateUserInfo(@Body body: GameInfoBean): BaseResponse<JsonElement>

    /** data: the number of unread messages of that player. */
    @GET("api/v1/chat/unread")
    suspend fun queryUnread(@Query("account_id") accountId: String?): BaseResponse<Int>

    @GET("api/v1/chat/faq")
    suspend fun getFaqList(@Query("entry_uuid") entryUuid: String?): BaseResponse<List<FaqBean>>

    /** data: the photo's URL. */
    @POST("api/v1/chat/upload")
    suspend fun uploadPhoto(@Body body: UploadPhotoBean): BaseResponse<String>
}

val chatApi: ChatApi by lazy { ApiClient.createApi<ChatApi>() }
