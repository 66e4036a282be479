/*
 * Declares builders for the four bare command objects: set language, delete one message, delete
 * all messages, and list messages.
 */
package apibuilder.error.interfaces

import enumstorage.language.Language

import org.json.JSONObject

interface ICommandErrorManagerApi {

    fun setLanguage(language: Language): JSONObject
    fun deleteMessage(code: Int): JSONObject
    fun deleteAllMessages(): JSONObject
    fun getAllMessages(): JSONObject
}
