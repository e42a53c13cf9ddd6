package activerideformatter

/**
 * The active ride card's formatter under the name LantaTiaModule builds it by.
 */
typealias LantaTiaFormatter = formatters.ActiveRideCardFormatter
