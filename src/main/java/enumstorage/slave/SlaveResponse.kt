package enumstorage.slave

/**
 * Responses a slave sends back.
 */
enum class SlaveResponse {
    /**
     * ImSlave is sent as a key with an empty value; the others are sent as the header's Command
     * value.
     */
    ImSlave,
    Connect,
    Read,
    Geo,
    Greeting,
    Error
}
