/*
 * Stand-in for the app's back end (stubs/server): the avatar Twirp service (chesscom.cydario.v1alpha
 * .AvatarService): the equipped avatar of the signed-in user and of any user, the shop's items and colours,
 * buying an item with stars or gems (refused when the balance is short), equipping owned or free items, a random
 * avatar, the animation file and the shop's "new" badges. Items come from data/avatar-items.json.
 */
package com.cydario.stubserver

import api.avatar.Avatar
import api.avatar.AvatarAsset2
import api.avatar.AvatarItem2
import api.avatar.AvatarItemCategory
import api.avatar.AvatarItemColor2
import api.avatar.DismissShopBadgeRequest
import api.avatar.DismissShopBadgeResponse
import api.avatar.EquipItemsRequest
import api.avatar.EquipItemsResponse
import api.avatar.GetAnimationFileRequest
import api.avatar.GetAnimationFileResponse
import api.avatar.GetMyAvatarRequest
import api.avatar.GetMyAvatarResponse
import api.avatar.GetRandomAvatarRequest
import api.avatar.GetRandomAvatarResponse
import api.avatar.GetShopBadgesRequest
import api.avatar.GetShopBadgesResponse
import api.avatar.GetUserAvatarByUsernameRequest
import api.avatar.GetUserAvatarByUsernameResponse
import api.avatar.GetUserAvatarRequest
import api.avatar.GetUserAvatarResponse
import api.avatar.ItemsRequest
import api.avatar.ListAvatarItemColorsRequest
import api.avatar.ListAvatarItemColorsResponse
import api.avatar.PurchaseItemRequest
import api.avatar.PurchaseItemResponse
import api.avatar.SearchItemsResponse
import api.avatar.ShopCategoryBadge
import java.security.MessageDigest
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okio.ByteString

object AvatarEndpoints : Endpoints {
    private const val RPC = "/service/avatars/rpc/chesscom.cydario.v1alpha.AvatarService"

    private class Item(val code: String, val name: String, val category: AvatarItemCategory, val color: String?,
                       val stars: Int, val gems: Int, val isNew: Boolean) {
        val free get() = stars == 0 && gems == 0
    }

    private val data by lazy { Data.json("avatar-items.json").jsonObject }
    private val items by lazy {
        data["items"]!!.jsonArray.map { it.jsonObject }.map { o ->
            Item(o["code"]!!.jsonPrimitive.content, o["name"]!!.jsonPrimitive.content, category(o["category"]!!.jsonPrimitive.content),
                o["color"]?.jsonPrimitive?.content, o["stars"]?.jsonPrimitive?.int ?: 0, o["gems"]?.jsonPrimitive?.int ?: 0,
                o["new"]?.jsonPrimitive?.boolean ?: false)
        }
    }

    /** Category of each avatar slot. */
    private val slots = linkedMapOf(
        "eyes" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE, "skin" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_SKIN_COLOR,
        "hair" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE, "hat" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAT,
        "top" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_TOP, "bottom" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_BOTTOM,
        "shoes" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_SHOES, "accessory" to AvatarItemCategory.AVATAR_ITEM_CATEGORY_ACCESSORY,
    )

    /** Categories whose "new" badge each account dismissed. */
    private val dismissed = HashMap<String, MutableSet<AvatarItemCategory>>()

    private fun category(name: String) = AvatarItemCategory.valueOf("AVATAR_ITEM_CATEGORY_$name")

    private fun owns(account: Account?, item: Item) = item.free || (account != null && item.code in account.owned)

    private fun message(item: Item, account: Account?): AvatarItem2 = AvatarItem2(
        name = item.name, code = item.code, version = 1, category = item.category,
        thumbnail = AvatarAsset2(url = "https://media.app-files.example/avatars/thumbnails/${item.code}.png", code = item.code),
        itemGroup = item.code.substringBeforeLast('_'), gems = item.gems, stars = item.stars,
        active = account != null && account.avatar.values.contains(item.code), free = item.free,
        trigger_name = item.code, color = item.color?.let { AvatarItemColor2(it, colorCategory(item.category), colorThumbnail(it), it) },
        isNew = item.isNew, purchased = owns(account, item), riveFileVersion = 1,
    )

    /** A colour's swatch, a placeholder file as the thumbnails are (the app reads every colour's thumbnail). */
    private fun colorThumbnail(code: String) = AvatarAsset2(url = "https://media.app-files.example/avatars/thumbnails/$code.png", code = code)

    private fun colorCategory(category: AvatarItemCategory) = when (category) {
        AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_STYLE -> AvatarItemCategory.AVATAR_ITEM_CATEGORY_EYE_COLOR
        AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_STYLE -> AvatarItemCategory.AVATAR_ITEM_CATEGORY_HAIR_COLOR
        else -> category
    }

    private fun item(code: String?) = items.firstOrNull { it.code == code }

    /** The avatar of [account]: its equipped items, slot by slot. */
    fun avatar(account: Account): Avatar {
        fun slot(name: String) = item(account.avatar[name])?.let { message(it, account) }
        return Avatar(slot("eyes"), slot("skin"), slot("hair"), slot("hat"), slot("top"), slot("bottom"), slot("shoes"),
            slot("accessory"), ByteString.EMPTY)
    }

