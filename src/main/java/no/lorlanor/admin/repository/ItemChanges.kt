/*
 * Holds one change set: the items to add and the items to remove, each list with its own element
 * type.
 */
package no.lorlanor.admin.repository

class ItemChanges<TypeToAdd, TypeToRemove>(val itemsToAdd: List<TypeToAdd>,
                                           val itemsToRemove: List<TypeToRemove>)
