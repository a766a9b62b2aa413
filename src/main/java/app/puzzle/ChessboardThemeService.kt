/*
 * Declares a Retrofit interface in which each suspend function POSTs one protobuf request message
 * to a fixed RPC path and returns the decoded reply, with caller-supplied headers added to that
 * call. The companion map ties each message class to a pair of converters. Request classes fill
 * only the first slot, with the shared request-body converter. Response classes fill only the
 * second, with a decoder built from that message's ADAPTER. A converter lookup keyed by a declared
 * body or return class can pick the right direction from this map, and in every entry exactly one
 * slot is non-null.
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

interface ChessboardThemeService {
	/**
	 * Every endpoint here is a POST whose body is the whole request message. The return type is
	 * nullable, so callers must handle a null reply as well as a decoded one.
	 */
	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService/SearchChessboardThemes")
	suspend fun searchChessboardThemes(@Body request: SearchChessboardThemesRequest, @HeaderMap headers: MutableMap<String, String>): SearchChessboardThemesResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService/EquipChessboardTheme")
	suspend fun equipChessboardTheme(@Body request: EquipChessboardThemeRequest, @HeaderMap headers: MutableMap<String, String>): EquipChessboardThemeResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService/GetUserChessboardThemeByUsername")
	suspend fun getUserChessboardThemeByUsername(@Body request: GetUserChessboardThemeByUsernameRequest, @HeaderMap headers: MutableMap<String, String>): GetUserChessboardThemeByUsernameResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService/GetMyChessboardTheme")
	suspend fun getMyChessboardTheme(@Body request: GetMyChessboardThemeRequest, @HeaderMap headers: MutableMap<String, String>): GetMyChessboardThemeResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService/PurchaseChessboardTheme")
	suspend fun purchaseChessboardTheme(@Body request: PurchaseChessboardThemeRequest, @HeaderMap headers: MutableMap<String, String>): PurchaseChessboardThemeResponse?

	@POST("service/avatars/rpc/chesscom.cydario.v2alpha.ChessboardThemeService/GetRandomChessboardTheme")
	suspend fun getRandomChessboardTheme(@Body request: GetRandomChessboardThemeRequest, @HeaderMap headers: MutableMap<String, String>): GetRandomChessboardThemeResponse?

	companion object {
		// Request messages get the body converter, response messages the matching decoder
		val methodAdapters: Map<Class<*>, Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>> =
				buildMap {
					// Request entries reuse one converter object for all message types, because
					// encoding goes through the message's own adapter and needs no per-type setup.
					// The response slot stays null.
					put(
							SearchChessboardThemesRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					// Response entries need a per-type decoder, since parsing raw bytes must know
					// the target message's ADAPTER. For example, this entry turns a reply body
					// into SearchChessboardThemesResponse, and the request slot stays null.
					put(
							SearchChessboardThemesResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(SearchChessboardThemesResponse.ADAPTER)
							)
					)
					put(
							GetChessboardThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetChessboardThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetChessboardThemeResponse.ADAPTER)
							)
					)
					put(
							GetMyChessboardThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetMyChessboardThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetMyChessboardThemeResponse.ADAPTER)
							)
					)
					put(
							GetUserChessboardThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetUserChessboardThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetUserChessboardThemeResponse.ADAPTER)
							)
					)
					put(
							GetUserChessboardThemeByUsernameRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							GetUserChessboardThemeByUsernameResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetUserChessboardThemeByUsernameResponse.ADAPTER)
							)
					)
					// Equip, purchase and random-theme pairs follow the same pattern. Adding a new
					// endpoint means adding both its request and response class here, or the
					// lookup finds nothing for them.
					put(
							EquipChessboardThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					put(
							EquipChessboardThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(EquipChessboardThemeResponse.ADAPTER)
							)
					)
					put(
							PurchaseChessboardThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					// A purchase reply decodes through PurchaseChessboardThemeResponse.ADAPTER. A
					// wrong adapter here would parse the bytes as another message's fields without
					// any type error.
					put(
							PurchaseChessboardThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(PurchaseChessboardThemeResponse.ADAPTER)
							)
					)
					put(
							GetRandomChessboardThemeRequest::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									ProtoRequestBodyConverter,
									null
							)
					)
					// This is the last entry. buildMap returns a read-only map, so entries cannot
					// be added after the companion initialises.
					put(
							GetRandomChessboardThemeResponse::class.java,
							Pair<Converter<*, RequestBody>?, Converter<ResponseBody, *>?>(
									null,
									ProtoResponseBodyConverter(GetRandomChessboardThemeResponse.ADAPTER)
							)
					)
				}
	}
}
