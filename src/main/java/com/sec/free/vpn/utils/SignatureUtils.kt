/*
 * Computes the SHA-1 fingerprint of the running app's signing certificate and formats it as
 * uppercase, colon-separated hex pairs. getSignatureSha1 reads the signature through
 * PackageManager, parses it as an X.509 certificate, digests its encoded form and hands the bytes
 * to toHexString. A hashing or encoding failure is printed and makes the method return null.
 */
package com.sec.free.vpn.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

object SignatureUtils {
    /**
     * Integer.toHexString of a negative byte gives eight digits, so byte -85 becomes ffffffab, is
     * cut to ab and then to AB. Byte 5 becomes 05. Pairs are joined with colons, so a 20-byte
     * SHA-1 digest yields 59 characters.
     */
    private fun toHexString(byteArray: ByteArray): String {
        val hexString = StringBuilder(2 * byteArray.size)
        for (i in byteArray.indices) {
            var hex = Integer.toHexString(byteArray[i].toInt())
            val length = hex.length
            if (length == 1) {
                hex = "0$hex"
            }
            if (length > 2) {
                hex = hex.substring(length - 2, length)
            }
            hexString.append(hex.uppercase(Locale.getDefault()))
            if (i < byteArray.size - 1) {
                hexString.append(':')
            }
        }
        return hexString.toString()
    }

    @Suppress("DEPRECATION")
    fun getSignatureSha1(context: Context): String? {
        val pm: PackageManager = context.packageManager
        val packageName = context.packageName
        var packageInfo: PackageInfo? = null

        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val signatures = packageInfo!!.signatures
        // Only the first signature is used; if the package has several signers, the rest are
        // ignored.
        val cert: ByteArray = signatures[0].toByteArray()
        val input: InputStream = ByteArrayInputStream(cert)
        var certificateFactory: CertificateFactory?
        certificateFactory = try {
            CertificateFactory.getInstance("X509")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        var certificate: X509Certificate? = null
        try {
            certificate = certificateFactory!!.generateCertificate(input) as X509Certificate
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var hexString: String? = null
        try {
            val md: MessageDigest = MessageDigest.getInstance("SHA1")
            val sha1Digest: ByteArray = md.digest(certificate!!.encoded)
            hexString = toHexString(sha1Digest)
        } catch (e1: NoSuchAlgorithmException) {
            e1.printStackTrace()
        } catch (e: CertificateEncodingException) {
            e.printStackTrace()
        }
        return hexString
    }
}
