package apibuilder.port.interfaces

import org.json.JSONObject

/**
 * Builder for requests sent to the license database over the port connection.
 */
interface IPortApi {

    /**
     * Create a json object to get the active license
     * @return The created json object
     */
    fun getActiveLicense(): JSONObject
}
