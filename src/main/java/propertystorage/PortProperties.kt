package propertystorage

/**
 * Port settings, set by the program that uses the library and read at call time.
 */
object PortProperties {

    /**
     * The UDP port the synch messages announce.
     */
    var udpPort: Int = 0
}
