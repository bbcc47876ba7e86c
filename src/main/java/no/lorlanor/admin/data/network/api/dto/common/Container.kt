/*
 * An abstract base with no members or behaviour; ItemList is the subclass shown here.
 */
package no.lorlanor.admin.data.network.api.dto.common

abstract class Container
