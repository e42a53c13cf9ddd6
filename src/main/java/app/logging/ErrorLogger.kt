package app.logging

/**
 * What [app.util.ThrowableUtils.createErrorLogger] hands out.
 */
interface ErrorLogger

/**
 * An [ErrorLogger] that keeps nothing.
 */
class NoOpErrorLogger : ErrorLogger
