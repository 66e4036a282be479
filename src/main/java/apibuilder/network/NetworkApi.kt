/*
 * Builds JSON messages in two shapes. Stage messages are single JSONObjects keyed by the command's
 * enum name. Slave messages are JSONArrays whose element 0 is a header object from getHeader and
 * whose optional element 1 is a body object. Every key is an enum constant's name, so renaming a
 * constant in ApiValue, SlaveInformation or DatabaseValue changes the message format. No state is
 * held, and each call returns a new object.
 */
package apibuilder.network

import apibuilder.network.interfaces.INetworkApi
import enumstorage.api.ApiSuccess
import enumstorage.api.ApiValue
import enumstorage.database.DatabaseValue
import enumstorage.language.Language
import enumstorage.slave.SlaveCommand
import enumstorage.slave.SlaveInformation
import enumstorage.stage.StageCommand
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object NetworkApi : INetworkApi {

    //  Stage
    @Synchronized override fun readShow()
            = JSONObject().put(ApiValue.Command.name, StageCommand.ReadStage.name)

    @Synchronized override fun saveShow()
            = JSONObject().put(ApiValue.Command.name, StageCommand.WriteStage.name)

    @Synchronized override fun getAllSlaves()
            = JSONObject().put(ApiValue.Command.name, StageCommand.GetAllSlaves.name)

    /**
     * The flag is sent as a JSON boolean under the ApiValue.Enabled key, so a receiver reads it as
     * true/false rather than a string.
     */
    @Synchronized override fun enableSsidHandling(isEnabled: Boolean)
            = JSONObject()
            .put(ApiValue.Command.name, StageCommand.ControlSsidHandling.name)
            .put(ApiValue.Enabled.name, isEnabled)

    /**
     * For example, changeRotation(3, true) yields an object with the ChangeRotation command, the
     * Ssid key set to 3 and the Rotating key set to true.
     */
    @Synchronized override fun changeRotation(ssid: Int, isRotating: Boolean)
            = JSONObject()
                .put(ApiValue.Command.name, StageCommand.ChangeRotation.name)
                .put(SlaveInformation.Ssid.name, ssid)
                .put(SlaveInformation.Rotating.name, isRotating)

    @Synchronized override fun changeShow()
            = JSONObject().put(ApiValue.Command.name, StageCommand.ChangeShow.name)

    /**
     * The language travels as its enum constant name, not as any localized text.
     */
    @Synchronized override fun changeLanguage(language: Language)
            = JSONObject()
                .put(ApiValue.Command.name, StageCommand.ChangeLanguage.name)
                .put(SlaveInformation.Language.name, language.name)

    @Synchronized override fun getActiveShow()
            = JSONObject().put(ApiValue.Command.name, StageCommand.GetActiveShow.name)

    @Synchronized override fun getAllDdfDatabases()
            = JSONObject().put(ApiValue.Command.name, StageCommand.GetAllDdfDatabases.name)

    @Synchronized override fun newDdfDatabase(show: String)
            = JSONObject()
                .put(ApiValue.Command.name, StageCommand.NewDdfDatabase.name)
                .put(ApiValue.Show.name, show)


    /**
     * The current name goes under ApiValue.Show and the new name under DatabaseValue.Value, the
     * same key responseMessage uses for its payload.
     */
    @Synchronized override fun renameDdfDatabase(show: String, value: String)
            = JSONObject()
                .put(ApiValue.Command.name, StageCommand.RenameDdfDatabase.name)
                .put(ApiValue.Show.name, show)
                .put(DatabaseValue.Value.name, value)

    @Synchronized override fun deleteDdfDatabase(show: String)
            = JSONObject()
                .put(ApiValue.Command.name, StageCommand.DeleteDdfDatabase.name)
                .put(ApiValue.Show.name, show)

    /**
     * This overload adds a payload under DatabaseValue.Value; the overload below is for replies
     * that carry no payload.
     */
    @Synchronized override fun responseMessage(command: StageCommand, success: ApiSuccess, data: Any)
            = JSONObject()
                .put(ApiValue.Command.name, command.name)
                .put(ApiValue.Success.name, success.name)
                .put(DatabaseValue.Value.name, data)

    @Synchronized override fun responseMessage(command: StageCommand, success: ApiSuccess)
            = JSONObject()
                .put(ApiValue.Command.name, command.name)
                .put(ApiValue.Success.name, success.name)

    //  Slave
    @Synchronized override fun connectMessage(port: Int, identification: String, address: String): JSONArray {
        // The header comes from getHeader, so its command key matches every other slave message.
        val header = getHeader(SlaveCommand.Connect)
        val body = JSONObject()
                .put(ApiValue.Port.name, port)
                .put(ApiValue.Identification.name, identification)
                .put(ApiValue.Address.name, address)
        // The header is put first so it sits at index 0 and the body at index 1.
        return JSONArray()
                .put(header)
                .put(body)
    }

    @Synchronized override fun getHeader(command: SlaveCommand)
            = JSONObject().put(ApiValue.Command.name, command.name)

    @Synchronized override fun changeShow(show: String): JSONArray {
        val header = getHeader(SlaveCommand.ChangeShow)
        val body = JSONObject().put(ApiValue.Show.name, show)
        return JSONArray().put(header).put(body)
    }

    @Synchronized override fun changeSsid(ssid: Int): JSONArray {
        val header = getHeader(SlaveCommand.ChangeSsid)
        val body = JSONObject().put(SlaveInformation.Ssid.name, ssid)
        return JSONArray()
                .put(header)
                .put(body)
    }

    /**
     * Messages without a body are one-element arrays holding only the header.
     */
    @Synchronized override fun setOnline(): JSONArray
            = JSONArray().put(getHeader(SlaveCommand.GoOnline))

    @Synchronized override fun readStage()
            = JSONArray().put(getHeader(SlaveCommand.ReadStage))

    @Synchronized override fun clearStage()
            = JSONArray().put(getHeader(SlaveCommand.ClearStage))

    @Synchronized override fun writeStage()
            = JSONArray().put(getHeader(SlaveCommand.WriteStage))

    @Synchronized override fun getGeoMessage()
            = JSONArray().put(getHeader(SlaveCommand.Geo))

    //  Updates
    override fun getInformationUpdateMessage(information: JSONObject)
            = JSONArray()
            .put(getHeader(SlaveCommand.UpdateInformation))
            .put(information)

    /**
     * The configuration object is appended unchanged as element 1 after the header.
     */
    override fun getConfigurationUpdateMessage(configuration: JSONObject)
            = JSONArray()
            .put(getHeader(SlaveCommand.UpdateInformation))
            .put(configuration)

    /**
     * JSONArray.put(Object) stores the File reference itself, so element 1 is the File object
     * rather than its bytes.
     */
    override fun getDeviceImageUpdateMessage(image: File)
            = JSONArray()
            .put(getHeader(SlaveCommand.UpdateDeviceImage))
            .put(image)

    override fun getGoboImageUpdateMessage(image: File)
            = JSONArray()
            .put(getHeader(SlaveCommand.UpdateGoboImage))
            .put(image)

}
