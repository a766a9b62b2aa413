package app.puzzle

/**
 * The puzzle and theme messages carry the same asset message (url and code) that the avatar
 * service sends as AvatarAsset2.
 */
typealias Asset = api.avatar.AvatarAsset2
