/*
 * Declares client-side builders for error-service request bodies, including two send overloads
 * that differ by an ssid, plus a reader that extracts the request id from a reply.
 */
package apibuilder.error.interfaces

import enumstorage.language.Language

import org.json.JSONObject

interface IErrorClientApi {

    fun getChangeLanguageBody(language: Language): JSONObject
    fun getDeleteMessageBody(code: Int): JSONObject
    fun getDeleteAllMessagesBody(): JSONObject
    fun getAllMessagesBody(): JSONObject
    fun getSendMessageBody(code: Int, enabled: Boolean): JSONObject
    fun getSendMessageBody(code: Int, ssid: Int, enabled: Boolean): JSONObject
    fun getRequestId(message: JSONObject): Int
}
