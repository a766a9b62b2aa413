/*
 * Declares Retrofit endpoints for Twirp-style RPCs, where each call POSTs a protobuf request to a
 * path made of the service prefix, the fully qualified service name and the method name, and
 * suspends until the decoded response arrives. Every method also takes an optional header map that
 * defaults to empty, so callers add headers only when they need them. The Registry companion maps
 * each message class to a pair of converters: requests fill the first slot, responses the second.
 * A converter factory can look up a parameter or return type in that map to choose how the body is
 * written or read.
 */
package api.avatar

import com.dorvolio.wire.twirp.ProtoRequestBodyConverter
import com.dorvolio.wire.twirp.ProtoResponseBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * A method's Kotlin name, its path suffix and its request and response types must agree, because
 * the path alone selects the server-side method.
 */
interface AvatarService {
  /**
   * Gets current user's avatar.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/GetMyAvatar")
  suspend fun getMyAvatar(
    @Body request: GetMyAvatarRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): GetMyAvatarResponse

  /**
   * Gets user's avatar by username.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/GetUserAvatarByUsername")
  suspend fun getUserAvatarByUsername(
    @Body request: GetUserAvatarByUsernameRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): GetUserAvatarByUsernameResponse

  /**
   * Gets a random avatar.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/GetRandomAvatar")
  suspend fun getRandomAvatar(
    @Body request: GetRandomAvatarRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): GetRandomAvatarResponse

  /**
   * Lists available avatar item colors.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/ListAvatarItemColors")
  suspend fun listAvatarItemColors(
    @Body request: ListAvatarItemColorsRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): ListAvatarItemColorsResponse

  /**
   * Searches for available items
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/SearchItems")
  suspend fun searchItems(
    @Body request: ItemsRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): SearchItemsResponse

  /**
   * Follows the same shape as the documented methods: it sends an EquipItemsRequest to the
   * EquipItems path and decodes the body as an EquipItemsResponse.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/EquipItems")
  suspend fun equipItems(
    @Body request: EquipItemsRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): EquipItemsResponse

  /**
   * Purchases avatar item for user.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/PurchaseItem")
  suspend fun purchaseItem(
    @Body request: PurchaseItemRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): PurchaseItemResponse

  /**
   * Gets animation file.
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/GetAnimationFile")
  suspend fun getAnimationFile(
    @Body request: GetAnimationFileRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): GetAnimationFileResponse

  /**
   * Get shop badges
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/GetShopBadges")
  suspend fun getShopBadges(
    @Body request: GetShopBadgesRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): GetShopBadgesResponse

  /**
   * Dismiss shop badge
   */
  @POST("service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService/DismissShopBadge")
  suspend fun dismissShopBadge(
    @Body request: DismissShopBadgeRequest,
    @HeaderMap headers: Map<String, String> = emptyMap(),
  ): DismissShopBadgeResponse

  /**
   * Each pair is (request-body converter, response-body converter), and a null slot means the
   * class is never converted in that direction.
   */
  companion object Registry {
    // Request/response converters for every message type of this service
    val types: Map<Class<*>, Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>> =
        buildMap {
      // Every request entry reuses the same ProtoRequestBodyConverter, while each response gets
      // its own converter built from that type's ADAPTER, because decoding needs to know the
      // concrete message type.
      put(GetAnimationFileRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetAnimationFileResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(GetAnimationFileResponse.ADAPTER)))
      // The search endpoint's request class is ItemsRequest, not a Search-prefixed name, so
      // entries are keyed by the exact classes in the method signatures.
      put(ItemsRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(SearchItemsResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(SearchItemsResponse.ADAPTER)))
      put(EquipItemsRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(EquipItemsResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(EquipItemsResponse.ADAPTER)))
      put(PurchaseItemRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(PurchaseItemResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(PurchaseItemResponse.ADAPTER)))
      put(GetMyAvatarRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetMyAvatarResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(GetMyAvatarResponse.ADAPTER)))
      put(GetUserAvatarRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetUserAvatarResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(GetUserAvatarResponse.ADAPTER)))
      put(GetUserAvatarByUsernameRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetUserAvatarByUsernameResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(GetUserAvatarByUsernameResponse.ADAPTER)))
      put(GetRandomAvatarRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetRandomAvatarResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(GetRandomAvatarResponse.ADAPTER)))
      put(ListAvatarItemColorsRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(ListAvatarItemColorsResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(ListAvatarItemColorsResponse.ADAPTER)))
      put(GetShopBadgesRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      put(GetShopBadgesResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(GetShopBadgesResponse.ADAPTER)))
      put(DismissShopBadgeRequest::class.java, Pair(ProtoRequestBodyConverter, null))
      // Adding an endpoint needs both its request and its response class registered here; with
      // buildMap, a repeated key would silently replace the earlier entry.
      put(DismissShopBadgeResponse::class.java, Pair(null,
          ProtoResponseBodyConverter(DismissShopBadgeResponse.ADAPTER)))
    }
  }
}
