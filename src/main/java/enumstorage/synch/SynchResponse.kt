package enumstorage.synch

/**
 * Responses of the synch protocol.
 */
enum class SynchResponse {
    /**
     * A constant's name, such as ImAlive, is what its name property and toString give.
     */
    ConnectResponse,
    ImAlive
}
