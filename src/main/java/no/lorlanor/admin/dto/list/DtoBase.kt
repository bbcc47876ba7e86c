package no.lorlanor.admin.dto.list

/**
 * Used to group the derived types together
 */
open abstract class DtoBase
