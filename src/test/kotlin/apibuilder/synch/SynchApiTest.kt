/*
 * Checks the JSON that SynchApi builds: commandResponse returns an object directly, while each
 * getter returns a one-element JSONArray whose string holds the header. Identification and Port
 * come from MasterProperties and PortProperties as they stand when each message is built; the test
 * changes these shared settings and does not restore them.
 */
package apibuilder.synch

import apibuilder.assertJson
import enumstorage.stage.StageCommand
import org.json.JSONArray
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import propertystorage.MasterProperties
import propertystorage.PortProperties

class SynchApiTest {

    /**
     * Fails unless the array holds exactly one element, then parses that string as the header
     * object.
     */
    private fun header(message: JSONArray): JSONObject {
        assertEquals(1, message.length())
        return JSONObject(message.getString(0))
    }

    @Test
    fun `synch messages hold one header string with the settings at call time`() {
        assertJson(
            """{"Command":"ReadStage","Address":"host","Identification":"Slave1"}""",
            SynchApi.commandResponse(StageCommand.ReadStage, "host", "Slave1")
        )

        MasterProperties.identification = "Master1"
        PortProperties.udpPort = 5000
        assertJson(
            """{"Command":"ConnectRequest","Address":"host","Identification":"Master1","Port":5000}""",
            header(SynchApi.getConnectRequest("host"))
        )
        assertEquals("Alive", header(SynchApi.getAliveRequest("host")).getString("Command"))
        assertEquals("ConnectResponse", header(SynchApi.getConnectResponse("host")).getString("Command"))

        // Changing both settings before the next call shows they are read per call, not kept from
        // earlier messages.
        MasterProperties.identification = "Master2"
        PortProperties.udpPort = 5001
        assertJson(
            """{"Command":"ImAlive","Address":"host","Identification":"Master2","Port":5001}""",
            header(SynchApi.getImAliveResponse("host"))
        )
    }
}
