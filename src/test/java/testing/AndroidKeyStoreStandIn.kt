/*
 * Gives the JVM a security provider under the provider name that the app's encryption code asks
 * for, so keystore and AES key-generator lookups by that name succeed. StandInAesKeyGenerator
 * makes keys from a KeyGenParameterSpec and stores each one under the spec's alias in a single
 * in-memory PKCS12 KeyStore, and StandInKeyStore reads them back from there by alias. Both classes
 * share that store, so a key made through the generator is found by any keystore instance, and
 * keys outlive single tests within one JVM. install() must run before the app first reaches for
 * the provider.
 */
package testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android Keystore, which the JVM that hosts Robolectric lacks: a security
 * provider named "AndroidKeyStore" that keeps AES keys in memory, made by its KeyGenerator from a
 * KeyGenParameterSpec. The app's encrypted preferences keep their master key there.
 */
object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"

    /** Registers the provider once per JVM; later calls do nothing. */
    @Synchronized
    fun install() {
        // Security.addProvider appends the provider at the lowest priority. The null check keeps a
        // second registration from happening, and @Synchronized keeps two threads from both
        // passing the check.
        if (Security.getProvider(NAME) == null) Security.addProvider(StandInProvider())
    }

    /**
     * load(null, null) initialises an empty store; a KeyStore must be loaded before entries can be
     * set or read.
     */
    private val keys: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }

    private class StandInProvider : Provider(NAME, "1.0", "Android Keystore stand-in: AES keys held in memory") {
        init {
            // The JCA instantiates these classes by name through reflection, so they must stay
            // public and keep no-argument constructors.
            put("KeyStore.$NAME", StandInKeyStore::class.java.name)
            put("KeyGenerator.AES", StandInAesKeyGenerator::class.java.name)
        }
    }

    class StandInKeyStore : KeyStoreSpi() {
        /**
         * Passwords are ignored throughout: every entry is stored and read with a null password.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys.getKey(alias, null)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = keys.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            keys.setKeyEntry(alias, key, null, chain)
        /**
         * Only setKeyEntry with a Key object is supported; raw key bytes and certificates are
         * refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("Only keys made by the KeyGenerator are held")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("Only keys made by the KeyGenerator are held")
        override fun engineDeleteEntry(alias: String) = keys.deleteEntry(alias)
        override fun engineAliases(): Enumeration<String> = keys.aliases()
        override fun engineContainsAlias(alias: String): Boolean = keys.containsAlias(alias)
        override fun engineSize(): Int = keys.size()
        override fun engineIsKeyEntry(alias: String): Boolean = keys.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing, so an app that calls load(null) before use succeeds, and
         * nothing is written anywhere.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class StandInAesKeyGenerator : KeyGeneratorSpi() {
        /**
         * Set by the init that takes a spec; engineGenerateKey refuses to run while this is null.
         */
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom = SecureRandom()

        override fun engineInit(random: SecureRandom) {
            this.random = random
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other parameter spec is refused, because the alias that the key is stored under
            // comes from the KeyGenParameterSpec.
            spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("A KeyGenParameterSpec is needed")
            // A null random keeps the current one.
            random?.let { this.random = it }
        }

        /**
         * Sizing by number alone is refused: without a spec there is no alias to store the key
         * under.
         */
        override fun engineInit(keysize: Int, random: SecureRandom) =
            throw UnsupportedOperationException("A KeyGenParameterSpec is needed")

        /** The key is kept under the spec's alias, where the keystore finds it. */
        override fun engineGenerateKey(): SecretKey {
            val spec = requireNotNull(spec) { "The generator was not given a KeyGenParameterSpec" }
            // A spec without a positive size, for example -1, gets a 256-bit key.
            val size = if (spec.keySize > 0) spec.keySize else 256
            // Asks for AES without naming a provider. Because this provider was appended last, the
            // JVM's built-in AES generator is preferred, so the call does not loop back into this
            // class.
            val key = KeyGenerator.getInstance("AES").apply { init(size, random) }.generateKey()
            // Stored with a null password and chain, so StandInKeyStore.engineGetKey finds the key
            // under the same alias.
            keys.setKeyEntry(spec.keystoreAlias, key, null, null)
            return key
        }
    }
}
