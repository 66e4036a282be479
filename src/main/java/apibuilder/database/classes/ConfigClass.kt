/*
 * Holds a configuration record pairing a hash, group and ssid.
 */
package apibuilder.database.classes

class ConfigClass (var ddfHash: String, var group: String, var ssid: Int)
