/*
 * Declares a Retrofit service with two suspending POST calls, each sending a protobuf request body
 * plus caller-supplied headers and returning the decoded response. The companion Registry maps
 * message classes to body converters. Request classes get only a request converter, and response
 * classes get only a response converter bound to that type's ADAPTER. Looking up a class that is
 * not in typeMap returns null.
 */
package app.api.proto

import com.dorvolio.wire.twirp.ProtoRequestBodyConverter
import com.dorvolio.wire.twirp.ProtoResponseBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface DeeplinkService {
    /**
     * The path is the service's fully qualified name followed by the method name. As a Retrofit
     * suspend function, the call returns the decoded body and throws on a non-success HTTP status.
     */
    @POST("service/deeplink/chesscom.deeplink.v2.DeeplinkService/GetLinkData")
    suspend fun getLinkData(@Body request: GetLinkDataRequest, @HeaderMap headers: Map<String,String>): GetLinkDataResponse

    /**
     * Same shape as getLinkData, and the entries in the header map are added to this request only.
     */
    @POST("service/deeplink/chesscom.deeplink.v2.DeeplinkService/GetLinkDataOnSignup")
    suspend fun getLinkDataOnSignup(@Body request: GetLinkDataOnSignupRequest, @HeaderMap headers: Map<String,String>): GetLinkDataOnSignupResponse

    companion object Registry {
        // Request types share one request converter; each response type gets a converter for its adapter.
        val typeMap: Map<Class<*>, Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>> = buildMap {
            put(CreatePlayInviteLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            // Each response converter is created once, when typeMap is built, and the same
            // instance is returned on every lookup.
            put(CreatePlayInviteLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreatePlayInviteLinkResponse.ADAPTER)))
            put(CreatePlayVsBotLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreatePlayVsBotLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreatePlayVsBotLinkResponse.ADAPTER)))
            put(CreateBotGroupLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateBotGroupLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateBotGroupLinkResponse.ADAPTER)))
            put(CreateFriendInviteLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateFriendInviteLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateFriendInviteLinkResponse.ADAPTER)))
            put(CreateClubInviteLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateClubInviteLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateClubInviteLinkResponse.ADAPTER)))
            put(CreateGameReviewLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateGameReviewLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateGameReviewLinkResponse.ADAPTER)))
            put(CreateDailyPuzzleLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateDailyPuzzleLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateDailyPuzzleLinkResponse.ADAPTER)))
            put(CreateCydaRioFriendInviteLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateCydaRioFriendInviteLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateCydaRioFriendInviteLinkResponse.ADAPTER)))
            put(CreateCydaRioClubInviteLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(CreateCydaRioClubInviteLinkResponse::class.java, Pair(null, ProtoResponseBodyConverter(CreateCydaRioClubInviteLinkResponse.ADAPTER)))
            // These two pairs are the request and response types of the two methods declared
            // above.
            put(GetLinkDataRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(GetLinkDataResponse::class.java, Pair(null, ProtoResponseBodyConverter(GetLinkDataResponse.ADAPTER)))
            put(GetLinkDataOnSignupRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(GetLinkDataOnSignupResponse::class.java, Pair(null, ProtoResponseBodyConverter(GetLinkDataOnSignupResponse.ADAPTER)))
            put(StoreUTMParamsRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(StoreUTMParamsResponse::class.java, Pair(null, ProtoResponseBodyConverter(StoreUTMParamsResponse.ADAPTER)))
            put(DeleteByHashRequest::class.java, Pair(ProtoRequestBodyConverter, null))
            put(DeleteByHashResponse::class.java, Pair(null, ProtoResponseBodyConverter(DeleteByHashResponse.ADAPTER)))
        }
    }
}
