/*
 * Lists the stage commands, such as ReadStage or ConfigUpdate, which the tests expect as the
 * Command value of the stage messages.
 */
package enumstorage.stage

/**
 * Commands sent to the stage.
 */
enum class StageCommand {
    ReadStage,
    ClearStage,
    WriteStage,
    GetAllSlaves,
    ControlSsidHandling,
    ChangeRotation,
    ChangeShow,
    ChangeLanguage,
    GetActiveShow,
    GetAllDdfDatabases,
    NewDdfDatabase,
    RenameDdfDatabase,
    DeleteDdfDatabase,
    ConfigUpdate
}
