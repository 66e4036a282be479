/*
 * Reads fields from database API messages, which are JSON arrays whose first element is the header
 * and whose last element is the body, and builds responses in the same shape. Every response
 * builder starts with headerBuilder, which copies five header fields from the incoming message,
 * then appends body objects built from explicit arguments, ResultSet rows or a list of strings.
 * tagAsResponse and addSocketId rewrite a message by changing its header object in place. All
 * public methods are @Synchronized on this single object, so concurrent callers run one at a time,
 * and the nested calls from headerBuilder reenter the same monitor.
 */
package apibuilder.database

import apibuilder.database.interfaces.IDatabaseManagerApi
import apibuilder.json.Json
import enumstorage.api.ApiValue.Action
import enumstorage.api.ApiValue.Command
import enumstorage.api.ApiValue.IsResponse
import enumstorage.api.ApiValue.RequestId
import enumstorage.api.ApiValue.Show
import enumstorage.api.ApiValue.SocketId
import enumstorage.api.ApiValue.Table
import enumstorage.database.DatabaseValue.Data
import enumstorage.database.DatabaseValue.Field
import enumstorage.database.DatabaseValue.SetField
import enumstorage.database.DatabaseValue.SetValue
import enumstorage.database.DatabaseValue.Value
import enumstorage.database.DatabaseValue.WhereField
import enumstorage.database.DatabaseValue.WhereValue
import enumstorage.slave.SlaveInformation.AccelerationX
import enumstorage.slave.SlaveInformation.AccelerationY
import enumstorage.slave.SlaveInformation.AccelerationZ
import enumstorage.slave.SlaveInformation.DdfHash
import enumstorage.slave.SlaveInformation.Device
import enumstorage.slave.SlaveInformation.DmxChannels
import enumstorage.slave.SlaveInformation.EndDmxAddress
import enumstorage.slave.SlaveInformation.Groups
import enumstorage.slave.SlaveInformation.Hl
import enumstorage.slave.SlaveInformation.Hls
import enumstorage.slave.SlaveInformation.IpAddress
import enumstorage.slave.SlaveInformation.MacAddress
import enumstorage.slave.SlaveInformation.MacAddressTemporary
import enumstorage.slave.SlaveInformation.Manufacturer
import enumstorage.slave.SlaveInformation.PositionX
import enumstorage.slave.SlaveInformation.PositionY
import enumstorage.slave.SlaveInformation.PositionZ
import enumstorage.slave.SlaveInformation.RotationX
import enumstorage.slave.SlaveInformation.RotationY
import enumstorage.slave.SlaveInformation.RotationZ
import enumstorage.slave.SlaveInformation.Ssid
import enumstorage.slave.SlaveInformation.StartDmxAddress
import enumstorage.slave.SlaveInformation.Status
import enumstorage.slave.SlaveInformation.Timestamp
import enumstorage.slave.SlaveInformation.Type
import enumstorage.slave.SlaveInformation.Univers
import org.json.JSONArray
import org.json.JSONObject
import java.sql.ResultSet

/**
 * This object creates different objects which are send by the clients database api
 */
object DatabaseManagerApi : IDatabaseManagerApi {

    @Synchronized
    override fun getHeader(message: JSONArray): String {
        // The whole array is passed, not only the header element.
        return Json.replaceUnwantedChars(message)
    }

    @Synchronized
    override fun getSocketId(message: JSONArray): Int {
        // The header is the first array element; org.json's getInt throws JSONException when the
        // key is missing or cannot be read as an int.
        return message.getHeaderAsJsonObject().getInt(SocketId.name)
    }

    @Synchronized
    override fun getDatabaseType(message: JSONArray): String {
        return message.getHeaderAsJsonObject().getString(Table.name)
    }

    @Synchronized
    override fun getCommand(message: JSONArray): String {
        return message.getHeaderAsJsonObject().getString(Command.name)
    }

    @Synchronized
    override fun getShow(message: JSONArray): String {
        // Reads from the last element, so for a header-only message the Show key is looked up in
        // the header itself.
        return message.getBodyAsJsonObject().getString(Show.name)
    }

    @Synchronized
    override fun getAction(message: JSONArray): String {
        return message.getHeaderAsJsonObject().getString(Action.name)
    }

    @Synchronized
    override fun getRequestId(message: JSONArray): Int {
        return message.getHeaderAsJsonObject().getInt(RequestId.name)
    }

    @Synchronized
    override fun isGetMessage(message: JSONArray): Boolean {
        // The prefix check is case-sensitive: an action such as "GetAll" matches, but "getAll"
        // does not.
        return getAction(message).startsWith("Get")
    }

    @Synchronized
    override fun isResponse(message: JSONArray): Boolean {
        // Only the key's presence counts, so an IsResponse value of false still marks the message
        // as a response.
        val header = message.first() as JSONObject
        return header.has(IsResponse.name)
    }

