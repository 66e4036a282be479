/*
 * Reads single fields from request messages, using enum constant names as keys. The JSONObject
 * overloads read the message itself, while the JSONArray overload of getCommand reads from element
 * 0, the header object. Each getter throws JSONException if its key is missing or holds the wrong
 * type.
 */
package apibuilder.helper

import enumstorage.api.ApiValue
import enumstorage.database.DatabaseValue
import enumstorage.slave.SlaveInformation
import org.json.JSONArray
import org.json.JSONObject

object Header {

    fun getMacAddress(message : JSONObject) : String = message.getString(SlaveInformation.MacAddress.name)

    fun getDdfHash(message : JSONObject) : String = message.getString(SlaveInformation.DdfHash.name)

    fun getShow(message : JSONObject) : String = message.getString(ApiValue.Show.name)

    fun getSsid(message: JSONObject) : Int = message.getInt(SlaveInformation.Ssid.name)

    fun getValue(message: JSONObject) : String = message.getString(DatabaseValue.Value.name)

    fun getCommand(message: JSONObject) : String = message.getString(ApiValue.Command.name)

    fun getCommand(message: JSONArray) : String = getHeader(message).getString(ApiValue.Command.name)



    /**
     * An empty array makes first() throw NoSuchElementException, and a non-object at index 0 fails
     * the cast.
     */
    private fun getHeader(message: JSONArray) : JSONObject = message.first() as JSONObject
}
