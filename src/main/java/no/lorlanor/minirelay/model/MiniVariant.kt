/*
 * Each variant carries a code string, which for MINI2 differs from its constant name.
 */
package no.lorlanor.minirelay.model

enum class MiniVariant(val code: String) {
    MINI("MINI"),
    MINI2("ABXM2")
}
