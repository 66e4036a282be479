/*
 * Checks that getActiveLicense builds a one-key object asking for GetActiveLicense.
 */
package apibuilder.port

import apibuilder.assertJson
import org.junit.jupiter.api.Test

class PortApiTest {

    @Test
    fun `getActiveLicense asks the license database for the active license`() {
        assertJson("""{"Command":"GetActiveLicense"}""", PortApi.getActiveLicense())
    }
}
