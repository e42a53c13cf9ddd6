/*
 * Picks the ErrorLogger delegate by Android SDK level. The level is read once by reflection, and
 * only when SdkIntHolder is first touched. Level 34 or higher, or an unreadable level, yields a
 * ThreadLocalRandomProvider; lower levels keep DefaultFactory's choice.
 */
package sdk.compat

import factory.DefaultFactory
import logging.ErrorLogger
import random.ThreadLocalRandomProvider

open class SdkAwareFactory : DefaultFactory() {

    // An unknown SDK level counts as new enough
    private fun isSdkAtLeast(level: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        return sdkInt == null || sdkInt >= level
    }

    override fun createDelegate(): ErrorLogger {
        return when {
            isSdkAtLeast(34) -> ThreadLocalRandomProvider()
            else -> super.createDelegate()
        }
    }

    private object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = try {
            // Use reflection to access SDK_INT
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            // A missing class or field, or a non-Int value, ends as null, and takeIf also turns
            // zero or negative levels into null.
            sdkIntField.get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
