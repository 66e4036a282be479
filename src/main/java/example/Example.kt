package example

import apibuilder.database.DatabaseClientApi
import apibuilder.database.DatabaseManagerApi
import apibuilder.synch.SynchApi
import propertystorage.MasterProperties
import propertystorage.PortProperties

/**
 * A client asks the database manager for a slave count, the manager answers, and the client reads
 * the answer; then a master builds a synch connect request.
 */
fun main() {
    // A null id makes getHeader draw a random non-negative RequestId.
    val request = DatabaseClientApi.getHeader("GetTotalAmount", "Slave", "Database", "Show1", null)
    println("client sends:    " + DatabaseClientApi.getHeader(request))

    // Replies are built from the request's SocketId, and responseBuilder throws without it.
    val received = DatabaseManagerApi.addSocketId(request, 7)
    println("manager reads:   command ${DatabaseManagerApi.getCommand(received)}, request ${DatabaseManagerApi.getRequestId(received)}")
    // Only field and value are given, so the body is {"Field":"Amount","Value":"12"}, and
    // getValueAsInt reads "12" as 12.
    val reply = DatabaseManagerApi.tagAsResponse(
        DatabaseManagerApi.responseBuilderWithBody(received, null, null, field = "Amount", value = "12")
    )
    println("manager answers: " + DatabaseManagerApi.getHeader(reply))
    println("client reads:    total amount ${DatabaseClientApi.getValueAsInt(reply)}")

    // Set these before the request is built, because they are read at call time.
    MasterProperties.identification = "Master1"
    PortProperties.udpPort = 5000
    println("synch request:   " + SynchApi.getConnectRequest("127.0.0.1"))
}
