/*
 * Reads typed fields from element 1 of an array message, the information object that follows the
 * header Header reads at index 0. Keys are enum constant names. getManufacturer, getDevice,
 * getType and getValue all read the same Value key, so they return the same string, and
 * getRotating reads that key as a boolean. The caller has to know which meaning a message carries.
 */
package apibuilder.helper

import enumstorage.api.ApiValue
import enumstorage.database.DatabaseValue
import enumstorage.slave.SlaveInformation
import org.json.JSONArray
import org.json.JSONObject

object Information {

    fun getMacAddress(message : JSONArray) : String = getInformation(message).getString(SlaveInformation.MacAddress.name)

    fun getDdfHash(message : JSONArray) : String = getInformation(message).getString(SlaveInformation.DdfHash.name)

    /**
     * Identical to getDevice, getType and getValue: all four read DatabaseValue.Value.
     */
    fun getManufacturer(message : JSONArray) : String = getInformation(message).getString(DatabaseValue.Value.name)

    fun getDevice(message: JSONArray) : String = getInformation(message).getString(DatabaseValue.Value.name)

    fun getType(message: JSONArray) : String = getInformation(message).getString(DatabaseValue.Value.name)

    fun getField(message: JSONArray) : String = getInformation(message).getString(DatabaseValue.Field.name)

    fun getShow(message: JSONArray) : String = getInformation(message).getString(ApiValue.Show.name)

    fun getValue(message: JSONArray) : String = getInformation(message).getString(DatabaseValue.Value.name)

    fun getSetField(message: JSONArray) : String = getInformation(message).getString(DatabaseValue.SetField.name)

    fun getSetValue(message : JSONArray) : String = getInformation(message).getString(DatabaseValue.SetValue.name)

    fun getWhereField(message : JSONArray) : String = getInformation(message).getString(DatabaseValue.WhereField.name)

    fun getWhereValue(message : JSONArray) : String = getInformation(message).getString(DatabaseValue.WhereValue.name)

    /**
     * Shares the Value key with the string getters. getBoolean accepts a boolean or the string
     * "true" or "false" in any case, and throws JSONException otherwise.
     */
    fun getRotating(message: JSONArray) : Boolean = getInformation(message).getBoolean(DatabaseValue.Value.name)

    /**
     * getInt accepts numbers or numeric strings and truncates fractions, so 3.9 gives 3. Other
     * types throw JSONException. The same applies to every Int getter below.
     */
    fun getPositionX(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.PositionX.name)

    fun getPositionY(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.PositionY.name)

    fun getPositionZ(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.PositionZ.name)

    fun getRotationX(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.RotationX.name)

    fun getRotationY(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.RotationY.name)

    fun getRotationZ(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.RotationZ.name)

    fun getAccelerationX(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.AccelerationX.name)

    fun getAccelerationY(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.AccelerationY.name)

    fun getAccelerationZ(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.AccelerationZ.name)

    /**
     * Unlike Header.getSsid, this reads the Ssid from the information object, not from a bare
     * message object.
     */
    fun getSsid(message: JSONArray) : Int = getInformation(message).getInt(SlaveInformation.Ssid.name)


    /**
     * The index is fixed at 1. An array with fewer than two elements makes get throw
     * JSONException, and a non-object at that index fails the cast.
     */
    private fun getInformation(message: JSONArray) : JSONObject = message.get(1) as JSONObject
}
