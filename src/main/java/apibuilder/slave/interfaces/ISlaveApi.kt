/*
 * Declares how the slave side builds its JSON replies: a synch reply, connect and read-stage
 * replies that carry the same device description, a geometry reply, a greeting and an error reply.
 * Every method returns a JSONArray, so callers can handle all replies as one type, while each
 * implementation decides what goes into the array.
 */
package apibuilder.slave.interfaces

import org.json.JSONArray

interface ISlaveApi {

    fun getSynchResponse(): JSONArray

    /**
     * Takes the device's identity, network, image-hash, show, status and DMX addressing values.
     * The parameter list matches getReadStageResponse exactly, so changing one means editing both
     * signatures and every implementation.
     */
    fun getConnectResponse(ddfHash: String,
                                   groups: String,
                                   ssid: Int,
                                   ssidTemporary: Int,
                                   show: String,
                                   macAddress: String,
                                   ipAddress: String,
                                   deviceImagesHash: String,
                                   goboImageHash: String,
                                   status: String,
                                   type: String,
                                   device: String,
                                   manufacturer: String,
                                   univers: Int,
                                   hl: Int,
                                   hls: Int,
                                   dmxChannels: Int,
                                   startDmxAddress: Int,
                                   endDmxAddress: Int,
                                   isRotating: Boolean): JSONArray

    /**
     * Takes the same twenty values as getConnectResponse, in the same order, so a caller can pass
     * one device description to either method.
     */
    fun getReadStageResponse(ddfHash: String,
                                     groups: String,
                                     ssid: Int,
                                     ssidTemporary: Int,
                                     show: String,
                                     macAddress: String,
                                     ipAddress: String,
                                     deviceImagesHash: String,
                                     goboImageHash: String,
                                     status: String,
                                     type: String,
                                     device: String,
                                     manufacturer: String,
                                     univers: Int,
                                     hl: Int,
                                     hls: Int,
                                     dmxChannels: Int,
                                     startDmxAddress: Int,
                                     endDmxAddress: Int,
                                     isRotating: Boolean): JSONArray

    /**
     * Takes nine Int values as three x/y/z triples, for position, rotation and acceleration.
     * Because they are Int, the caller must convert any fractional reading before the call.
     */
    fun getGeoResponse(positionX: Int,
                               positionY: Int,
                               positionZ: Int,
                               rotationX: Int,
                               rotationY: Int,
                               rotationZ: Int,
                               accelerationX: Int,
                               accelerationY: Int,
                               accelerationZ: Int): JSONArray

    /**
     * Takes the address pair and two separate port numbers, commandPort and updatePort, both as
     * Int.
     */
    fun getGreetingResponse(ipAddress: String,
                                    macAddress: String,
                                    commandPort: Int,
                                    updatePort: Int): JSONArray

    /**
     * Takes only the ssid and a numeric error code, with no device description.
     */
    fun getErrorResponse(ssid: Int, errorCode: Int) : JSONArray

}
