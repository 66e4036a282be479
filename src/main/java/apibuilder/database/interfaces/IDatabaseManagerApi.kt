/*
 * Declares how a manager reads and answers JSONArray messages. Readers pull the socket id,
 * database type, command, show, action and request id out of an incoming message. The
 * responseBuilder forms turn a message into a reply, optionally filled from a SQL ResultSet or a
 * list of strings. tagAsResponse and addSocketId return a message with a response mark or socket
 * id added.
 */
package apibuilder.database.interfaces

import enumstorage.api.ApiValue
import java.sql.ResultSet
import org.json.JSONArray
import org.json.JSONObject

interface IDatabaseManagerApi {

    fun getHeader(message: JSONArray): String

    fun getSocketId(message: JSONArray): Int

    fun getDatabaseType(message: JSONArray): String

    fun getCommand(message: JSONArray): String

    fun getShow(message: JSONArray) : String

    fun getAction(message: JSONArray) : String

    fun getRequestId(message: JSONArray ) : Int

    /**
     * The prefix test is case-sensitive: an action of "GetAllSlaves" counts as a get, while
     * "getAllSlaves" does not.
     */
    fun isGetMessage(message: JSONArray) = getAction(message).startsWith("Get")

    fun isResponse(message: JSONArray) : Boolean {
        // Only the first element is checked, and only for the key's presence, not its value. An
        // empty array makes first() throw NoSuchElementException, and a first element that is not
        // an object makes the cast throw ClassCastException.
        return (message.first() as JSONObject).has(ApiValue.IsResponse.name)
    }

    fun responseBuilder(message: JSONArray): JSONArray

    /**
     * Only message, macAddress and ssid lack defaults, so callers name the body fields they set
     * and leave the rest null.
     */
    fun responseBuilderWithBody(message: JSONArray,
                                macAddress: String?,
                                ssid: Int?,
                                positionX: Int? = null,
                                positionY: Int? = null,
                                positionZ: Int? = null,
                                rotationX: Int? = null,
                                rotationY: Int? = null,
                                rotationZ: Int? = null,
                                accelerationX: Int? = null,
                                accelerationY: Int? = null,
                                accelerationZ: Int? = null,
                                field: String? = null,
                                value: String? = null,
                                whereField: String? = null,
                                whereValue: String? = null,
                                setField: String? = null,
                                setValue: String? = null,
                                dataString: String? = null,
                                dataBoolean: Boolean? = null,
                                dataInt: Int? = null
    ) : JSONArray

    fun responseBuilderWithAllPositions(resultSet: ResultSet, message: JSONArray): JSONArray

    fun responseBuilderWithAllConfigurations(resultSet: ResultSet, message: JSONArray): JSONArray

    fun responseBuilderWithAllSlaveInformation(resultSet: ResultSet, message: JSONArray): JSONArray

    fun responseBuilderWithAllDdfDatabases(result: List<String>, message: JSONArray): JSONArray

    fun tagAsResponse(message: JSONArray): JSONArray

    fun addSocketId(message: JSONArray, socketId: Int): JSONArray
}
