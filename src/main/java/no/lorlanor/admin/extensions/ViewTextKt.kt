package no.lorlanor.admin.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

fun TextView.applyLinkToFormattedText(onClick: () -> Unit) {
    // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan set below.
    this.movementMethod = LinkMovementMethod.getInstance()
    // toString() drops any spans already on the text, so only the new link span remains.
    this.text = makeLinksClickable(this.text.toString(), onClick)
}

// Makes the bracketed part of the text clickable and removes the brackets
fun makeLinksClickable(text: String, onClick: () -> Unit): Spannable {
    // The greedy .+ makes one match run from the first [ to the last ] on a line, so "[a] or [b]"
    // becomes one link.
    val pattern = Pattern.compile("(\\[.+\\])")
    val linkedText = SpannableStringBuilder(text)
    val matcher = pattern.matcher(text)
    var removed = 0
    while (matcher.find()) {
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onClick()
            }
        }

        linkedText.setSpan(
            clickable,
            matcher.start() - removed,
            matcher.end() - removed,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Offsets come from the unedited text, less the two brackets removed per earlier match. For
        // "a [b] c" (start 2, end 5), removing "[" shifts the "]" to index 3, which is end-2.
        linkedText.delete(matcher.start()-removed, matcher.start()-removed+1)
        linkedText.delete(matcher.end()-removed-2, matcher.end()-removed-1)
        removed += 2
    }

    return linkedText
}

fun TextView.setDistanceUnits() {
    text = if (usesImperialUnits()) "mi" else "km"
}
