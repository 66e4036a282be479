/*
 * Builds and reads the JSON messages exchanged with the database side. Each message is a JSONArray
 * whose first element is a header object, and most getHeader overloads add a second body object.
 * Every builder puts Command, Table, Action and RequestId into the header, filling RequestId from
 * RandomGenerator.bigRandom when the caller passes null. The call-specific fields go into the body
 * under enum-name keys. The readers take the header from the first element and the body from the
 * last, so a reply's body must be its final element.
 */
package apibuilder.database

import apibuilder.database.classes.ConfigClass
import apibuilder.database.classes.SlaveClass
import apibuilder.database.interfaces.IDatabaseClientApi
import apibuilder.json.Json
import apibuilder.randomgenerator.RandomGenerator

import enumstorage.api.ApiValue
import enumstorage.database.DatabaseValue
import enumstorage.slave.SlaveInformation

import org.json.JSONArray
import org.json.JSONObject

@Suppress("unused")
object DatabaseClientApi : IDatabaseClientApi {
    /**
     * The returned array has only the header. getBodyAsJsonObject on it therefore yields this same
     * header, and getValueAsString, getValueAsInt and getValueAsBoolean fall back to their
     * defaults because the header has no Value or Data key. Passing requestId 42 stores 42, while
     * null stores a fresh bigRandom value that getRequestId can read back.
     */
    @Synchronized override fun getHeader(action: String, table: String, command: String, requestId: Int?): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        return JSONArray().put(header)
    }

    /**
     * The body carries the show name plus three fields copied from config, with config.group
     * stored under the Groups key.
     */
    @Synchronized override fun getHeader(
        show: String,
        action: String,
        table: String,
        command: String,
        config: ConfigClass,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(ApiValue.Show.name, show)
            .put(SlaveInformation.DdfHash.name, config.ddfHash)
            .put(SlaveInformation.Ssid.name, config.ssid)
            .put(SlaveInformation.Groups.name, config.group)
        return JSONArray()
            .put(header)
            .put(body)
    }

    /**
     * Copies each listed SlaveClass property into the body under its SlaveInformation key, for
     * example isRotating under Rotating and deviceImagesHash under DeviceImageHash. A property
     * reaches the message only if it has a put here.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        slave: SlaveClass,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(SlaveInformation.Ssid.name, slave.ssid)
            .put(SlaveInformation.MacAddress.name, slave.macAddress)
            .put(SlaveInformation.IpAddress.name, slave.ipAddress)
            .put(SlaveInformation.DeviceImageHash.name, slave.deviceImagesHash)
            .put(SlaveInformation.GoboImageHash.name, slave.goboImageHash)
            .put(SlaveInformation.Status.name, slave.status)
            .put(SlaveInformation.Type.name, slave.type)
            .put(SlaveInformation.Device.name, slave.device)
            .put(SlaveInformation.Manufacturer.name, slave.manufacturer)
            .put(SlaveInformation.Univers.name, slave.univers)
            .put(SlaveInformation.Hl.name, slave.hl)
            .put(SlaveInformation.Hls.name, slave.hls)
            .put(SlaveInformation.DmxChannels.name, slave.dmxChannels)
            .put(SlaveInformation.StartDmxAddress.name, slave.startDmxAddress)
            .put(SlaveInformation.EndDmxAddress.name, slave.endDmxAddress)
            .put(SlaveInformation.Rotating.name, slave.isRotating)
        return JSONArray()
            .put(header)
            .put(body)
    }

    /**
     * Overloads shaped (action, table, command, X, requestId) are told apart by X's static type,
     * and Kotlin picks the most specific match. A String X lands here, an Int X goes to the ssid
     * overload, and any other type goes to the value: Any overload.
     */
    @Synchronized override fun getHeader(action: String, table: String, command: String, show: String, requestId: Int?): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(ApiValue.Show.name, show)
        return JSONArray().put(header).put(body)
    }

    /**
     * Here requestId comes before macAddress, the reverse of the other overloads, so parameter
     * position as well as type selects this one; the body holds only MacAddress.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        requestId: Int?,
        macAddress: String
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject().put(SlaveInformation.MacAddress.name, macAddress)
        return JSONArray().put(header).put(body)
    }

    /**
     * When both arguments after command are Strings, this overload wins because String is more
     * specific than Any, so the second String is sent under DdfHash.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        show: String,
        ddfHash: String,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(ApiValue.Show.name, show)
            .put(SlaveInformation.DdfHash.name, ddfHash)
        return JSONArray().put(header).put(body)
    }

    /**
     * Reached only when the fourth argument's static type is neither String nor Int; for example,
     * true gives the body {Value: true}.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        value: Any,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject().put(DatabaseValue.Value.name, value)
        return JSONArray().put(header).put(body)
    }

    /**
     * An Int fourth argument resolves here rather than to the value: Any overload, and the body
     * holds only Ssid.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        ssid: Int,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject().put(SlaveInformation.Ssid.name, ssid)
        return JSONArray().put(header).put(body)
    }

    /**
     * Unlike the other overloads, this one turns an already built message into a String through
     * Json.replaceUnwantedChars; the array itself is not inspected here.
     */
    @Synchronized override fun getHeader(message: JSONArray): String = Json.replaceUnwantedChars(message)

    /**
     * Body carries Ssid and Value together; for example, value 1 with ssid 3 gives {Ssid: 3,
     * Value: 1}.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        value: Any,
        ssid: Int,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(SlaveInformation.Ssid.name, ssid)
            .put(DatabaseValue.Value.name, value)
        return JSONArray().put(header).put(body)
    }

    /**
     * A String followed by an Int resolves here ahead of the value/ssid and show/value overloads,
     * so ("Main", 3) is sent as Show "Main" and Ssid 3.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        show: String,
        ssid: Int,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(ApiValue.Show.name, show)
            .put(SlaveInformation.Ssid.name, ssid)
        return JSONArray().put(header).put(body)
    }

    /**
     * Because String and Int are more specific than Any, a String value resolves to the
     * show/ddfHash overload and an Int value to show/ssid, so this body is built only for other
     * static types.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        show: String,
        value: Any,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(ApiValue.Show.name, show)
            .put(DatabaseValue.Value.name, value)
        return JSONArray().put(header).put(body)
    }

    /**
     * The body names the show, the Ssid of the row, the Field to change and its new Value, all in
     * one object.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        value: Any,
        field: String,
        ssid: Int,
        show: String,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(ApiValue.Show.name, show)
            .put(SlaveInformation.Ssid.name, ssid)
            .put(DatabaseValue.Field.name, field)
            .put(DatabaseValue.Value.name, value)
        return JSONArray().put(header).put(body)
    }

    /**
     * The row is identified by MacAddress, and Field and Value name the column and its new
     * content.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        value: Any,
        field: String,
        macAddress: String,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(SlaveInformation.MacAddress.name, macAddress)
            .put(DatabaseValue.Field.name, field)
            .put(DatabaseValue.Value.name, value)
        return JSONArray().put(header).put(body)
    }

    /**
     * The body pairs SetField/SetValue with WhereField/WhereValue. For example, setField "Status",
     * setValue 1, whereField "Ssid" and whereValue 3 give those four keys in one object, and
     * nothing here checks the field names.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        setValue: Any,
        setField: String,
        whereValue: Any,
        whereField: String,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(DatabaseValue.SetField.name, setField)
            .put(DatabaseValue.SetValue.name, setValue)
            .put(DatabaseValue.WhereField.name, whereField)
            .put(DatabaseValue.WhereValue.name, whereValue)
        return JSONArray().put(header).put(body)
    }

    /**
     * An Int value and Int ssid are fine here. The Int ssid keeps this overload separate from the
     * macAddress variant, which takes as many parameters with a String in that place.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        value: Any,
        field: String,
        ssid: Int,
        requestId: Int?
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(SlaveInformation.Ssid.name, ssid)
            .put(DatabaseValue.Field.name, field)
            .put(DatabaseValue.Value.name, value)
        return JSONArray().put(header).put(body)
    }

    /**
     * requestId sits fifth, before the nine coordinates. All nine Ints are put under their
     * Position, Rotation and Acceleration keys as given, without any range check.
     */
    @Synchronized override fun getHeader(
        action: String,
        table: String,
        command: String,
        macAddress: String,
        requestId: Int?,
        positionX: Int,
        positionY: Int,
        positionZ: Int,
        rotationX: Int,
        rotationY: Int,
        rotationZ: Int,
        accelerationX: Int,
        accelerationY: Int,
        accelerationZ: Int
    ): JSONArray {
        val header = JSONObject()
            .put(ApiValue.Command.name, command)
            .put(ApiValue.Table.name, table)
            .put(ApiValue.Action.name, action)
            .put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
        val body = JSONObject()
            .put(SlaveInformation.MacAddress.name, macAddress)
            .put(SlaveInformation.PositionX.name, positionX)
            .put(SlaveInformation.PositionY.name, positionY)
            .put(SlaveInformation.PositionZ.name, positionZ)
            .put(SlaveInformation.RotationX.name, rotationX)
            .put(SlaveInformation.RotationY.name, rotationY)
            .put(SlaveInformation.RotationZ.name, rotationZ)
            .put(SlaveInformation.AccelerationX.name, accelerationX)
            .put(SlaveInformation.AccelerationY.name, accelerationY)
            .put(SlaveInformation.AccelerationZ.name, accelerationZ)
        return JSONArray().put(header).put(body)
    }

    /**
     * Value is read before Data, so a body holding both returns Value, while a body of only {Data:
     * "x"} returns "x". A null message returns "". A one-element message is checked through its
     * header and also yields "".
     */
    @Synchronized override fun getValueAsString(message: JSONArray?): String {
        return if (message == null) ""
        else if (getBodyAsJsonObject(message).has(DatabaseValue.Value.name)) getBodyAsJsonObject(message).getString(DatabaseValue.Value.name)
        else if (getBodyAsJsonObject(message).has(DatabaseValue.Data.name)) getBodyAsJsonObject(message).getString(DatabaseValue.Data.name)
        else ""
    }

    /**
     * Uses the same lookup order as getValueAsString with 0 as the default, so callers cannot tell
     * a missing key from a stored 0. getInt also accepts numeric strings, turning Data "12" into
     * 12, and throws JSONException for non-numeric content.
     */
    @Synchronized override fun getValueAsInt(message: JSONArray?): Int {
        return if (message == null) 0
        else if (getBodyAsJsonObject(message).has(DatabaseValue.Value.name)) getBodyAsJsonObject(message).getInt(DatabaseValue.Value.name)
        else if (getBodyAsJsonObject(message).has(DatabaseValue.Data.name)) getBodyAsJsonObject(message).getInt(DatabaseValue.Data.name)
        else 0
    }

    /**
     * Defaults to false. getBoolean also accepts the strings "true" and "false" in any letter case
     * and throws JSONException for anything else.
     */
    @Synchronized override fun getValueAsBoolean(message: JSONArray?): Boolean {
        return if (message == null) false
        else if (getBodyAsJsonObject(message).has(DatabaseValue.Value.name)) getBodyAsJsonObject(message).getBoolean(DatabaseValue.Value.name)
        else if (getBodyAsJsonObject(message).has(DatabaseValue.Data.name)) getBodyAsJsonObject(message).getBoolean(DatabaseValue.Data.name)
        else false
    }

    /**
     * Reads the first element, so it works on full messages and on the one-element array from
     * generateRequestId alike. A header without RequestId makes getInt throw JSONException.
     */
    @Synchronized override fun getRequestId(message: JSONArray): Int = getHeaderAsJsonObject(message).getInt(ApiValue.RequestId.name)

    /**
     * Builds a message holding only a request id, for example [{RequestId: 7}] for 7, with no
     * Command, Table or Action.
     */
    @Synchronized override fun generateRequestId(requestId: Int?): JSONArray = JSONArray().put(
        JSONObject().put(ApiValue.RequestId.name, requestId ?: RandomGenerator.bigRandom())
    )

    /**
     * This is getValueAsBoolean under another name, so Value is read before Data and a missing or
     * null reply gives false.
     */
    @Synchronized override fun getResult(message: JSONArray?): Boolean = getValueAsBoolean(message)

    /**
     * Delegates to getValueAsInt, so a null reply or one lacking both Value and Data gives 0.
     */
    @Synchronized override fun getNewSsid(message: JSONArray?): Int = getValueAsInt(message)

    /**
     * Shares getValueAsInt's defaults, so a stored count of 0 and an absent reply both return 0.
     */
    @Synchronized override fun getTotalAmount(message: JSONArray?): Int = getValueAsInt(message)

    /**
     * An empty array makes first() throw NoSuchElementException, and a first element that is not
     * an object makes the cast throw ClassCastException.
     */
    private fun getHeaderAsJsonObject(message: JSONArray): JSONObject = message.first() as JSONObject

    /**
     * For a one-element array last() is the same element as first(), which is why value reads on a
     * header-only message see the header.
     */
    private fun getBodyAsJsonObject(message: JSONArray): JSONObject = message.last() as JSONObject

}
