/*
 * Declares the synchronisation builders that SynchApi implements: one JSONObject command reply and
 * four JSONArray connect and alive messages, each built for a given IP address.
 */
package apibuilder.synch.interfaces

import enumstorage.stage.StageCommand
import org.json.JSONArray
import org.json.JSONObject

interface ISynchApi {

    fun commandResponse(command: StageCommand, ipAddress: String, identification: String) : JSONObject

    fun getConnectRequest(ipAddress: String) : JSONArray

    fun getAliveRequest(ipAddress: String) : JSONArray

    fun getConnectResponse(ipAddress: String) : JSONArray

    fun getImAliveResponse(ipAddress: String) : JSONArray

}
