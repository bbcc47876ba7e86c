/*
 * Enumerates fleet entry states with fixed integer codes; Vehicle.typeCode returns a subset of
 * these codes.
 */
package app.asset

enum class VehicleStatus(val code: Int) {
  INACTIVE_MINI(0),
  INACTIVE_EQUIPMENT(1),
  INACTIVE_VEHICLE(2),
  MINI_NO_LOCATION(3),
  EQUIPMENT_NO_LOCATION(4),
  VEHICLE_NO_LOCATION(5),
  VEHICLE_PRIVATE(6),
  MINI(7),
  EQUIPMENT(8),
  VEHICLE_PARKED(9),
  VEHICLE_IDLING(10),
  VEHICLE_MOVING(11)
}
