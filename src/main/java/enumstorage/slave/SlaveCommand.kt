package enumstorage.slave

/**
 * Commands sent to a slave.
 */
enum class SlaveCommand {
    /**
     * Sent as the Command value in the header element of a slave message, for example
     * {"Command":"Connect"}.
     */
    Connect,
    ChangeShow,
    ChangeSsid,
    GoOnline,
    ReadStage,
    ClearStage,
    WriteStage,
    Geo,
    UpdateInformation,
    UpdateDeviceImage,
    UpdateGoboImage
}