    private fun badges(account: Account): List<ShopCategoryBadge> = slots.values.map { category ->
        ShopCategoryBadge(category, items.any { it.category == category && it.isNew && !owns(account, it) } &&
            category !in dismissed[account.id].orEmpty(), ByteString.EMPTY)
    }

    override fun register(routes: Routes) = with(routes) {
        twirp("$RPC/GetMyAvatar", GetMyAvatarRequest.ADAPTER) { call, _ -> GetMyAvatarResponse(avatar(Accounts.current(call))) }
        twirp("$RPC/GetUserAvatar", GetUserAvatarRequest.ADAPTER) { _, request -> GetUserAvatarResponse(avatar(Accounts.get(request.user_id))) }
        twirp("$RPC/GetUserAvatarByUsername", GetUserAvatarByUsernameRequest.ADAPTER) { _, request ->
            GetUserAvatarByUsernameResponse(avatar(Accounts.byName(request.username) ?: notFound("user ${request.username}")))
        }
        twirp("$RPC/GetRandomAvatar", GetRandomAvatarRequest.ADAPTER) { _, _ ->
            val free = items.filter { it.free }
            fun pick(name: String) = free.filter { it.category == slots[name] }.randomOrNull()?.let { message(it, null) }
            GetRandomAvatarResponse(Avatar(pick("eyes"), pick("skin"), pick("hair"), pick("hat"), pick("top"), pick("bottom"),
                pick("shoes"), pick("accessory"), ByteString.EMPTY))
        }
        twirp("$RPC/ListAvatarItemColors", ListAvatarItemColorsRequest.ADAPTER) { _, request ->
            val colors = data["colors"]!!.jsonArray.map { it.jsonObject }
                .map { AvatarItemColor2(it["code"]!!.jsonPrimitive.content, category(it["category"]!!.jsonPrimitive.content), colorThumbnail(it["code"]!!.jsonPrimitive.content), it["code"]!!.jsonPrimitive.content) }
                .filter { request.category == null || it.category == colorCategory(request.category) }
            ListAvatarItemColorsResponse(colors)
        }
        twirp("$RPC/SearchItems", ItemsRequest.ADAPTER) { call, request ->
            val account = Accounts.currentOrNull(call)
            SearchItemsResponse(items.filter { (request.category == null || it.category == request.category) &&
                (request.color.isNullOrEmpty() || it.color == request.color) }.map { message(it, account) }, null, ByteString.EMPTY)
        }
        twirp("$RPC/PurchaseItem", PurchaseItemRequest.ADAPTER) { call, request ->
            val account = Accounts.current(call)
            val item = item(request.code) ?: notFound("item ${request.code}")
            if (owns(account, item)) throw HttpError(409, "already_exists", "item ${item.code} is owned already")
            if (account.stars < item.stars || account.gems < item.gems) throw HttpError(400, "failed_precondition", "not enough stars or gems")
            account.stars -= item.stars
            account.gems -= item.gems
            account.owned += item.code
            PurchaseItemResponse(message(item, account), account.gems)
        }
        twirp("$RPC/EquipItems", EquipItemsRequest.ADAPTER) { call, request ->
            val account = Accounts.current(call)
            val wanted = mapOf("eyes" to request.eyes, "skin" to request.skin, "hair" to request.hair, "hat" to request.hat,
                "top" to request.top, "bottom" to request.bottom, "shoes" to request.shoes, "accessory" to request.accessory)
                .filterValues { !it.isNullOrEmpty() }
            for ((slot, code) in wanted) {
                val item = item(code) ?: notFound("item $code")
                if (item.category != slots[slot]) badRequest("$code is no $slot item")
                if (!owns(account, item)) throw HttpError(400, "failed_precondition", "item $code is not owned")
            }
            wanted.forEach { (slot, code) -> account.avatar[slot] = code!! }
            EquipItemsResponse(avatar(account))
        }
        twirp("$RPC/GetAnimationFile", GetAnimationFileRequest.ADAPTER) { _, _ ->
            val file = data["animationFile"]!!.jsonObject
            val url = file["url"]!!.jsonPrimitive.content
            val bytes = Data.file("files/avatars/" + url.substringAfterLast('/')).readBytes()
            val sha = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
            GetAnimationFileResponse(url, file["version"]!!.jsonPrimitive.int, sha)
        }
        twirp("$RPC/GetShopBadges", GetShopBadgesRequest.ADAPTER) { call, _ ->
            val badges = badges(Accounts.current(call))
            GetShopBadgesResponse(badges, badges.any { it.hasBadge })
        }
        twirp("$RPC/DismissShopBadge", DismissShopBadgeRequest.ADAPTER) { call, request ->
            val account = Accounts.current(call)
            request.category?.let { dismissed.getOrPut(account.id) { HashSet() } += it }
            val badges = badges(account)
            DismissShopBadgeResponse(badges, badges.any { it.hasBadge })
        }
        files("media.app-files.example", "/avatars", "files/avatars", placeholder = "files/placeholder.png")
    }
}
