package apibuilder.slave

import apibuilder.slave.interfaces.ISlaveApi

import enumstorage.api.ApiValue
import enumstorage.slave.SlaveInformation
import enumstorage.slave.SlaveResponse

import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds slave responses as JSON arrays: element 0 is always a header holding the response name
 * under ApiValue.Command, and the payload objects follow in a fixed order that receivers read by
 * index. Keys are enum constant names, so renaming an enum entry changes the wire format.
 */
object SlaveApi : ISlaveApi {

    /**
     * All public builders lock on the SlaveApi object; they share no mutable state, so the lock
     * only makes calls run one at a time.
     */
    @Synchronized
    override fun getSynchResponse(): JSONArray {
        // This is the one response with no header element: a single object whose only key is
        // ImSlave with an empty string value, so only the key carries meaning.
        return JSONArray()
                .put(JSONObject().put(SlaveResponse.ImSlave.name, ""))
    }

    /**
     * Layout is [header Connect, configuration, information]; index 1 holds ddfHash and groups,
     * and index 2 holds the remaining fields.
     */
    @Synchronized
    override fun getConnectResponse(ddfHash: String, groups: String, ssid: Int, ssidTemporary: Int, show: String, macAddress: String, ipAddress: String, deviceImagesHash: String, goboImageHash: String, status: String, type: String, device: String, manufacturer: String, univers: Int, hl: Int, hls: Int, dmxChannels: Int, startDmxAddress: Int, endDmxAddress: Int, isRotating: Boolean): JSONArray {
        return JSONArray()
                .put(getHeader(SlaveResponse.Connect))
                .put(getConfiguration(ddfHash, groups))
                .put(getInformation(ssid, ssidTemporary, show, macAddress, ipAddress, deviceImagesHash, goboImageHash, status, type, device, manufacturer, univers, hl, hls, dmxChannels, startDmxAddress, endDmxAddress, isRotating))
    }

    /**
     * Same layout and fields as getConnectResponse; only the header differs (Read instead of
     * Connect), so the two must change together.
     */
    @Synchronized
    override fun getReadStageResponse(ddfHash: String, groups: String, ssid: Int, ssidTemporary: Int, show: String, macAddress: String, ipAddress: String, deviceImagesHash: String, goboImageHash: String, status: String, type: String, device: String, manufacturer: String, univers: Int, hl: Int, hls: Int, dmxChannels: Int, startDmxAddress: Int, endDmxAddress: Int, isRotating: Boolean): JSONArray {
        return JSONArray()
                .put(getHeader(SlaveResponse.Read))
                .put(getConfiguration(ddfHash, groups))
                .put(getInformation(ssid, ssidTemporary, show, macAddress, ipAddress, deviceImagesHash, goboImageHash, status, type, device, manufacturer, univers, hl, hls, dmxChannels, startDmxAddress, endDmxAddress, isRotating))
    }

    /**
     * Layout is [header Geo, geo object]. All nine values are passed through as Int, with no
     * scaling.
     */
    @Synchronized
    override fun getGeoResponse(positionX: Int, positionY: Int, positionZ: Int, rotationX: Int, rotationY: Int, rotationZ: Int, accelerationX: Int, accelerationY: Int, accelerationZ: Int): JSONArray {
        return JSONArray()
                .put(getHeader(SlaveResponse.Geo))
                .put(getGeoMessage(positionX, positionY, positionZ, rotationX, rotationY, rotationZ, accelerationX, accelerationY, accelerationZ))
    }

    /**
     * Layout is [header Greeting, greeting object holding the addresses and both ports].
     */
    @Synchronized
    override fun getGreetingResponse(ipAddress: String, macAddress: String, commandPort: Int, updatePort: Int): JSONArray {
        return JSONArray()
                .put(getHeader(SlaveResponse.Greeting))
                .put(getGreetingMessage(ipAddress, macAddress, commandPort, updatePort))
    }

    /**
     * Layout is [header Error, array holding one object]. The payload is nested one level deeper
     * than in the other responses, because getErrorMessage returns an array rather than an object.
     */
    @Synchronized
    override fun getErrorResponse(ssid: Int, errorCode: Int): JSONArray {
        return JSONArray()
                .put(getHeader(SlaveResponse.Error))
                .put(getErrorMessage(ssid, errorCode))
    }

    /**
     * An internal function to ge the header of a slave command
     * @param command The slave command
     * @return The created json object
     */
    private fun getHeader(command: SlaveResponse): JSONObject {
        // Shared by all responses except the sync response; the value is the enum name, for
        // example "Connect".
        return JSONObject()
                .put(ApiValue.Command.name, command.name)
    }

