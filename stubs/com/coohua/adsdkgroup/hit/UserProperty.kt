// Stand-in for the ad SDK's user property: keeps the values it is given, readable in values.
package com.coohua.adsdkgroup.hit

class UserProperty private constructor(val values: MutableMap<String, Any?>) {
    fun setUserid(userid: Long) {
        values["userid"] = userid
    }

    class Builder {
        private val values = mutableMapOf<String, Any?>()

        private fun put(key: String, value: Any?) = apply { values[key] = value }

        fun setAppid(appid: Int) = put("appid", appid)
        fun setOaid(oaid: String?) = put("oaid", oaid)
        fun setMac_Address(mac: String) = put("mac", mac)
        fun setUserid(userid: Long) = put("userid", userid)
        fun setActiveChannel(channel: String) = put("channel", channel)
        fun setAnonymous(anonymous: Boolean) = put("anonymous", anonymous)
        fun setFilterRegion(filter: Boolean) = put("filterRegion", filter)
        fun setIsColdBoot(coldBoot: Boolean) = put("coldBoot", coldBoot)
        fun setVestPackge(pkg: String) = put("package", pkg)
        fun setProduct(product: String) = put("product", product)
        fun setLocation(location: Array<Double>) = put("location", location)
        fun build() = UserProperty(values)
    }
}
