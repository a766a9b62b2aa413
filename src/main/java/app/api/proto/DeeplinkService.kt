package app.api.proto

import com.dorvolio.wire.twirp.ProtoRequestBodyConverter
import com.dorvolio.wire.twirp.ProtoResponseBodyConverter

interface DeeplinkService {
    /**
     * The route is the service/deeplink prefix followed by the qualified proto service name and
     * the method, and it must match the server path exactly. The headers are sent with this call
     * only.
     */
    @zj.o_2("service/deeplink/chesscom.deeplink.v2.DeeplinkService/GetLinkData")
    suspend fun getLinkData(@zj.a_2 request: GetLinkDataRequest, @zj.j_2 headers: Map<String,String>): GetLinkDataResponse

    @zj.o_2("service/deeplink/chesscom.deeplink.v2.DeeplinkService/GetLinkDataOnSignup")
    suspend fun getLinkDataOnSignup(@zj.a_2 request: GetLinkDataOnSignupRequest, @zj.j_2 headers: Map<String,String>): GetLinkDataOnSignupResponse

    companion object REGISTRY {
        // Request types share one request converter; each response type gets a converter for its adapter.
        val typeMap: Map<Class<*>, Pair<Any?, Any?>> = buildMap {
            put(CreatePlayInviteLinkRequest::class.java, Pair(ProtoRequestBodyConverter, null))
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
