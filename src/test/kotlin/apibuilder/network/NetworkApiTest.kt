/*
 * Checks the two kinds of message NetworkApi builds. Stage messages and replies are single JSON
 * objects with the command under Command. Slave messages are arrays with a command header first
 * and, when there are arguments, a body second. Some methods share a name across both kinds, and
 * their argument lists decide which one is built, as changeShow shows with and without a show.
 */
package apibuilder.network

import apibuilder.assertJson
import enumstorage.api.ApiSuccess
import enumstorage.language.Language
import enumstorage.stage.StageCommand
import org.json.JSONObject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.io.File

class NetworkApiTest {

    @Test
    fun `stage messages carry the command name and their arguments`() {
        // readShow and saveShow map to ReadStage and WriteStage.
        assertJson("""{"Command":"ReadStage"}""", NetworkApi.readShow())
        assertJson("""{"Command":"WriteStage"}""", NetworkApi.saveShow())
        assertJson("""{"Command":"GetAllSlaves"}""", NetworkApi.getAllSlaves())
        assertJson("""{"Command":"ControlSsidHandling","Enabled":false}""", NetworkApi.enableSsidHandling(false))
        assertJson("""{"Command":"ChangeRotation","Ssid":4,"Rotating":true}""", NetworkApi.changeRotation(4, true))
        // The stage changeShow without arguments carries no Show key.
        assertJson("""{"Command":"ChangeShow"}""", NetworkApi.changeShow())
        assertJson("""{"Command":"ChangeLanguage","Language":"German"}""", NetworkApi.changeLanguage(Language.German))
        assertJson("""{"Command":"GetActiveShow"}""", NetworkApi.getActiveShow())
        assertJson("""{"Command":"GetAllDdfDatabases"}""", NetworkApi.getAllDdfDatabases())
        assertJson("""{"Command":"NewDdfDatabase","Show":"S1"}""", NetworkApi.newDdfDatabase("S1"))
        assertJson("""{"Command":"RenameDdfDatabase","Show":"S1","Value":"S2"}""", NetworkApi.renameDdfDatabase("S1", "S2"))
        assertJson("""{"Command":"DeleteDdfDatabase","Show":"S1"}""", NetworkApi.deleteDdfDatabase("S1"))
    }

    @Test
    fun `stage replies carry the outcome and the data when given`() {
        // responseMessage puts the outcome's enum name under Success and the data under Value.
        assertJson(
            """{"Command":"GetActiveShow","Success":"Success","Value":"S1"}""",
            NetworkApi.responseMessage(StageCommand.GetActiveShow, ApiSuccess.Success, "S1")
        )
        // Without data, no Value key is written.
        assertJson(
            """{"Command":"ClearStage","Success":"Failure"}""",
            NetworkApi.responseMessage(StageCommand.ClearStage, ApiSuccess.Failure)
        )
    }

    @Test
    fun `slave messages put the header first and the body second`() {
        // The header carries only Connect; port, identification and address go into the body.
        assertJson(
            """[{"Command":"Connect"},{"Port":5000,"Identification":"Master1","Address":"host"}]""",
            NetworkApi.connectMessage(5000, "Master1", "host")
        )
        assertJson("""[{"Command":"ChangeShow"},{"Show":"S1"}]""", NetworkApi.changeShow("S1"))
        assertJson("""[{"Command":"ChangeSsid"},{"Ssid":6}]""", NetworkApi.changeSsid(6))
        // Commands without arguments are a one-element array holding just the header.
        assertJson("""[{"Command":"GoOnline"}]""", NetworkApi.setOnline())
        assertJson("""[{"Command":"ReadStage"}]""", NetworkApi.readStage())
        assertJson("""[{"Command":"ClearStage"}]""", NetworkApi.clearStage())
        assertJson("""[{"Command":"WriteStage"}]""", NetworkApi.writeStage())
        assertJson("""[{"Command":"Geo"}]""", NetworkApi.getGeoMessage())

        val information = JSONObject().put("Ssid", 2)
        // Both update methods send UpdateInformation, with the given object's contents as the
        // body.
        assertJson("""[{"Command":"UpdateInformation"},{"Ssid":2}]""", NetworkApi.getInformationUpdateMessage(information))
        assertJson("""[{"Command":"UpdateInformation"},{"Groups":"a"}]""",
            NetworkApi.getConfigurationUpdateMessage(JSONObject().put("Groups", "a")))
        // Making a File does not touch the disk, so the image need not exist here.
        val image = File("device.png")
        val deviceUpdate = NetworkApi.getDeviceImageUpdateMessage(image)
        assertEquals("UpdateDeviceImage", deviceUpdate.getJSONObject(0).getString("Command"))
        // The File itself is the second element, not JSON text, so these arrays carry a Java
        // object beside the header.
        assertSame(image, deviceUpdate.get(1))
        val goboUpdate = NetworkApi.getGoboImageUpdateMessage(image)
        assertEquals("UpdateGoboImage", goboUpdate.getJSONObject(0).getString("Command"))
        assertSame(image, goboUpdate.get(1))
    }
}
