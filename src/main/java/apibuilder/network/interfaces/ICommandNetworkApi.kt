package apibuilder.network.interfaces

import org.json.JSONObject

/**
 * Builders for command messages sent to the stage; each call returns a new JSONObject, and the
 * caller serialises and sends it.
 */
interface ICommandNetworkApi {

    /**
     * Create a json object to read a new stage
     * @return The created json object
     */
    fun readStage(): JSONObject

    /**
     * Create a json object to clear a current stage
     * @return The created json object
     */
    fun clearStage(): JSONObject

    /**
     * Create a json object to write a new stage
     * @return The created json object
     */
    fun writeStage(): JSONObject

    /**
     * Create a json object to request the slaves database
     * @return The created json object
     */
    fun getAllSlaves(): JSONObject

    /**
     * Create a json object to enable or disable the ssid handling
     * @param isEnabled If the ssid handling have to be disable or enable
     * @return The created json object
     */
    fun controlSsidHandling(isEnabled: Boolean): JSONObject

    /**
     * Create a json object to change the rotation
     * @param ssid The ssid of the slave which rotation state has to be changed
     * @param isRotating If the slave has to rotate or not to rotate
     * @return The created json object
     */
    fun changeRotation(ssid: Int, isRotating: Boolean): JSONObject

    /**
     * Create a json object to change the show
     * @param show The new show file
     * @return The created json object
     */
    fun changeShow(show: String): JSONObject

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
     * @param name The new name of the database show
     * @return The created json object
     */
    fun renamDdfDatabase(show: String, name: String): JSONObject

    /**
     * Create a json object to delete a database show
     * @param show The database show which has to be removed
     * @return The created json object
     */
    fun deleteDdfDatabase(show: String): JSONObject

    /**
     * Create a json object to update a single slave configuration in ddf format
     * @param ddfHash The hash of the ddf configuration
     * @param ipAddress The ip address of the slave which has to be updated
     * @return The created json object
     */
    fun updateSingleSlaveConfiguration(ddfHash: String, ipAddress: String): JSONObject
}
