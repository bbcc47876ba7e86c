package no.lorlanor.map.ui.base

/**
 * Base of the dashboard's map controller (DashboardMapFragment), which is built on the fragment's
 * view rather than added as a fragment.
 */
abstract class BaseMapFragment
