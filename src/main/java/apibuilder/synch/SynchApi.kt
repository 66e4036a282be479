/*
 * Builds the JSON messages used during synchronisation. Connect and alive requests and their
 * responses each become a one-element JSONArray holding a header String, while commandResponse
 * returns a plain JSONObject. Each header is built by the String overload of getHeader, which adds
 * the master identification and the UDP port, then passes the object through
 * Json.replaceUnwantedChars. The public methods are @Synchronized on the singleton, so concurrent
 * callers build messages one at a time.
 */
package apibuilder.synch

import apibuilder.json.Json
import apibuilder.synch.interfaces.ISynchApi
import enumstorage.api.ApiValue
import enumstorage.stage.StageCommand
import enumstorage.synch.SynchRequest
import enumstorage.synch.SynchResponse
import org.json.JSONArray
import org.json.JSONObject
import propertystorage.MasterProperties
import propertystorage.PortProperties

object SynchApi : ISynchApi {

    /**
     * Unlike the other builders, this uses the identification the caller passes instead of
     * MasterProperties.identification, adds no Port field and skips character replacement.
     */
    @Synchronized
    override fun commandResponse(command : StageCommand, ipAddress: String, identification: String): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, command.name)
                .put(ApiValue.Address.name, ipAddress)
                .put(ApiValue.Identification.name, identification)
    }

    @Synchronized
    override fun getConnectRequest(ipAddress: String): JSONArray
    {
        // The array's single element is the header String, not a JSONObject.
        return JSONArray().put(getHeader(SynchRequest.ConnectRequest, ipAddress))
    }

    @Synchronized
    override fun getAliveRequest(ipAddress: String): JSONArray
    {
        return JSONArray().put(getHeader(SynchRequest.Alive, ipAddress))
    }

    @Synchronized
    override fun getConnectResponse(ipAddress: String): JSONArray
    {
        return JSONArray().put(getHeader(SynchResponse.ConnectResponse, ipAddress))
    }

    @Synchronized
    override fun getImAliveResponse(ipAddress: String): JSONArray
    {
        return JSONArray().put(getHeader(SynchResponse.ImAlive, ipAddress))
    }

    /**
     * Both enum overloads pass only the constant's name, so a request and a response with the same
     * name produce the same header.
     */
    private fun getHeader(command: SynchRequest, ipAddress: String): String
    {
        return getHeader(command.name, ipAddress)
    }

    private fun getHeader(command: SynchResponse, ipAddress: String): String
    {
        return getHeader(command.name, ipAddress)
    }

    private fun getHeader(command: String, ipAddress: String): String
    {
        // Both properties are read on each call, so a changed identification or udpPort appears in
        // the next message built.
        val header =  JSONObject().put(ApiValue.Command.name, command)
                .put(ApiValue.Address.name, ipAddress)
                .put(ApiValue.Identification.name, MasterProperties.identification)
                .put(ApiValue.Port.name, PortProperties.udpPort)
        // The result is the String placed into each array.
        return Json.replaceUnwantedChars(header)
    }
}
