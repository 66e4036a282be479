/*
 * Declares server-side helpers that build response arrays and read fields from their header
 * element. data defaults to null, and the implementation then leaves the response body empty.
 */
package apibuilder.error.interfaces

import enumstorage.api.ApiSuccess

import org.json.JSONArray
import org.json.JSONObject

interface IErrorManagerApi {

    fun getResponseBody(message: JSONObject, success: ApiSuccess, data: String? = null): JSONArray
    fun tagAsResponse(message: JSONArray): JSONArray
    fun getCommand(message: JSONArray): String
    fun getSocketId(message: JSONArray): Int
    fun isResponse(message: JSONArray): Boolean
    fun isGetMessage(message: JSONArray): Boolean
}
