package enumstorage.message

/**
 * Keys of the error manager's messages.
 */
enum class Message {
    /**
     * Each name is a key of an error message, for example "Code":8 or "Language":"English".
     */
    Command,
    Language,
    Code,
    Enabled,
    Timestamp,
    Ssid
}
