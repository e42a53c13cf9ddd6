package configuration

/**
 * The backend environment in use.
 */
interface EnvironmentProvider {
    /**
     * The backend's base URL, without a trailing slash.
     */
    fun getBaseUrl(): String
}