    /**
     * An internal function to get the geo command message
     * @param positionX The x position
     * @param positionY The y position
     * @param positionZ the z position
     * @param rotationX The rotation on the x position
     * @param rotationY The rotation on the y position
     * @param rotationZ The rotation on the z position
     * @param accelerationX The acceleration on the x position
     * @param accelerationY The acceleration on the y position
     * @param accelerationZ The acceleration on the z position
     * @return The created json object
     */
    private fun getGeoMessage(positionX: Int, positionY: Int, positionZ: Int, rotationX: Int, rotationY: Int, rotationZ: Int, accelerationX: Int, accelerationY: Int, accelerationZ: Int): JSONObject {
        // Keys come from SlaveInformation, so they match the key names used for the same data
        // elsewhere.
        return JSONObject()
                .put(SlaveInformation.PositionX.name, positionX)
                .put(SlaveInformation.PositionY.name, positionY)
                .put(SlaveInformation.PositionZ.name, positionZ)
                .put(SlaveInformation.RotationX.name, rotationX)
                .put(SlaveInformation.RotationY.name, rotationY)
                .put(SlaveInformation.RotationZ.name, rotationZ)
                .put(SlaveInformation.AccelerationX.name, accelerationX)
                .put(SlaveInformation.AccelerationY.name, accelerationY)
                .put(SlaveInformation.AccelerationZ.name, accelerationZ)
    }

    /**
     * An internal function to get the greeting message object
     * @param ipAddress The ip address of the slave
     * @param macAddress The mac address of the slave
     * @param commandPort The command port of the slave
     * @param updatePort The update port of the slave
     * @return The created json object
     */
    private fun getGreetingMessage(ipAddress: String, macAddress: String, commandPort: Int, updatePort: Int): JSONObject {
        return JSONObject()
                .put(SlaveInformation.IpAddress.name, ipAddress)
                .put(SlaveInformation.MacAddress.name, macAddress)
                .put(SlaveInformation.CommandPort.name, commandPort)
                .put(SlaveInformation.UpdatePort.name, updatePort)
    }

    /**
     * An internal function to get a error message
     * @param ssid The ssid of the interresting slave
     * @param errorCode The error code
     */
    private fun getErrorMessage(ssid: Int, errorCode: Int): JSONArray {
        // Both ssid and errorCode are written as given; no range is checked here.
        val response = JSONObject()
                .put(SlaveInformation.Ssid.name, ssid)
                .put(SlaveInformation.ErrorCode.name, errorCode)
        // Wrapped in an array, so the error response is [header, [{Ssid, ErrorCode}]] rather than
        // [header, {…}].
        return JSONArray().put(response)
    }

    /**
     * An internal function to get the configuration object
     * @param ddfHash The ddf hash of the configuration
     * @param groups The groups of the device in a string
     * @return The created json object
     */
    private fun getConfiguration(ddfHash: String, groups: String): JSONObject {
        // groups is stored as one string and not split into a list here.
        return JSONObject()
                .put(SlaveInformation.DdfHash.name, ddfHash)
                .put(SlaveInformation.Groups.name, groups)
    }

    /**
     * An internal function to get the information object
     * @param ssid The ssid of the interesting slave
     * @param ssidTemporary The temporary ssid of the interesting slave
     * @param show The show of the interesting slave
     * @param macAddress The mac address of the interesting slave
     * @param ipAddress The ip address of the interesting slave
     * @param deviceImagesHash The device images hash of the interesting slave
     * @param goboImageHash The gobo images hash of the interesting slave
     * @param status The status of the interesting slave
     * @param type The type of the interesting slave
     * @param device The device name of the interesting slave
     * @param manufacturer The manufacturer name of the interesting slave
     * @param univers The univers of the interesting slave
     * @param hl The hl of the interesting slave
     * @param hls The hls of the interesting slave
     * @param dmxChannels The dmx channels of the interesting slave
     * @param startDmxAddress The start dmx address of the interesting slave
     * @param endDmxAddress The end dmx address of the interesting slave
     * @param isRotating If the interesting slave is rotating or is fixed
     * @return The created json object
     */
    private fun getInformation(ssid: Int, ssidTemporary: Int, show: String, macAddress: String, ipAddress: String, deviceImagesHash: String, goboImageHash: String, status: String, type: String, device: String, manufacturer: String, univers: Int, hl: Int, hls: Int, dmxChannels: Int, startDmxAddress: Int, endDmxAddress: Int, isRotating: Boolean): JSONObject {
        // The show key comes from ApiValue and not from SlaveInformation, unlike every other key
        // here. No check ties endDmxAddress to startDmxAddress and dmxChannels; the values are
        // written as given.
        return JSONObject()
                .put(SlaveInformation.Ssid.name, ssid)
                .put(SlaveInformation.SsidTemporary.name, ssidTemporary)
                .put(ApiValue.Show.name, show)
                .put(SlaveInformation.MacAddress.name, macAddress)
                .put(SlaveInformation.IpAddress.name, ipAddress)
                .put(SlaveInformation.DeviceImageHash.name, deviceImagesHash)
                .put(SlaveInformation.GoboImageHash.name, goboImageHash)
                .put(SlaveInformation.Status.name, status)
                .put(SlaveInformation.Type.name, type)
                .put(SlaveInformation.Device.name, device)
                .put(SlaveInformation.Manufacturer.name, manufacturer)
                .put(SlaveInformation.Univers.name, univers)
                .put(SlaveInformation.Hl.name, hl)
                .put(SlaveInformation.Hls.name, hls)
                .put(SlaveInformation.DmxChannels.name, dmxChannels)
                .put(SlaveInformation.StartDmxAddress.name, startDmxAddress)
                .put(SlaveInformation.EndDmxAddress.name, endDmxAddress)
                .put(SlaveInformation.Rotating.name, isRotating)
    }
}
