/*
 * Builds bare command objects for the error-message service. Each synchronized method returns a
 * new JSONObject whose Command key names a MessageCommand, plus at most one argument, either a
 * language name or a message code. Unlike the client bodies, none of these carries a RequestId or
 * a Timestamp.
 */
package apibuilder.error

import apibuilder.error.interfaces.ICommandErrorManagerApi

import enumstorage.language.Language
import enumstorage.message.Message
import enumstorage.message.MessageCommand

import org.json.JSONObject

object CommandErrorManagerApi : ICommandErrorManagerApi {

    @Synchronized
    override fun setLanguage(language: Language): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.SetLanguage.name)
                .put(Message.Language.name, language.name)
    }

    /**
     * The code is passed through unchanged, with no range check.
     */
    @Synchronized
    override fun deleteMessage(code: Int): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.DeleteMessage.name)
                .put(Message.Code.name, code)
    }

    @Synchronized
    override fun deleteAllMessages(): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.DeleteAllMessages.name)
    }

    @Synchronized
    override fun getAllMessages(): JSONObject {
        return JSONObject()
                .put(Message.Command.name, MessageCommand.GetAllMessages.name)
    }
}
