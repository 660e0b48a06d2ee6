package com.star.sdk.net.net

import com.elvator.seaartsdk.bean.CreateOrderResponseBean
import com.elvator.seaartsdk.bean.LoginResponseBean
import com.elvator.seaartsdk.bean.ProductResponseBean
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The game SDK's server API; paths are relative to NConstant.BASE_URL.
 */
interface NetWorkApi {
    @POST("api/v1/sdk/login")
    suspend fun login(@Body body: RequestBody): BaseResponse<LoginResponseBean>

    /** data: upload_url (where the file's bytes are PUT) and file_id. */
    @POST("api/v1/sdk/upload/pre-sign")
    suspend fun uploadImageByPreSign(@Body body: RequestBody): BaseResponse<JsonObject>

    @PUT
    suspend fun uploadFile(@Url url: String, @Body body: RequestBody): Response<Unit>

    /** data: url, where the uploaded file can be read. */
    @POST("api/v1/sdk/upload/confirm")
    suspend fun confirmImageUploadedByPreSign(@Body body: RequestBody): BaseResponse<JsonObject>

    @GET("api/v1/sdk/products")
    suspend fun getProductList(): BaseResponse<ProductResponseBean>

    @POST("api/v1/sdk/order")
    suspend fun createOrder(@Body body: RequestBody): BaseResponse<CreateOrderResponseBean>

    @POST("api/v1/sdk/order/verify")
    suspend fun googleVerify(@Body body: RequestBody): BaseResponse<JsonElement>
}
