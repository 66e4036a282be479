package enumstorage.license

/**
 * Key and command of the license database requests.
 */
enum class LicenseDatabaseCommand {
    /**
     * Command is the key and GetActiveLicense its value, giving {"Command":"GetActiveLicense"}.
     */
    Command,
    GetActiveLicense
}
