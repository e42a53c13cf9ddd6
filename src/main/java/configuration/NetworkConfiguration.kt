package configuration

/**
 * Fixed details of the backend that this build talks to.
 */
interface NetworkConfiguration {
    /**
     * The name of this app's set of content pages (FAQ, about) on the backend.
     */
    val pages: String
}
