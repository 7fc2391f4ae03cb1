/*
 * Recognizes SSL sockets by the package of their runtime class, and for a match walks up the class
 * hierarchy to the ancestor whose simple name is OpenSSLSocketImpl, which is passed to x7.e_2. b
 * can also report on packagePrefix.
 */
package app.callback

import javax.net.ssl.SSLSocket

/** Matches SSL sockets whose class lives under [packagePrefix].  */
class SslSocketAdapter : com.facebook.internal.j_2, x7.j_2 {

    var packagePrefix: String? = null

    override fun a(sslSocket: SSLSocket): Boolean {
        // The trailing dot stops a prefix "a.b" from matching a class in "a.bc". A null
        // packagePrefix is rendered as "null", so names must then start with "null.".
        return sslSocket.javaClass.name.startsWith("$packagePrefix.")
    }

    override fun c(sslSocket: SSLSocket): x7.l_2 {
        var socketClass: Class<*>? = sslSocket.javaClass

        val clazz: Class<*> = socketClass!!

        while (socketClass?.simpleName != "OpenSSLSocketImpl"
        ) {
            // Passing Object without a match reaches a null superclass and ends in an
            // AssertionError naming the socket's own class.
            socketClass = socketClass?.superclass ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $clazz")
        }
        return x7.e_2(socketClass!!)
    }


    override fun b(reported: Boolean) {
        if (reported) {
            // Any Exception from the lookup or the report is swallowed, so b does not throw one.
            try {
                val errorReport = H2.a_2(packagePrefix)
                if(errorReport.b != null && errorReport.c != null) {
                    D2.h_2.f(errorReport.a, errorReport.toString())
                }
            } catch (e: Exception){
            }
        }
    }
}