    @Synchronized
    override fun responseBuilder(message: JSONArray): JSONArray {
        // The result has one element, the rebuilt header, and no body.
        val header = headerBuilder(message)
        return JSONArray().put(header)
    }

    @Synchronized
    override fun responseBuilderWithBody(
        message: JSONArray,
        macAddress: String?,
        ssid: Int?,
        positionX: Int?,
        positionY: Int?,
        positionZ: Int?,
        rotationX: Int?,
        rotationY: Int?,
        rotationZ: Int?,
        accelerationX: Int?,
        accelerationY: Int?,
        accelerationZ: Int?,
        field: String?,
        value: String?,
        whereField: String?,
        whereValue: String?,
        setField: String?,
        setValue: String?,
        dataString: String?,
        dataBoolean: Boolean?,
        dataInt: Int?): JSONArray {

        // Only non-null arguments are written, and the body is appended even when it ends up
        // empty, so the result always has exactly two elements.
        val header = headerBuilder(message)
        val body = JSONObject()

        if (macAddress != null)
            body.put(MacAddress.name, macAddress)

        if (ssid != null)
            body.put(Ssid.name, ssid)

        // The three data arguments share one key, so if more than one is given the later put wins:
        // dataInt over dataBoolean over dataString.
        if (dataString != null)
            body.put(Data.name, dataString)

        if (dataBoolean != null)
            body.put(Data.name, dataBoolean)

        if (dataInt != null)
            body.put(Data.name, dataInt)

        // Only the X values gate this block; the Y and Z values are passed as given, and
        // org.json's put leaves out a key whose value is null.
        if (positionX != null && rotationX != null && accelerationX != null) {
            body
                .put(PositionX.name, positionX)
                .put(PositionY.name, positionY)
                .put(PositionZ.name, positionZ)
                .put(RotationX.name, rotationX)
                .put(RotationY.name, rotationY)
                .put(RotationZ.name, rotationZ)
                .put(AccelerationX.name, accelerationX)
                .put(AccelerationY.name, accelerationY)
                .put(AccelerationZ.name, accelerationZ)
        }

        // All four update parts are needed; if any is null, none of them is written.
        if (whereField != null && whereValue != null && setField != null && setValue != null) {
            body
                .put(SetField.name, setField)
                .put(SetValue.name, setValue)
                .put(WhereField.name, whereField)
                .put(WhereValue.name, whereValue)
        }

        // Field and Value are written only as a pair.
        if (field != null && value != null) {
            body
                .put(Field.name, field)
                .put(Value.name, value)
        }

        return JSONArray()
            .put(header)
            .put(body)
    }

    /**
     * Adds one object per row after the header, reading each column by the enum name, so the
     * query's column labels must match those names; an empty result set yields only the header.
     * The cursor is left at the end, and closing the result set stays with the caller.
     */
    @Synchronized
    override fun responseBuilderWithAllPositions(resultSet: ResultSet, message: JSONArray): JSONArray {
        val header = headerBuilder(message)
        val response = JSONArray().put(header)

        while (resultSet.next()) {
            val position = JSONObject()
                .put(MacAddress.name, resultSet.getString(MacAddress.name))
                .put(PositionX.name, resultSet.getInt(PositionX.name))
                .put(PositionY.name, resultSet.getInt(PositionY.name))
                .put(PositionZ.name, resultSet.getInt(PositionZ.name))
                .put(RotationX.name, resultSet.getInt(RotationX.name))
                .put(RotationY.name, resultSet.getInt(RotationY.name))
                .put(RotationZ.name, resultSet.getInt(RotationZ.name))
                .put(AccelerationX.name, resultSet.getInt(AccelerationX.name))
                .put(AccelerationY.name, resultSet.getInt(AccelerationY.name))
                .put(AccelerationZ.name, resultSet.getInt(AccelerationZ.name))

            response.put(position)
        }
        return response
    }

    @Synchronized
    override fun responseBuilderWithAllConfigurations(resultSet: ResultSet, message: JSONArray): JSONArray {
        val header = headerBuilder(message)
        val response = JSONArray().put(header)

        while (resultSet.next()) {

            // The stored group text is normalised by parseGroupString before it is put into the
            // response.
            val groupCorrupted = resultSet.getString(Groups.name)
            val groupCorrect = parseGroupString(groupCorrupted)

            val configuration = JSONObject()
                .put(Ssid.name, resultSet.getInt(Ssid.name))
                .put(DdfHash.name, resultSet.getString(DdfHash.name))
                .put(Groups.name, groupCorrect)

            response.put(configuration)
        }
        return response
    }

