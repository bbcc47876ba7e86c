/*
 * Sealed base type with no members; FilterSelection is one of its subclasses.
 */
package no.lorlanor.admin.filter

sealed class FilterItemBase
