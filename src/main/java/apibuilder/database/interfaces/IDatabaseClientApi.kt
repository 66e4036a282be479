/*
 * Declares the client side of a database message API whose messages are org.json JSONArray values.
 * The overloaded getHeader forms build a request from an action, table and command plus whatever
 * fields that request carries, such as a config, a slave, a show, an ssid or sensor positions. The
 * getValueAs, getResult, getNewSsid and getTotalAmount members read results back out of a message.
 * getRequestId and generateRequestId deal with the request id a message carries.
 */
package apibuilder.database.interfaces

import apibuilder.database.classes.ConfigClass
import apibuilder.database.classes.SlaveClass
import org.json.JSONArray

interface IDatabaseClientApi {

    fun getHeader(action: String, table: String, command: String, requestId: Int?): JSONArray

    fun getHeader(show: String, action: String, table: String, command: String, config: ConfigClass, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, slave: SlaveClass, requestId: Int?): JSONArray

    /**
     * A String in the fourth place resolves here rather than to the value: Any form, because
     * Kotlin picks the most specific overload.
     */
    fun getHeader(action: String, table: String, command: String, show: String, requestId: Int?): JSONArray

    /**
     * This differs from the show form only in putting requestId before macAddress, so argument
     * order alone chooses between them.
     */
    fun getHeader(action: String, table: String, command: String, requestId: Int?, macAddress: String): JSONArray

    fun getHeader(action: String, table: String, command: String, show: String, ddfHash: String, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, value: Any, requestId: Int?): JSONArray

    /**
     * An Int in the fourth place picks this form over the value: Any one, so getHeader(a, t, c, 5,
     * id) lands here.
     */
    fun getHeader(action: String, table: String, command: String, ssid: Int, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, value: Any, ssid: Int, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, show: String, ssid: Int, requestId: Int?): JSONArray

    /**
     * Passing a String as value picks the ddfHash form instead, since String is more specific than
     * Any.
     */
    fun getHeader(action: String, table: String, command: String, show: String, value: Any, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, value: Any, field: String, ssid: Int, show: String,
             requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, value: Any, field: String, macAddress: String,
             requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, setValue: Any, setField: String, whereValue: Any,
             whereField: String, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, value: Any, field: String, ssid: Int, requestId: Int?): JSONArray

    fun getHeader(action: String, table: String, command: String, macAddress: String, requestId: Int?, positionX: Int, positionY: Int,
             positionZ: Int, rotationX: Int, rotationY: Int, rotationZ: Int, accelerationX: Int, accelerationY: Int,
             accelerationZ: Int): JSONArray

    /**
     * These readers accept a null message.
     */
    fun getValueAsString(message: JSONArray?): String

    fun getValueAsInt(message: JSONArray?): Int

    fun getValueAsBoolean(message: JSONArray?): Boolean

    fun getRequestId(message: JSONArray): Int

    fun generateRequestId(requestId: Int?): JSONArray

    fun getResult(message: JSONArray?): Boolean

    fun getNewSsid(message: JSONArray?): Int

    fun getTotalAmount(message: JSONArray?): Int

    /**
     * Unlike the other getHeader forms, this one builds no header: it turns a message into the
     * string form it is sent in.
     */
    fun getHeader(message: JSONArray): String
}