    @Synchronized
    override fun responseBuilderWithAllSlaveInformation(resultSet: ResultSet, message: JSONArray): JSONArray {
        val header = headerBuilder(message)
        val response = JSONArray().put(header)

        // Following JDBC, getInt and getLong return 0 for a SQL NULL column, so missing numbers
        // show up as 0 rather than being left out.
        while (resultSet.next())
            response.put(JSONObject()
                .put(Ssid.name, resultSet.getInt(Ssid.name))
                .put(Status.name, resultSet.getString(Status.name))
                .put(MacAddress.name, resultSet.getString(MacAddress.name))
                .put(MacAddressTemporary.name, resultSet.getString(MacAddressTemporary.name))
                .put(IpAddress.name, resultSet.getString(IpAddress.name))
                .put(Manufacturer.name, resultSet.getString(Manufacturer.name))
                .put(Device.name, resultSet.getString(Device.name))
                .put(Type.name, resultSet.getString(Type.name))
                .put(Timestamp.name, resultSet.getLong(Timestamp.name))
                .put(Hls.name, resultSet.getInt(Hls.name))
                .put(Hl.name, resultSet.getInt(Hl.name))
                .put(EndDmxAddress.name, resultSet.getInt(EndDmxAddress.name))
                .put(StartDmxAddress.name, resultSet.getInt(StartDmxAddress.name))
                .put(DmxChannels.name, resultSet.getInt(DmxChannels.name))
                .put(Univers.name, resultSet.getInt(Univers.name)))
        return response
    }

    @Synchronized
    override fun responseBuilderWithAllDdfDatabases(result: List<String>, message: JSONArray): JSONArray {
        val header = headerBuilder(message)
        val response = JSONArray().put(header)
        val ddfDatabases = JSONObject()
        // Keys are the string indices counting from 0, so ["a", "b"] becomes {"0":"a","1":"b"} in
        // one object rather than an array; an empty list still appends an empty object.
        var count = 0
        for (entry in result)
            ddfDatabases.put(count++.toString(), entry)
        return response.put(ddfDatabases)
    }

    @Synchronized
    override fun tagAsResponse(message: JSONArray): JSONArray {
        // The header object is changed in place, so the caller's original message also gains
        // IsResponse.
        val header = message.first() as JSONObject

        // A message that is already tagged is returned unchanged, as the same instance.
        if (!header.has(IsResponse.name)) {
            val newMessage = JSONArray()
            header.put(IsResponse.name, true)
            newMessage.put(header)

            // The loop visits the header again; every element that contains Command is dropped,
            // which keeps a header carrying Command from being added twice and removes such
            // elements from the tagged copy. A non-JSONObject element makes the cast throw.
            for (json in message) {
                json as JSONObject

                if (!json.has(Command.name))
                    newMessage.put(json)
            }

            return newMessage
        }
        return message
    }

    @Synchronized
    override fun addSocketId(message: JSONArray, socketId: Int): JSONArray {
        // The header is changed in place, and any existing SocketId is overwritten; the other
        // elements are put into the new array as the same objects. An empty message yields an
        // empty array, because the loop never calls first().
        val newMessage = JSONArray()
        for (count in 0 until message.length()) {
            if (count == 0) {
                val header = message.first() as JSONObject
                header.put(SocketId.name, socketId)
                newMessage.put(header)
            } else {
                val information = message.get(count) as JSONObject
                newMessage.put(information)
            }
        }
        return newMessage
    }

    /**
     * Only these five keys are copied, so IsResponse and any other header keys are not carried
     * into responses; a missing key makes the matching getter throw.
     */
    private fun headerBuilder(message: JSONArray): JSONObject {
        return JSONObject()
            .put(RequestId.name, getRequestId(message))
            .put(SocketId.name, getSocketId(message))
            .put(Action.name, getAction(message))
            .put(Table.name, getDatabaseType(message))
            .put(Command.name, getCommand(message))
    }

    /**
     * If the message has a single element, the body and the header are the same object.
     */
    private fun JSONArray.getBodyAsJsonObject(): JSONObject = this.last() as JSONObject

    private fun JSONArray.getHeaderAsJsonObject(): JSONObject = this.first() as JSONObject

    /**
     * Strips the surrounding quotes and brackets, inner quotes and the spaces around each group from
     * the stored group list and returns the groups as a comma separated string
     */
    private fun parseGroupString(group: String): String {
        // The prefix and suffix are removed only when present as exact three-character sequences;
        // any quote left over is stripped by the next replace.
        val groupParsed = group
            .removePrefix("\"[\"")
            .removeSuffix("\"]\"")
            .replace("\"", "")
            .split(",")

        // Rejoins the split parts with commas, trimmed of the spaces around them, dropping the
        // trailing comma; an empty input yields an empty string because split returns one empty part.
        var newGroup = ""
        // Example: the stored text "["red", "blue"]" loses its "[" prefix and its "]" suffix,
        // which leaves red", "blue; removing the quotes gives red, blue, splitting gives "red" and
        // " blue", and the parts are rejoined as red,blue.
        for (part in groupParsed)
            newGroup += part.trim() + ","
        return newGroup.removeSuffix(",")
    }
}
