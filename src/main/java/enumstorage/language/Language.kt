package enumstorage.language

/**
 * Languages of the messages, sent by name.
 */
enum class Language {
    /**
     * Sent as the constant's name, for example "Language":"German", so the names must stay as they
     * are.
     */
    German,
    English
}
