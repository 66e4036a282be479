package enumstorage.database

/**
 * Keys of the database message bodies.
 */
enum class DatabaseValue {
    /**
     * Names are body keys such as "Value", "Data" and "SetField", so a rename changes the message
     * layout.
     */
    Value,
    Data,
    Field,
    SetField,
    SetValue,
    WhereField,
    WhereValue
}
