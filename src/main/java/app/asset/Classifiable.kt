/*
 * Sealed contract exposing an integer type code; Vehicle derives its code from VehicleStatus.
 */
package app.asset

sealed interface Classifiable {
  val typeCode: Int
}
