/*
 * Checks how a client builds database requests and reads the manager's replies. Messages are JSON
 * arrays: a header object, then an optional body object. Each getHeader overload picks its body
 * keys from the order and types of its arguments. A null RequestId is replaced by a generated one.
 * The value readers take Value before Data and give a default when neither is present.
 */
package apibuilder.database

import apibuilder.assertJson
import apibuilder.database.classes.ConfigClass
import org.json.JSONArray
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DatabaseClientApiTest {

    /**
     * Header that every request below shares; RequestId 7 is passed in so the expected text is
     * fixed.
     */
    private val header = """{"Command":"Database","Table":"Slave","Action":"Set","RequestId":7}"""

    /**
     * Builds a reply shaped like the manager's: the shared header, then the given body as the
     * second element.
     */
    private fun reply(body: String) = JSONArray().put(JSONObject(header)).put(JSONObject(body))

    @Test
    fun `getHeader builds header then body with the given or a generated RequestId`() {
        assertJson("[$header]", DatabaseClientApi.getHeader("Set", "Slave", "Database", 7))
        assertJson("[$header,{\"Show\":\"S1\"}]", DatabaseClientApi.getHeader("Set", "Slave", "Database", "S1", 7))
        // Argument order decides the key. A String before the id goes under Show and after it
        // under MacAddress. A Boolean goes under Value, and an Int before the id goes under Ssid.
        assertJson("[$header,{\"MacAddress\":\"m1\"}]", DatabaseClientApi.getHeader("Set", "Slave", "Database", 7, "m1"))
        assertJson("[$header,{\"Value\":true}]", DatabaseClientApi.getHeader("Set", "Slave", "Database", true, 7))
        assertJson("[$header,{\"Ssid\":3}]", DatabaseClientApi.getHeader("Set", "Slave", "Database", 3, 7))
        assertJson(
            "[$header,{\"SetField\":\"Status\",\"SetValue\":\"on\",\"WhereField\":\"Ssid\",\"WhereValue\":\"3\"}]",
            DatabaseClientApi.getHeader("Set", "Slave", "Database", "on", "Status", "3", "Ssid", 7)
        )
        // The ConfigClass overload takes the show first and writes the object's three values
        // beside it: "h" as DdfHash, "g" as Groups and 3 as Ssid.
        assertJson(
            "[$header,{\"Show\":\"S1\",\"DdfHash\":\"h\",\"Ssid\":3,\"Groups\":\"g\"}]",
            DatabaseClientApi.getHeader("S1", "Set", "Slave", "Database", ConfigClass("h", "g", 3), 7)
        )

        // With a null RequestId the builder fills in a non-negative generated number, so two
        // requests built this way are expected to carry different ids.
        val first = DatabaseClientApi.getRequestId(DatabaseClientApi.getHeader("Set", "Slave", "Database", null))
        val second = DatabaseClientApi.getRequestId(DatabaseClientApi.getHeader("Set", "Slave", "Database", "S1", null))
        assertTrue(first >= 0 && second >= 0)
        assertNotEquals(first, second)
    }

    @Test
    fun `getHeader of a message gives its outgoing string without escapes`() {
        // Groups holds quotes, which org.json escapes with backslashes in toString. The
        // one-argument getHeader must return the text with every backslash removed, so Groups
        // arrives as the raw list text.
        val request = DatabaseClientApi.getHeader("S1", "Set", "Config", "Database", ConfigClass("h", """["a", "b"]""", 3), 7)
        val sent = DatabaseClientApi.getHeader(request)
        assertTrue(sent.contains(""""Groups":"["a", "b"]""""), sent)
        assertFalse(sent.contains("\\"), sent)
    }

    @Test
    fun `value readers take Value before Data and give a default without either`() {
        // Both keys are present, so every reader takes Value: "5" wins over "9", and the Int
        // reader parses the string "5" to 5.
        val both = reply("""{"Value":"5","Data":"9"}""")
        assertEquals("5", DatabaseClientApi.getValueAsString(both))
        assertEquals(5, DatabaseClientApi.getValueAsInt(both))
        // With Data alone the readers fall back to it, whether it holds a number, a string or a
        // boolean.
        assertEquals(9, DatabaseClientApi.getValueAsInt(reply("""{"Data":9}""")))
        assertEquals("x", DatabaseClientApi.getValueAsString(reply("""{"Data":"x"}""")))
        // Value "true", a string, still reads as true and wins over Data false.
        assertTrue(DatabaseClientApi.getValueAsBoolean(reply("""{"Value":"true","Data":false}""")))
        assertTrue(DatabaseClientApi.getValueAsBoolean(reply("""{"Data":true}""")))

        // A null message gives each type's default: an empty string, 0 and false.
        assertEquals("", DatabaseClientApi.getValueAsString(null))
        assertEquals(0, DatabaseClientApi.getValueAsInt(null))
        assertFalse(DatabaseClientApi.getValueAsBoolean(null))
        // generateRequestId builds a one-element array holding only the RequestId, so here it
        // serves as a reply with no body.
        val headerOnly = DatabaseClientApi.generateRequestId(4)
        assertEquals("", DatabaseClientApi.getValueAsString(headerOnly))
        assertEquals(0, DatabaseClientApi.getValueAsInt(headerOnly))
        assertFalse(DatabaseClientApi.getValueAsBoolean(headerOnly))
    }

    @Test
    fun `result, new ssid, total amount and request id are read from the reply`() {
        // getResult reads a boolean from Value or Data; it is false when the body has neither or
        // the message is null.
        assertTrue(DatabaseClientApi.getResult(reply("""{"Value":true}""")))
        assertTrue(DatabaseClientApi.getResult(reply("""{"Data":true}""")))
        assertFalse(DatabaseClientApi.getResult(reply("{}")))
        assertFalse(DatabaseClientApi.getResult(null))
        // getNewSsid and getTotalAmount read the Value and Data keys the same way the value
        // readers do.
        assertEquals(12, DatabaseClientApi.getNewSsid(reply("""{"Value":12}""")))
        assertEquals(30, DatabaseClientApi.getTotalAmount(reply("""{"Data":30}""")))
        // getRequestId reads the header, so an empty body still yields the header's 7.
        assertEquals(7, DatabaseClientApi.getRequestId(reply("{}")))

        assertJson("""[{"RequestId":4}]""", DatabaseClientApi.generateRequestId(4))
        // A null argument again yields a generated non-negative id.
        assertTrue(DatabaseClientApi.getRequestId(DatabaseClientApi.generateRequestId(null)) >= 0)
    }
}
