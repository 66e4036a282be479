/*
 * Checks the manager side of the database protocol. The manager reads the fields of a routed
 * request and builds replies that copy the request's header along with its SocketId. It fills
 * reply bodies from optional arguments or from JDBC result sets, and flags replies with
 * IsResponse. A request needs its SocketId from addSocketId before any reply is built, since
 * responseBuilder throws without it. The result-set builders are fed from an in-memory H2
 * database, one body object per row.
 */
package apibuilder.database

import apibuilder.assertJson
import org.json.JSONArray
import org.json.JSONException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.sql.DriverManager

class DatabaseManagerApiTest {

    /**
     * Expected header of every reply to request(): the request's own header fields plus SocketId
     * 3, with no IsResponse until tagAsResponse runs.
     */
    private val replyHeader = """{"RequestId":9,"SocketId":3,"Action":"GetSlave","Table":"Slave","Command":"Database"}"""

    /**
     * A GetSlave request for show S1 with RequestId 9, routed from socket 3. Each call builds a
     * new array, so no test sees another's changes.
     */
    private fun request(): JSONArray =
        DatabaseManagerApi.addSocketId(DatabaseClientApi.getHeader("GetSlave", "Slave", "Database", "S1", 9), 3)

    @Test
    fun `the manager reads a request`() {
        val request = request()
        assertEquals(3, DatabaseManagerApi.getSocketId(request))
        assertEquals("Slave", DatabaseManagerApi.getDatabaseType(request))
        assertEquals("Database", DatabaseManagerApi.getCommand(request))
        assertEquals("S1", DatabaseManagerApi.getShow(request))
        assertEquals("GetSlave", DatabaseManagerApi.getAction(request))
        assertEquals(9, DatabaseManagerApi.getRequestId(request))
        // GetSlave counts as a get message, while the lowercase getSlave further down does not, so
        // the check depends on letter case.
        assertTrue(DatabaseManagerApi.isGetMessage(request))
        assertFalse(DatabaseManagerApi.isResponse(request))
        // tagAsResponse is what adds the flag that isResponse reads.
        assertTrue(DatabaseManagerApi.isResponse(DatabaseManagerApi.tagAsResponse(request)))

        assertFalse(DatabaseManagerApi.isGetMessage(DatabaseClientApi.getHeader("getSlave", "Slave", "Database", 9)))
        // A second addSocketId replaces the earlier id: 3 becomes 4.
        assertEquals(4, DatabaseManagerApi.getSocketId(DatabaseManagerApi.addSocketId(request, 4)))
    }

    @Test
    fun `the manager builds replies with the keys of the given arguments`() {
        // With no body arguments the reply is the header alone.
        assertJson("[$replyHeader]", DatabaseManagerApi.responseBuilder(request()))
        // Each given argument adds its key. Although dataString, dataBoolean and dataInt are all
        // given, Data holds only the Int 5.
        assertJson(
            "[$replyHeader,{\"MacAddress\":\"m1\",\"Ssid\":2,\"Field\":\"Status\",\"Value\":\"on\",\"Data\":5}]",
            DatabaseManagerApi.responseBuilderWithBody(
                request(), "m1", 2, field = "Status", value = "on", dataString = "s", dataBoolean = true, dataInt = 5
            )
        )
        // Geometry keys appear only for the arguments given: here PositionX, RotationX,
        // AccelerationX and PositionY.
        assertJson(
            "[$replyHeader,{\"PositionX\":1,\"RotationX\":2,\"AccelerationX\":3,\"PositionY\":4}]",
            DatabaseManagerApi.responseBuilderWithBody(request(), null, null, positionX = 1, rotationX = 2, accelerationX = 3, positionY = 4)
        )
        assertJson(
            "[$replyHeader,{\"SetField\":\"a\",\"SetValue\":\"b\",\"WhereField\":\"c\",\"WhereValue\":\"d\"}]",
            DatabaseManagerApi.responseBuilderWithBody(request(), null, null, setField = "a", setValue = "b", whereField = "c", whereValue = "d")
        )
        // Given this mix, the expected body is empty. No key is written: not the geometry, not the
        // field, and not the three of the four set and where values.
        assertJson(
            "[$replyHeader,{}]",
            DatabaseManagerApi.responseBuilderWithBody(
                request(), null, null, positionX = 1, rotationX = 2, field = "f", setField = "a", setValue = "b", whereField = "c"
            )
        )
    }

    @Test
    fun `a reply needs the request's SocketId`() {
        // Without addSocketId the request has no SocketId, and responseBuilder fails with
        // JSONException instead of building a reply.
        val unrouted = DatabaseClientApi.getHeader("GetSlave", "Slave", "Database", 9)
        assertThrows<JSONException> { DatabaseManagerApi.responseBuilder(unrouted) }
    }

    @Test
    fun `tagAsResponse flags the header once and drops other elements holding a Command`() {
        // The third element carries its own Command, so it is expected to be dropped, while the
        // plain body stays.
        val message = JSONArray(
            """[{"Command":"Database","RequestId":1},{"Value":"keep"},{"Command":"Other"}]"""
        )
        val tagged = DatabaseManagerApi.tagAsResponse(message)
        assertJson("""[{"Command":"Database","RequestId":1,"IsResponse":true},{"Value":"keep"}]""", tagged)
        // Tagging an already tagged message returns the same array unchanged.
        assertSame(tagged, DatabaseManagerApi.tagAsResponse(tagged))
    }

