package apibuilder.json

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns messages into the string form they are sent in.
 */
object Json {

    /**
     * The JSON text of the array without the backslashes that org.json writes as escapes, so a
     * string holding quotes arrives as "["a", "b"]".
     */
    @Synchronized
    fun replaceUnwantedChars(message: JSONArray): String = message.toString().replace("\\", "")

    /**
     * The JSON text of the object without the backslashes that org.json writes as escapes.
     */
    @Synchronized
    fun replaceUnwantedChars(message: JSONObject): String = message.toString().replace("\\", "")
}
