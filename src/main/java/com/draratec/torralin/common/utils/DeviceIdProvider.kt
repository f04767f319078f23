/*
 * Supplies a stable device identifier. On the first request it hashes a random UUID, the device
 * model, the current time and the package name with MD5. The result is stored in adId as a
 * 32-character hex string. Later calls return that stored value without hashing again.
 */
package com.draratec.torralin.common.utils

import appcontext.AppContextHolder
import logging.AppLogger
import android.os.Build
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvDelegateProvider
import com.draratec.torralin.common.config.SettingStringDecoder
import com.draratec.torralin.common.config.SettingStringEncoder
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

object DeviceIdProvider : ConfigOwner {

    var adId by MmkvDelegateProvider(SettingStringDecoder, SettingStringEncoder, "")

    // adId 为空时自行生成deviceId并保存
    fun getOrCreateAdId(): String {
        // Only an empty value triggers generation; once set, adId is returned unchanged.
        if (adId.isEmpty()) {
            val m = "MD5"
            val context = AppContextHolder.getContext()
            val random = UUID.randomUUID()
            val uuid: String = random.toString()
            val name: String = Build.MODEL
            val packageName = context.packageName
            val now = System.currentTimeMillis()
            val iChannelId = uuid + name + now + packageName
            // 创建摘要对象
            val md = MessageDigest.getInstance(m)
            // Kotlin's toByteArray() without arguments encodes as UTF-8.
            val bytes = iChannelId.toByteArray()
            // 计算MD5
            val digest = md.digest(bytes)
            // Signum 1 reads the 16-byte digest as a non-negative number, so the hex string never
            // carries a minus sign.
            val bigInt = BigInteger(1, digest)
            // toString(16) drops leading zeros, so a digest whose first byte is 0x0a gives 31
            // digits. padStart restores the fixed length of 32.
            val tmp = bigInt.toString(16).padStart(32, '0')
            AppLogger.log("getPlanBDeviceId  deviceId = $tmp")
            // Assigning through the delegate makes later calls see a non-empty value and skip
            // generation.
            adId = tmp
        }
        return adId
    }
}
