/*
 * Turns a ConfigModel into connection data. A region is picked by id from the vip or free list, a
 * CurrentServer is built from it with a random server address and the config's shared credentials,
 * and that server is flattened into a Bundle of strings.
 */
package app.vpn.util

import android.os.Bundle
import com.google.gson.Gson
import com.sec.free.vpn.model.ConfigModel
import com.sec.free.vpn.model.CurrentServer
import com.sec.free.vpn.model.Region
import java.util.UUID

fun ConfigModel.findRegion(currentId: String): Region {
    // Any id containing "vip", e.g. "vip-de", searches only region, others only freeRegion; if
    // nothing matches and no "opt" region exists, first throws NoSuchElementException.
    val regions = if (currentId.contains("vip")) this.region else this.freeRegion
    // get region with matching id from list, else the first "opt" region of the same list
    return regions
        .firstOrNull { it.id == currentId }
        ?: regions.first { it.type == "opt" }
}

fun ConfigModel.toCurrentServer(currentId: String): CurrentServer {
    // get region with matching id from list
    val region = findRegion(currentId)

    // Shuffling and taking index 0 picks a random server on every call; an empty servers list
    // throws.
    return CurrentServer(
        currentId,
        region.servers.shuffled()[0].address,
        this.options.username,
        this.options.password,
        this.options.remoteId,
        region.name,
        region.type,
    )
}

fun ConfigModel.toJson(): String = Gson().toJson(this)

fun CurrentServer.toBundle(): Bundle {
    return Bundle().apply {
        // Each call stores a fresh random _uuid, so bundles from the same server still differ in
        // this key.
        putString("_uuid", UUID.randomUUID().toString())
        putString("name", this@toBundle.name)
        putString("username", this@toBundle.username)
        putString("password", this@toBundle.password)
        putString("gateway", this@toBundle.gateway)
        putString("remote_id", this@toBundle.remoteId)
    }
}
