package apibuilder.network.interfaces

import enumstorage.api.ApiSuccess
import enumstorage.language.Language
import enumstorage.slave.SlaveCommand
import enumstorage.stage.StageCommand

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builders for messages between client, stage and slaves. Methods returning JSONArray build framed
 * messages whose first element is a header naming the command, as SlaveApi does; methods returning
 * JSONObject build single command objects. changeShow exists in both forms, told apart by its
 * parameter.
 */
interface INetworkApi {

    /**
     * Create a json object to read a show file
     * @return The created json object
     */
    fun readShow(): JSONObject

    /**
     * Create a json object to save a show file
     * @return The created json object
     */
    fun saveShow(): JSONObject

    /**
     * Create a json object to request the slaves database
     * @return The created json object
     */
    fun getAllSlaves(): JSONObject

    /**
     * Create a json object to enable the ssid handling
     * @param isEnabled If the ssid handling have to be enable or disable
     * @return The created json object
     */
    fun enableSsidHandling(isEnabled: Boolean): JSONObject

    /**
     * Create a json object to change the rotation
     * @param ssid The ssid of the slave which rotation state has to be changed
     * @param isRotating If the slave has to rotate or not to rotate
     * @return The created json object
     */
    fun changeRotation(ssid: Int, isRotating: Boolean): JSONObject

    /**
     * Create a json object to change the show
     * @return The created json object
     */
    fun changeShow(): JSONObject

    /**
     * Create a json object to change the language
     * @param language The new language
     * @return the created json object
     */
    fun changeLanguage(language: Language): JSONObject

    /**
     * Create a json object to get the active show
     * @return The created json object
     */
    fun getActiveShow(): JSONObject

    /**
     * Create a json object to request all shows in the database
     * @return The created json object
     */
    fun getAllDdfDatabases(): JSONObject

    /**
     * Create a json object to create a new database show
     * @param show The new database show
     * @return The created json object
     */
    fun newDdfDatabase(show: String): JSONObject

    /**
     * Create a json object to rename a database show
     * @param show The database show which name has to be changed
     * @param value The new name of the database show
     * @return The created json object
     */
    fun renameDdfDatabase(show: String, value: String): JSONObject

    /**
     * Create a json object to delete a database show
     * @param show The database show which has to be removed
     * @return The created json object
     */
    fun deleteDdfDatabase(show: String): JSONObject

    /**
     * Create a json object as basic response message to the command
     * @param command The executed command on stage
     * @param success If the function has been successful
     * @param data The response data
     * @return The created json object
     */
    fun responseMessage(command: StageCommand, success: ApiSuccess, data: Any): JSONObject

    /**
     * Create a json object without response data to the command
     * @param command The executed command on stage
     * @param success If the function has been successful
     * @return The created json object
     */
    fun responseMessage(command: StageCommand, success: ApiSuccess): JSONObject

    /**
     * Create a json object to connect to the stage
     * @param port The port of the connection
     * @param identification The identification of the client
     * @param address The address of the client
     * @return The created json array
     */
    fun connectMessage(port: Int, identification: String, address: String): JSONArray

    /**
     * Create a json object to build a header for the slave command
     * @param command The slave command
     * @return The created json object
     */
    fun getHeader(command: SlaveCommand): JSONObject

    /**
     * Create a json object to change a show
     * @param show The new show
     * @return The created json array
     */
    fun changeShow(show: String): JSONArray

    /**
     * Create a json object to change the ssid
     * @param ssid The ssid to change on
     * @return The created json array
     */
    fun changeSsid(ssid: Int): JSONArray

    /**
     * Create a json object to set a slave online
     * @return The created json array
     */
    fun setOnline(): JSONArray

    /**
     * Create a json object to read the current stage
     * @return The created json array
     */
    fun readStage(): JSONArray

    /**
     * Create a json object to clear the current stage
     * @return The created json array
     */
    fun clearStage(): JSONArray

    /**
     * Create a json object to write the current stage
     * @return The created json array
     */
    fun writeStage(): JSONArray

    /**
     * Create a json object to request the geo information
     * @return The created json array
     */
    fun getGeoMessage(): JSONArray

    /**
     * Create a json array to send a updated information
     * @param information The updated information
     * @return The created json array
     */
    fun getInformationUpdateMessage(information: JSONObject): JSONArray

    /**
     * Create a json array to send a updated configuration
     * @param configuration The updated configuration
     * @return The created json array
     */
    fun getConfigurationUpdateMessage(configuration: JSONObject): JSONArray

    /**
     * Create a json array to send a updated device image file
     * @param image The image file
     * @return The created json array
     */
    fun getDeviceImageUpdateMessage(image: File): JSONArray

    /**
     * Create a json array to send a updated gobo image file
     * @param image The image file
     * @return The created json array
     */
    fun getGoboImageUpdateMessage(image: File): JSONArray
}
