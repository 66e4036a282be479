/*
 * Builds the license-database request that asks for the active license, as a single-key object
 * mapping the Command name to GetActiveLicense.
 */
package apibuilder.port

import apibuilder.port.interfaces.IPortApi

import enumstorage.license.LicenseDatabaseCommand

import org.json.JSONObject

object PortApi: IPortApi {

    @Synchronized
    override fun getActiveLicense(): JSONObject {
        // Each call builds a new object, so a caller can add fields without touching what other
        // calls return.
        return JSONObject()
                .put(LicenseDatabaseCommand.Command.name, LicenseDatabaseCommand.GetActiveLicense.name)
    }
}
