package enumstorage.synch

/**
 * Requests of the synch protocol.
 */
enum class SynchRequest {
    /**
     * A constant's name, such as ConnectRequest, is what its name property and toString give.
     */
    ConnectRequest,
    Alive
}
