package enumstorage.message

/**
 * Commands of the error manager.
 */
enum class MessageCommand {
    /**
     * Sent as the value of the Command key, for example "Command":"SetLanguage".
     */
    SetLanguage,
    DeleteMessage,
    DeleteAllMessages,
    GetAllMessages,
    SendMessage,
    SendSlaveMessage
}
