/*
 * Checks how the error manager answers and reads client bodies. getResponseBody wraps a request
 * into a header holding the command, the outcome's name, RequestId, SocketId and IsResponse,
 * followed by a body with the optional data under Data. Messages the manager receives are arrays
 * whose first object is the client body.
 */
package apibuilder.error

import apibuilder.assertJson
import enumstorage.api.ApiSuccess
import enumstorage.language.Language
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ErrorManagerApiTest {

    @Test
    fun `getResponseBody answers a client body with its RequestId and SocketId`() {
        // SocketId is put on the body so that the reply can carry it back.
        val request = ErrorClientApi.getChangeLanguageBody(Language.German).put("SocketId", 3)
        val requestId = ErrorClientApi.getRequestId(request)
        val header = """{"Command":"SetLanguage","Success":"Success","RequestId":$requestId,"SocketId":3,"IsResponse":true}"""
        assertJson("""[$header,{"Data":"ok"}]""", ErrorManagerApi.getResponseBody(request, ApiSuccess.Success, "ok"))
        // On Failure without data the body object is still present, only empty.
        assertJson("[${header.replace("\"Success\":\"Success\"", "\"Success\":\"Failure\"")},{}]",
            ErrorManagerApi.getResponseBody(request, ApiSuccess.Failure))

        // A body with no SocketId cannot be answered: getResponseBody throws JSONException.
        assertThrows<JSONException> {
            ErrorManagerApi.getResponseBody(ErrorClientApi.getAllMessagesBody(), ApiSuccess.Success)
        }
    }

    @Test
    fun `the manager reads and tags a received message`() {
        val message = JSONArray().put(ErrorClientApi.getAllMessagesBody().put("SocketId", 4)).put(JSONObject().put("Data", "x"))
        assertEquals("GetAllMessages", ErrorManagerApi.getCommand(message))
        assertEquals(4, ErrorManagerApi.getSocketId(message))
        assertTrue(ErrorManagerApi.isGetMessage(message))
        assertFalse(ErrorManagerApi.isResponse(message))

        // Tagging keeps the data element and its position; only the header gains the flag.
        val tagged = ErrorManagerApi.tagAsResponse(message)
        assertTrue(ErrorManagerApi.isResponse(tagged))
        assertEquals(2, tagged.length())
        assertEquals("x", tagged.getJSONObject(1).getString("Data"))
        // Tagging twice returns the same array, so the flag is added only once.
        assertSame(tagged, ErrorManagerApi.tagAsResponse(tagged))

        // SendMessage, SendSlaveMessage and SetLanguage bodies are not get messages.
        assertFalse(ErrorManagerApi.isGetMessage(JSONArray().put(ErrorClientApi.getSendMessageBody(1, true))))
        assertFalse(ErrorManagerApi.isGetMessage(JSONArray().put(ErrorClientApi.getSendMessageBody(1, 2, true))))
        assertFalse(ErrorManagerApi.isGetMessage(JSONArray().put(CommandErrorManagerApi.setLanguage(Language.English))))
    }
}
