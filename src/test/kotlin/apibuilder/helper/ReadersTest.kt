/*
 * Checks the two reader objects. Header reads keys from a single command object or from the first
 * object of a message array. Information reads the body of a database request, its second object,
 * and throws when there is none.
 */
package apibuilder.helper

import apibuilder.database.DatabaseClientApi
import apibuilder.network.CommandNetworkApi
import org.json.JSONException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ReadersTest {

    @Test
    fun `Header reads the fields of a stage command and the header of an array`() {
        assertEquals("ChangeShow", Header.getCommand(CommandNetworkApi.changeShow("S1")))
        assertEquals("S1", Header.getShow(CommandNetworkApi.changeShow("S1")))
        assertEquals(4, Header.getSsid(CommandNetworkApi.changeRotation(4, true)))
        assertEquals("h", Header.getDdfHash(CommandNetworkApi.updateSingleSlaveConfiguration("h", "ip")))
        // renamDdfDatabase puts the new name under Value, which is where getValue reads it.
        assertEquals("S2", Header.getValue(CommandNetworkApi.renamDdfDatabase("S1", "S2")))
        assertEquals("Database", Header.getCommand(DatabaseClientApi.getHeader("Get", "Slave", "Database", 1)))
    }

    @Test
    fun `Information reads the body of a database request`() {
        // This overload puts the first String under Value, the second under Field, the Int under
        // Ssid and the last String under Show.
        val field = DatabaseClientApi.getHeader("Set", "Slave", "Database", "v", "Field1", 3, "S1", 1)
        assertEquals("v", Information.getValue(field))
        // The manufacturer, device and type readers give the same "v" as getValue, since Value is
        // the only key holding it.
        assertEquals("v", Information.getManufacturer(field))
        assertEquals("v", Information.getDevice(field))
        assertEquals("v", Information.getType(field))
        assertEquals("Field1", Information.getField(field))
        assertEquals(3, Information.getSsid(field))
        assertEquals("S1", Information.getShow(field))
        assertTrue(Information.getRotating(DatabaseClientApi.getHeader("Set", "Slave", "Database", true, 1)))
        // The (String, String, Int) overload puts the first String under Show and the second under
        // DdfHash.
        assertEquals("h", Information.getDdfHash(DatabaseClientApi.getHeader("Set", "Slave", "Database", "S1", "h", 1)))

        // Set/where overload: the first two Strings are the new value and its field, the next two
        // the matching value and its field.
        val update = DatabaseClientApi.getHeader("Set", "Slave", "Database", "on", "Status", "m1", "MacAddress", 1)
        assertEquals("Status", Information.getSetField(update))
        assertEquals("on", Information.getSetValue(update))
        assertEquals("MacAddress", Information.getWhereField(update))
        assertEquals("m1", Information.getWhereValue(update))

        // Here RequestId 1 comes right after the MAC address. The nine ints after it read back as
        // position, rotation and acceleration, each on X, Y, Z in that order.
        val geo = DatabaseClientApi.getHeader("Set", "Slave", "Database", "m1", 1, 1, 2, 3, 4, 5, 6, 7, 8, 9)
        assertEquals("m1", Information.getMacAddress(geo))
        assertEquals(
            listOf(1, 2, 3, 4, 5, 6, 7, 8, 9),
            listOf(
                Information.getPositionX(geo), Information.getPositionY(geo), Information.getPositionZ(geo),
                Information.getRotationX(geo), Information.getRotationY(geo), Information.getRotationZ(geo),
                Information.getAccelerationX(geo), Information.getAccelerationY(geo), Information.getAccelerationZ(geo)
            )
        )
    }

    @Test
    fun `Information refuses a header-only message`() {
        // A header-only message has no second object, so Information throws JSONException.
        assertThrows<JSONException> { Information.getShow(DatabaseClientApi.getHeader("Get", "Slave", "Database", 1)) }
    }
}
