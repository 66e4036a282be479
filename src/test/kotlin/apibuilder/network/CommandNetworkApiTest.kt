/*
 * Checks that each stage command of CommandNetworkApi is one JSON object. It holds the command
 * name under Command plus any arguments, under keys such as Enabled, Ssid and Rotating, Show,
 * Value, or DdfHash and IpAddress.
 */
package apibuilder.network

import apibuilder.assertJson
import org.junit.jupiter.api.Test

class CommandNetworkApiTest {

    @Test
    fun `stage commands carry the command name and their arguments`() {
        assertJson("""{"Command":"ReadStage"}""", CommandNetworkApi.readStage())
        assertJson("""{"Command":"ClearStage"}""", CommandNetworkApi.clearStage())
        assertJson("""{"Command":"WriteStage"}""", CommandNetworkApi.writeStage())
        assertJson("""{"Command":"GetAllSlaves"}""", CommandNetworkApi.getAllSlaves())
        // The flag is passed through as given under Enabled.
        assertJson("""{"Command":"ControlSsidHandling","Enabled":true}""", CommandNetworkApi.controlSsidHandling(true))
        assertJson("""{"Command":"ChangeRotation","Ssid":4,"Rotating":false}""", CommandNetworkApi.changeRotation(4, false))
        assertJson("""{"Command":"ChangeShow","Show":"S1"}""", CommandNetworkApi.changeShow("S1"))
        assertJson("""{"Command":"GetActiveShow"}""", CommandNetworkApi.getActiveShow())
        assertJson("""{"Command":"GetAllDdfDatabases"}""", CommandNetworkApi.getAllDdfDatabases())
        assertJson("""{"Command":"NewDdfDatabase","Show":"S1"}""", CommandNetworkApi.newDdfDatabase("S1"))
        // Renaming sends the old name under Show and the new one under Value.
        assertJson("""{"Command":"RenameDdfDatabase","Show":"S1","Value":"S2"}""", CommandNetworkApi.renamDdfDatabase("S1", "S2"))
        assertJson("""{"Command":"DeleteDdfDatabase","Show":"S1"}""", CommandNetworkApi.deleteDdfDatabase("S1"))
        // updateSingleSlaveConfiguration is sent as ConfigUpdate, carrying the hash and the
        // address of the one slave.
        assertJson(
            """{"Command":"ConfigUpdate","DdfHash":"h","IpAddress":"ip"}""",
            CommandNetworkApi.updateSingleSlaveConfiguration("h", "ip")
        )
    }
}
