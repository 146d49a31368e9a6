/*
 * Exposes one string, decoded by StringDecoder when the object first loads.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object TextConstants {
    val text: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
