/*
 * One analytics parameter, a key and value, converted by AnalyticsTracker.toBundle.
 */
package no.lorlanor.admin.utils

class EventParam(val key: String, val value: Any)
