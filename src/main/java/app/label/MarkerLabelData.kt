package app.label

/**
 * The two lines of a map marker's label; a null line is left empty.
 */
data class MarkerLabelData(val text: String?, val additionalText: String?)
