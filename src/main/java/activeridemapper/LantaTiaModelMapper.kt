package activeridemapper

/**
 * The active ride card's formatter under the name LantaTiaPresenter maps rides with.
 */
typealias LantaTiaModelMapper = formatters.ActiveRideCardFormatter
