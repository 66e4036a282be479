package apibuilder.network

import apibuilder.network.interfaces.ICommandNetworkApi
import enumstorage.api.ApiValue
import enumstorage.database.DatabaseValue
import enumstorage.slave.SlaveInformation
import enumstorage.stage.StageCommand
import org.json.JSONObject

/**
 * Builds request objects for the master. Each request carries the StageCommand name under the
 * Command key, plus any arguments keyed by enum constant names. Every call returns a new object,
 * so callers may mutate the result without affecting later requests.
 */
object CommandNetworkApi : ICommandNetworkApi {

    /**
     * Used to request the current stage from the master.
     *
     * @return Stage read request is return.
     */
    @Synchronized
    override fun readStage(): JSONObject {
        // A request without arguments holds only the Command key. The master tells requests apart
        // solely by the StageCommand name.
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.ReadStage.name)
    }

    /**
     * Used to request the stage to be cleared from the master.
     *
     * @return Clear stage request is return.
     */
    @Synchronized
    override fun clearStage(): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.ClearStage.name)
    }

    /**
     * Used to request the stage to be written to the master.
     *
     * @return Write stage request is return.
     */
    @Synchronized
    override fun writeStage(): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.WriteStage.name)
    }

    /**
     * Used to request all slaves from the master.
     *
     * @return Get all slave request is return.
     */
    @Synchronized
    override fun getAllSlaves(): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.GetAllSlaves.name)
    }

    /**
     * Used to enable or disable ssid handling on the master.
     *
     * @param isEnabled
     *  Whether ssid handling should be on or off.
     * @return Control ssid handling request is return.
     */
    @Synchronized
    override fun controlSsidHandling(isEnabled : Boolean): JSONObject {
        // Enabled is stored as a JSON boolean, not a string, so the receiver must read it as a
        // boolean.
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.ControlSsidHandling.name)
                .put(ApiValue.Enabled.name, isEnabled)
    }

    /**
     * Used to change the rotation property of a slave.
     *
     * @param ssid
     *  Which slave is affected.
     * @param isRotating
     *  Whether the slave should rotate.
     * @return Change rotation request is return.
     */
    @Synchronized
    override fun changeRotation(ssid: Int, isRotating : Boolean): JSONObject {
        // The rotation flag goes under the Rotating key. On the reading side,
        // Information.getRotating reads the Value key instead, so these two objects do not share a
        // layout.
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.ChangeRotation.name)
                .put(SlaveInformation.Ssid.name, ssid)
                .put(SlaveInformation.Rotating.name, isRotating)
    }

    /**
     * Used to change the active show.
     *
     * @param show
     *  Which show is affected.
     * @return Change show request is return.
     */
    @Synchronized
    override fun changeShow(show: String): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.ChangeShow.name)
                .put(ApiValue.Show.name, show)
    }

    /**
     * Used to get the active show
     *
     * @return Active show request is return.
     */
    @Synchronized
    override fun getActiveShow(): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.GetActiveShow.name)
    }

    /**
     * Used to get all Ddf Databases from the master.
     *
     * @return Get all ddf databases request is return.
     */
    @Synchronized
    override fun getAllDdfDatabases(): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.GetAllDdfDatabases.name)
    }

    /**
     * Used to create a new Ddf Database.
     *
     * @param show
     *  Which show is affected.
     * @return New ddf database request is return.
     */
    @Synchronized
    override fun newDdfDatabase(show: String): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.NewDdfDatabase.name)
                .put(ApiValue.Show.name, show)
    }

    /**
     * Used to rename a Ddf databse.
     *
     * @param show
     *  Which show is affected.
     * @param name
     *  Tha new name of the database.
     * @return Rename ddf database request is return.
     */
    @Synchronized
    override fun renamDdfDatabase(show: String, name: String): JSONObject {
        // The new name travels under the generic Value key and the current database under Show.
        // Swapping the two puts would rename the wrong database.
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.RenameDdfDatabase.name)
                .put(DatabaseValue.Value.name, name)
                .put(ApiValue.Show.name, show)
    }

    /**
     * Used to delete a Ddf Database on the master.
     *
     * @param show
     *  Whic show is affected.
     * @return Delete ddf database request is return.
     */
    @Synchronized
    override fun deleteDdfDatabase(show: String): JSONObject {
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.DeleteDdfDatabase.name)
                .put(ApiValue.Show.name, show)
    }

    /**
     * Used to update the configuration of a single slave.
     *
     * @param ddfHash
     *  Whic hash is affected.
     * @param ipAddress
     *  The ip address of the slave.
     * @return Config update request is return.
     */
    @Synchronized
    override fun updateSingleSlaveConfiguration(ddfHash: String, ipAddress: String): JSONObject {
        // The hash and IP address are passed through unchecked. org.json's put throws
        // NullPointerException for a null key, and a null value removes the key instead, though
        // Kotlin's non-null String types keep nulls out here.
        return JSONObject()
                .put(ApiValue.Command.name, StageCommand.ConfigUpdate.name)
                .put(SlaveInformation.DdfHash.name, ddfHash)
                .put(SlaveInformation.IpAddress.name, ipAddress)
    }
}
