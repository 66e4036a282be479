/*
 * Names the pieces of information a slave holds: identity (Ssid, MacAddress, IpAddress), image
 * hashes, DMX addressing, position, rotation and acceleration on three axes, ports, error code and
 * language.
 */
package enumstorage.slave

/**
 * Keys of the information a slave holds and sends.
 */
enum class SlaveInformation {
    Ssid,
    SsidTemporary,
    MacAddress,
    MacAddressTemporary,
    IpAddress,
    DdfHash,
    Groups,
    DeviceImageHash,
    GoboImageHash,
    Status,
    Type,
    Device,
    Manufacturer,
    Univers,
    Hl,
    Hls,
    DmxChannels,
    StartDmxAddress,
    EndDmxAddress,
    Rotating,
    PositionX,
    PositionY,
    PositionZ,
    RotationX,
    RotationY,
    RotationZ,
    AccelerationX,
    AccelerationY,
    AccelerationZ,
    Timestamp,
    CommandPort,
    UpdatePort,
    ErrorCode,
    Language
}
