package equipment.status

/**
 * Enum representing the operating state of equipment inputs.
 */
enum class OperatingState {
    /**
     * Only OPERATING counts as running. The other three constants all read as not operating.
     */
    UNSPECIFIED,
    OPERATING,
    STOPPED,
    UNRECOGNIZED
}
