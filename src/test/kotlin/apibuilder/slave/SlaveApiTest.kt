/*
 * Checks the arrays a slave sends: a header naming the response, then bodies in a fixed layout.
 * Connect and read-stage responses take the same twenty arguments and differ only in the header's
 * command.
 */
package apibuilder.slave

import apibuilder.assertJson
import org.junit.jupiter.api.Test

class SlaveApiTest {

    /**
     * Expected third object of the connect and read responses: the arguments after DdfHash and
     * Groups, each under its own key in call order.
     */
    private val information = """{"Ssid":5,"SsidTemporary":6,"Show":"S1","MacAddress":"m1","IpAddress":"ip",""" +
        """"DeviceImageHash":"d","GoboImageHash":"g","Status":"on","Type":"t","Device":"dev","Manufacturer":"man",""" +
        """"Univers":1,"Hl":2,"Hls":3,"DmxChannels":8,"StartDmxAddress":10,"EndDmxAddress":17,"Rotating":true}"""

    @Test
    fun `slave responses follow their layouts`() {
        // The synch response is a single object whose ImSlave value is empty.
        assertJson("""[{"ImSlave":""}]""", SlaveApi.getSynchResponse())
        assertJson(
            """[{"Command":"Connect"},{"DdfHash":"h","Groups":"a,b"},$information]""",
            SlaveApi.getConnectResponse("h", "a,b", 5, 6, "S1", "m1", "ip", "d", "g", "on", "t", "dev", "man", 1, 2, 3, 8, 10, 17, true)
        )
        assertJson(
            """[{"Command":"Read"},{"DdfHash":"h","Groups":"a,b"},$information]""",
            SlaveApi.getReadStageResponse("h", "a,b", 5, 6, "S1", "m1", "ip", "d", "g", "on", "t", "dev", "man", 1, 2, 3, 8, 10, 17, true)
        )
        assertJson(
            """[{"Command":"Geo"},{"PositionX":1,"PositionY":2,"PositionZ":3,"RotationX":4,"RotationY":5,"RotationZ":6,""" +
                """"AccelerationX":7,"AccelerationY":8,"AccelerationZ":9}]""",
            SlaveApi.getGeoResponse(1, 2, 3, 4, 5, 6, 7, 8, 9)
        )
        assertJson(
            """[{"Command":"Greeting"},{"IpAddress":"ip","MacAddress":"m1","CommandPort":7000,"UpdatePort":7001}]""",
            SlaveApi.getGreetingResponse("ip", "m1", 7000, 7001)
        )
        // The error response's body is a nested array holding one object with Ssid and ErrorCode.
        assertJson("""[{"Command":"Error"},[{"Ssid":5,"ErrorCode":42}]]""", SlaveApi.getErrorResponse(5, 42))
    }
}
