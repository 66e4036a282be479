/*
 * Handles the server side of error traffic, where each message is a JSONArray whose first element
 * is a header object. getResponseBody turns a request object into a two-element reply: it copies
 * the command, RequestId and SocketId into the header and flags the reply with IsResponse. The
 * accessors then read these values back from the header. tagAsResponse converts a forwarded array
 * into a response, and isGetMessage classifies commands by exclusion.
 */
package apibuilder.error

import apibuilder.error.interfaces.IErrorManagerApi

import enumstorage.api.ApiSuccess
import enumstorage.api.ApiValue
import enumstorage.database.DatabaseValue
import enumstorage.message.Message
import enumstorage.message.MessageCommand

import org.json.JSONArray
import org.json.JSONObject

object ErrorManagerApi : IErrorManagerApi {


    @Synchronized
    override fun getResponseBody(message: JSONObject, success: ApiSuccess, data: String?): JSONArray {
        // getString and getInt throw if Command, RequestId or SocketId is absent, so the request
        // must already carry a socket id.
        val header =
            JSONObject()
                .put(ApiValue.Command.name, message.getString(Message.Command.name))
                .put(ApiValue.Success.name, success.name)
                .put(ApiValue.RequestId.name, message.getInt(ApiValue.RequestId.name))
                .put(ApiValue.SocketId.name, message.getInt(ApiValue.SocketId.name))
                .put(ApiValue.IsResponse.name, true)

        val body = JSONObject()
        // When data is null, the body stays an empty object.
        data?.let { body.put(DatabaseValue.Data.name, data) }

        return JSONArray()
            .put(header)
            .put(body)
    }

    @Synchronized
    override fun tagAsResponse(message: JSONArray): JSONArray {
        // Throws NoSuchElementException on an empty array and ClassCastException if the first
        // element is not an object.
        val header = message.first() as JSONObject
        if (!header.has(ApiValue.IsResponse.name)) {
            // Rebuild the message with a flagged header, keeping only entries without a command
            val newMessage = JSONArray()
            // The header is changed in place, so the caller's original array also gains the flag.
            header.put(ApiValue.IsResponse.name, true)
            newMessage
                .put(header)
            // The loop also visits the header, and it is added a second time only if it lacks a
            // Command key.
            for (json in message) {
                json as JSONObject
                if (!json.has(ApiValue.Command.name))
                    newMessage.put(json)
            }
            return newMessage
        } else {
            return message
        }
    }

    @Synchronized
    override fun getCommand(message: JSONArray): String {
        return (message.first() as JSONObject).getString(ApiValue.Command.name)
    }

    @Synchronized
    override fun getSocketId(message: JSONArray): Int {
        return (message.first() as JSONObject).getInt(ApiValue.SocketId.name)
    }

    @Synchronized
    override fun isResponse(message: JSONArray): Boolean {
        return (message.first() as JSONObject).has(ApiValue.IsResponse.name)
    }

    @Synchronized
    override fun isGetMessage(message: JSONArray): Boolean {
        // Any command other than SendMessage, SendSlaveMessage and SetLanguage counts as a get, so
        // DeleteMessage also returns true.
        return (
                getCommand(message) != MessageCommand.SendMessage.name &&
                        getCommand(message) != MessageCommand.SendSlaveMessage.name &&
                        getCommand(message) != MessageCommand.SetLanguage.name
                )
    }
}
