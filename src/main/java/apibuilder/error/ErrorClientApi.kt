/*
 * Builds the request bodies a client sends to the error-message service and reads the request id
 * back from a reply. Language, delete and list bodies carry a Command name, their argument and a
 * RequestId from RandomGenerator.bigRandom(), so a reply can be matched through getRequestId. Send
 * bodies instead carry a Timestamp from the system clock and no RequestId. Each method is
 * synchronized on the singleton and returns a new JSONObject.
 */
package apibuilder.error

import apibuilder.error.interfaces.IErrorClientApi
import apibuilder.randomgenerator.RandomGenerator

import enumstorage.api.ApiValue
import enumstorage.language.Language
import enumstorage.message.Message
import enumstorage.message.MessageCommand

import org.json.JSONObject

object ErrorClientApi : IErrorClientApi {

    @Synchronized
    override fun getChangeLanguageBody(language: Language): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.SetLanguage.name)
                .put(Message.Language.name, language.name)
                .put(ApiValue.RequestId.name, RandomGenerator.bigRandom())
    }

    @Synchronized
    override fun getDeleteMessageBody(code: Int): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.DeleteMessage.name)
                .put(Message.Code.name, code)
                .put(ApiValue.RequestId.name, RandomGenerator.bigRandom())
    }

    @Synchronized
    override fun getDeleteAllMessagesBody(): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.DeleteAllMessages.name)
                .put(ApiValue.RequestId.name, RandomGenerator.bigRandom())
    }

    @Synchronized
    override fun getAllMessagesBody(): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.GetAllMessages.name)
                .put(ApiValue.RequestId.name, RandomGenerator.bigRandom())
    }

    /**
     * Reports a code as set or cleared, stamped with epoch milliseconds; for example, code 3 with
     * enabled true yields Command SendMessage, Code 3, Enabled true and the current Timestamp.
     */
    @Synchronized
    override fun getSendMessageBody(code: Int, enabled: Boolean): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.SendMessage.name)
                .put(Message.Code.name, code)
                .put(Message.Enabled.name, enabled)
                .put(Message.Timestamp.name, System.currentTimeMillis())
    }

    /**
     * Matches the two-argument overload but is tagged SendSlaveMessage and adds the given Ssid.
     */
    @Synchronized
    override fun getSendMessageBody(code: Int, ssid: Int, enabled: Boolean): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.SendSlaveMessage.name)
                .put(Message.Code.name, code)
                .put(Message.Ssid.name, ssid)
                .put(Message.Enabled.name, enabled)
                .put(Message.Timestamp.name, System.currentTimeMillis())
    }

    /**
     * getInt throws a JSONException if RequestId is missing or not numeric, which includes send
     * bodies because they never carry one.
     */
    @Synchronized
    override fun getRequestId(message: JSONObject): Int {
        return message.getInt(ApiValue.RequestId.name)
    }
}
