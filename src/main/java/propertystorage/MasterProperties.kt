package propertystorage

/**
 * Settings of the master, set by the program that uses the library and read at call time.
 */
object MasterProperties {

    /**
     * The identification the master sends in its synch messages.
     */
    var identification: String = ""
}
