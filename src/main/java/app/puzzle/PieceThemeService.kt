/*
 * Declares a Retrofit interface in which each suspend function POSTs one protobuf piece-theme
 * request to a fixed RPC path and returns the decoded, possibly null, reply, with caller headers
 * added per call. The companion map links each message class to a converter pair. Requests carry
 * only the shared request-body converter in the first slot, and responses carry only a decoder
 * built from their own ADAPTER in the second. Every entry has exactly one non-null slot, which
 * tells a converter lookup whether the class is a body to write or a reply to parse.
 */
package app.puzzle

import com.dorvolio.wire.twirp.ProtoRequestBodyConverter
import com.dorvolio.wire.twirp.ProtoResponseBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface PieceThemeService {
	/**
	 * Each call sends the whole request message as the POST body. Callers must check the nullable
	 * result before using it.
	 */
	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService/PurchasePieceTheme")
	suspend fun purchasePieceTheme(@Body request: PurchasePieceThemeRequest, @HeaderMap headers: MutableMap<String, String>): PurchasePieceThemeResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService/SearchPieceThemes")
	suspend fun searchPieceThemes(@Body request: SearchPieceThemesRequest, @HeaderMap headers: MutableMap<String, String>): SearchPieceThemesResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService/GetMyPieceTheme")
	suspend fun getMyPieceTheme(@Body request: GetMyPieceThemeRequest, @HeaderMap headers: MutableMap<String, String>): GetMyPieceThemeResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService/GetRandomPieceTheme")
	suspend fun getRandomPieceTheme(@Body request: GetRandomPieceThemeRequest, @HeaderMap headers: MutableMap<String, String>): GetRandomPieceThemeResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService/GetUserPieceThemeByUsername")
	suspend fun getUserPieceThemeByUsername(@Body request: GetUserPieceThemeByUsernameRequest, @HeaderMap headers: MutableMap<String, String>): GetUserPieceThemeByUsernameResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.PieceThemeService/EquipPieceTheme")
	suspend fun equipPieceTheme(@Body request: EquipPieceThemeRequest, @HeaderMap headers: MutableMap<String, String>): EquipPieceThemeResponse?

	companion object {
		// Request messages get the body converter, response messages the matching decoder
		val methodAdapters: Map<Class<*>, Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>> =
				buildMap {
					// The request slot holds a single converter object shared by all request
					// types, because each message encodes through its own adapter; the response
					// slot is left null.
					put(
							SearchPieceThemesRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					// Responses need their specific ADAPTER, since raw reply bytes carry no type
					// information. This entry decodes into SearchPieceThemesResponse.
					put(
							SearchPieceThemesResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(SearchPieceThemesResponse.ADAPTER)
							)
					)
					put(
							GetPieceThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetPieceThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetPieceThemeResponse.ADAPTER)
							)
					)
					put(
							GetMyPieceThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetMyPieceThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetMyPieceThemeResponse.ADAPTER)
							)
					)
					put(
							GetUserPieceThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetUserPieceThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetUserPieceThemeResponse.ADAPTER)
							)
					)
					put(
							GetUserPieceThemeByUsernameRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetUserPieceThemeByUsernameResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetUserPieceThemeByUsernameResponse.ADAPTER)
							)
					)
					// Equip, purchase and random-theme classes follow the same request/response
					// pattern. A new endpoint needs both of its classes added here to be found by
					// the lookup.
					put(
							EquipPieceThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							EquipPieceThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(EquipPieceThemeResponse.ADAPTER)
							)
					)
					put(
							PurchasePieceThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					// A mismatched adapter here would decode a purchase reply as another message's
					// fields with no type error.
					put(
							PurchasePieceThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(PurchasePieceThemeResponse.ADAPTER)
							)
					)
					put(
							GetRandomPieceThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					// This is the final entry. The resulting map is read-only after buildMap
					// returns.
					put(
							GetRandomPieceThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetRandomPieceThemeResponse.ADAPTER)
							)
					)
				}
	}
}
