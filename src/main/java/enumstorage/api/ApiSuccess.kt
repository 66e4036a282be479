package enumstorage.api

/**
 * Outcome of a request, sent by name in a reply.
 */
enum class ApiSuccess {
    /**
     * Replies carry the constant's name as text, so renaming a constant changes what is sent.
     */
    Success,
    Failure
}
