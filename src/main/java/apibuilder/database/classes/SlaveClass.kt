/*
 * Mutable record of one slave device: its network addresses, image hashes, status, type details,
 * DMX channel range and rotation flag, all set through the constructor.
 */
package apibuilder.database.classes

class SlaveClass (var ssid: Int,
                  var macAddress: String,
                  var ipAddress: String,
                  var deviceImagesHash: String,
                  var goboImageHash: String,
                  var status: String,
                  var type: String,
                  var device: String,
                  var manufacturer: String,
                  var univers: Int,
                  var hl: Int,
                  var hls: Int,
                  var dmxChannels: Int,
                  var startDmxAddress: Int,
                  var endDmxAddress: Int,
                  var isRotating: Boolean
)
