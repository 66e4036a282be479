package enumstorage.api

/**
 * Keys of the message headers; each constant's name is sent on the wire.
 */
enum class ApiValue {
    /**
     * Each name is written as a header key, for example "Command" or "RequestId", so renaming one
     * changes every header.
     */
    Command,
    Table,
    Action,
    RequestId,
    Show,
    SocketId,
    IsResponse,
    Address,
    Identification,
    Port,
    Enabled,
    Success
}
