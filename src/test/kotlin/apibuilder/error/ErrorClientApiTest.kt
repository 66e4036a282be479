/*
 * Checks the client bodies sent to the error manager. Requests get a generated RequestId beside
 * the command and its argument, while both send bodies carry a Timestamp instead.
 */
package apibuilder.error

import apibuilder.assertJson
import enumstorage.language.Language
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ErrorClientApiTest {

    @Test
    fun `requests carry a RequestId and sends a Timestamp`() {
        for ((body, expected) in listOf(
            ErrorClientApi.getChangeLanguageBody(Language.English) to """"Command":"SetLanguage","Language":"English"""",
            ErrorClientApi.getDeleteMessageBody(4) to """"Command":"DeleteMessage","Code":4""",
            ErrorClientApi.getDeleteAllMessagesBody() to """"Command":"DeleteAllMessages"""",
            ErrorClientApi.getAllMessagesBody() to """"Command":"GetAllMessages""""
        )) {
            // The id is random, so it is read back from the body and put into the expected text.
            val requestId = ErrorClientApi.getRequestId(body)
            assertTrue(requestId >= 0)
            assertJson("""{$expected,"RequestId":$requestId}""", body)
        }

        val before = System.currentTimeMillis()
        val send = ErrorClientApi.getSendMessageBody(12, true)
        val slave = ErrorClientApi.getSendMessageBody(12, 3, false)
        for (message in listOf(send, slave)) {
            // The Timestamp must fall between the clock readings taken around the call; it is then
            // removed so the rest compares exactly.
            assertTrue(message.getLong("Timestamp") in before..System.currentTimeMillis())
            message.remove("Timestamp")
        }
        assertJson("""{"Command":"SendMessage","Code":12,"Enabled":true}""", send)
        assertJson("""{"Command":"SendSlaveMessage","Code":12,"Ssid":3,"Enabled":false}""", slave)
    }
}