    @Test
    fun `replies are built from query results`() {
        // An unnamed H2 in-memory database lives only as long as this connection, so every table
        // is created and queried inside the use block.
        DriverManager.getConnection("jdbc:h2:mem:").use { connection ->
            val statement = connection.createStatement()
            statement.execute(
                "CREATE TABLE Positions (MacAddress VARCHAR, PositionX INT, PositionY INT, PositionZ INT, RotationX INT, " +
                    "RotationY INT, RotationZ INT, AccelerationX INT, AccelerationY INT, AccelerationZ INT)"
            )
            statement.execute("CREATE TABLE Configurations (Ssid INT, DdfHash VARCHAR, Groups VARCHAR)")
            statement.execute(
                "CREATE TABLE Slaves (Ssid INT, Status VARCHAR, MacAddress VARCHAR, MacAddressTemporary VARCHAR, " +
                    "IpAddress VARCHAR, Manufacturer VARCHAR, Device VARCHAR, Type VARCHAR, Timestamp BIGINT, Hls INT, " +
                    "Hl INT, EndDmxAddress INT, StartDmxAddress INT, DmxChannels INT, Univers INT)"
            )
            // Inserts one row with one placeholder per value, binding each value with setObject at
            // its 1-based index.
            fun insert(table: String, vararg values: Any) {
                val marks = values.joinToString(",") { "?" }
                connection.prepareStatement("INSERT INTO $table VALUES ($marks)").use { insert ->
                    values.forEachIndexed { index, value -> insert.setObject(index + 1, value) }
                    insert.executeUpdate()
                }
            }
            insert("Positions", "m1", 1, 2, 3, 4, 5, 6, 7, 8, 9)
            insert("Positions", "m2", 0, 0, 0, 0, 0, 0, 0, 0, 0)
            // Groups is stored as quoted list text. The reply expects "a,b c": the quotes, the
            // brackets and the space after each comma go, but the space inside "b c" stays.
            insert("Configurations", 5, "h1", """"["a", "b c"]"""")
            // The Timestamp is a value beyond Int range, so the reply must keep it as a long.
            insert("Slaves", 5, "on", "m1", "t1", "ip", "man", "dev", "typ", 1700000000000L, 1, 2, 10, 3, 8, 0)

            // One body object per row follows the header, in the query's row order, keyed by
            // column name.
            assertJson(
                "[$replyHeader," +
                    """{"MacAddress":"m1","PositionX":1,"PositionY":2,"PositionZ":3,"RotationX":4,"RotationY":5,"RotationZ":6,""" +
                    """"AccelerationX":7,"AccelerationY":8,"AccelerationZ":9},""" +
                    """{"MacAddress":"m2","PositionX":0,"PositionY":0,"PositionZ":0,"RotationX":0,"RotationY":0,"RotationZ":0,""" +
                    """"AccelerationX":0,"AccelerationY":0,"AccelerationZ":0}]""",
                DatabaseManagerApi.responseBuilderWithAllPositions(
                    statement.executeQuery("SELECT * FROM Positions ORDER BY MacAddress"), request()
                )
            )
            assertJson(
                """[$replyHeader,{"Ssid":5,"DdfHash":"h1","Groups":"a,b c"}]""",
                DatabaseManagerApi.responseBuilderWithAllConfigurations(statement.executeQuery("SELECT * FROM Configurations"), request())
            )
            assertJson(
                "[$replyHeader," +
                    """{"Ssid":5,"Status":"on","MacAddress":"m1","MacAddressTemporary":"t1","IpAddress":"ip","Manufacturer":"man",""" +
                    """"Device":"dev","Type":"typ","Timestamp":1700000000000,"Hls":1,"Hl":2,"EndDmxAddress":10,""" +
                    """"StartDmxAddress":3,"DmxChannels":8,"Univers":0}]""",
                DatabaseManagerApi.responseBuilderWithAllSlaveInformation(statement.executeQuery("SELECT * FROM Slaves"), request())
            )
            // An empty result set leaves the header alone.
            assertJson(
                "[$replyHeader]",
                DatabaseManagerApi.responseBuilderWithAllSlaveInformation(
                    statement.executeQuery("SELECT * FROM Slaves WHERE FALSE"), request()
                )
            )
        }
        // The DDF database list becomes one body object keyed by each name's index as a string:
        // "0" to "show1", "1" to "show2".
        assertJson(
            """[$replyHeader,{"0":"show1","1":"show2"}]""",
            DatabaseManagerApi.responseBuilderWithAllDdfDatabases(listOf("show1", "show2"), request())
        )
    }

    @Test
    fun `getHeader gives the reply's outgoing string`() {
        // getHeader's text parses back to the same reply, since no value here holds quotes that
        // would need stripping.
        assertJson("[$replyHeader]", JSONArray(DatabaseManagerApi.getHeader(DatabaseManagerApi.responseBuilder(request()))))
    }
}
