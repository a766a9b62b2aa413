/*
 * Stand-in for the app's back end (stubs/server): the file hosts that the app downloads from, other than the
 * ones an area serves with its own data: bot animation frames, bot sounds and user avatar images. Each
 * serves the file of that name under data/files when there is one, else a plain placeholder.
 */
package com.cydario.stubserver

object FilesEndpoints : Endpoints {
    override fun register(routes: Routes) = with(routes) {
        for (host in listOf("media.app-files.example", "media.files.example", "media.botassets.example")) {
            files(host, "/bot", "files/bot", placeholder = "files/placeholder.png")
        }
        files("media.app-files.example", "/sounds", "files/sounds", placeholder = "files/placeholder.wav")
        files("images.avatars.example", "/images", "files/images", placeholder = "files/placeholder.png")
    }
}
