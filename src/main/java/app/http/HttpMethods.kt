/*
 * Reports whether a method may carry a body: anything but GET and HEAD.
 */
package app.http

object HttpMethods {

    fun permitsRequestBody(method: String): Boolean {
        return !(method == "GET" || method == "HEAD")
    }

}
