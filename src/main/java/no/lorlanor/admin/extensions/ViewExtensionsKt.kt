/*
 * Kotlin extension helpers for Android views, fragments, drawables and contexts: visibility,
 * applying window insets to margins, padding and max height, focus and soft keyboard control,
 * color and drawable lookup through ContextCompat, and styled snackbars. The functions keep no
 * state of their own. Several build on one another: View.getColor resolves the colors for
 * setTextColorRes and showSnackbar, and the string-resource showSnackbar resolves its text and
 * hands off to the String overload.
 */
package no.lorlanor.admin.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import no.lorlanor.admin.R
import no.lorlanor.admin.utils.BlendMode

/**
 * A null argument means INVISIBLE, which keeps the view's layout space, while false means GONE,
 * which frees it.
 */
fun View.visibility(visible: Boolean?) {
  visibility = when (visible) {
    true -> View.VISIBLE
    false -> View.GONE
    null -> View.INVISIBLE
  }
}

fun View.applyBottomInsetsToMargin(insets: Int, padding: Int) {
  // The cast throws ClassCastException unless the parent supplies MarginLayoutParams. Assigning
  // layoutParams back makes the view lay out again.
  val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
  layoutParams.bottomMargin = insets + padding
  this.layoutParams = layoutParams
}

fun View.applyBottomInsetsToPadding(insets: Int, padding: Int) {
  setPadding(paddingLeft, paddingTop, paddingRight, padding + insets)
}

fun View.applyTopInsetsToMargin(insets: Int, margin: Int) {
  val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
  layoutParams.topMargin = margin + insets
  this.layoutParams = layoutParams
}

fun ConstraintLayout.applyWindowInsetsToMaxHeight(minHeight: Int, windowInsets: WindowInsets) {
  // On API 28+, when the root window has a display cutout, the top inset is not subtracted. For
  // example, with bottom 48, minHeight 300 and top 24, the result is 348 with a cutout and 324
  // without.
  maxHeight = when (Build.VERSION.SDK_INT >= 28) {
    true -> if (rootWindowInsets.displayCutout != null) {
      windowInsets.systemWindowInsetBottom + minHeight
    } else {
      windowInsets.systemWindowInsetBottom + minHeight - windowInsets.systemWindowInsetTop
    }
    else -> windowInsets.systemWindowInsetBottom + minHeight - windowInsets.systemWindowInsetTop
  }
}

fun View.changeFocusMode(focusMode: Boolean) {
  isClickable = focusMode
  isFocusableInTouchMode = focusMode
  isFocusable = focusMode
}

fun TextView.clear() = setText(null)

/**
 * Walks the chain of baseContext wrappers until it reaches an Activity. Returns null if the chain
 * ends at a context that is not a wrapper.
 */
fun View.getActivity(): Activity? {
  var context = context
  while (context is ContextWrapper) {
    if (context is Activity) {
      return context
    }
    context = context.baseContext
  }
  return null
}

fun Fragment.isTablet() = resources.getBoolean(R.bool.isTablet)

/**
 * These resolve colors and drawables against the theme of the given context, or of the view's
 * context.
 */
fun Context.getColor(@ColorRes res: Int) = ContextCompat.getColor(this, res)

fun View.getColor(@ColorRes res: Int) = ContextCompat.getColor(context, res)

fun Context.getDrawable(@DrawableRes res: Int) = ContextCompat.getDrawable(this, res)

fun View.getDrawable(@DrawableRes res: Int) = ContextCompat.getDrawable(context, res)

fun RecyclerView.getItemViewAt(position: Int): View? {
  val layoutManager = layoutManager ?: return null
  return layoutManager.findViewByPosition(position)
}

/**
 * Looks up the platform dimension by name. A missing identifier yields id 0, and the lookup then
 * throws Resources.NotFoundException.
 */
fun getNavigationBarHeight(context: Context): Int {
  val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
  return context.resources.getDimensionPixelOffset(id)
}

fun hideSoftInput(activity: Activity?) {
  val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  // Falls back to a new, unattached View when nothing has focus. A null activity already fails at
  // the non-null cast above.
  val currentFocusedView = activity!!.currentFocus ?: View(activity)
  inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
}

fun View.hideKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
  imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.isDarkModeEnabled(): Boolean {
  // Masks uiMode down to its night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED give
  // false.
  val currentNightMode = resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
  return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}

fun View.isTablet() = resources.getBoolean(R.bool.isTablet)

fun View.isVisible() = this.visibility == View.VISIBLE

fun AppCompatEditText.removeFocus() {
  // turn focusability off and on again before dropping the focus
  isFocusableInTouchMode = false
  isFocusable = false
  // The flags are restored before clearFocus, so the field can take focus again afterwards.
  isFocusableInTouchMode = true
  isFocusable = true
  clearFocus()
}

fun Drawable.setColorFilter(color: Int, mode: BlendMode) {
  // API 29+ converts the mode with toBlendMode; older versions fall back to the PorterDuff mode
  // overload.
  if (Build.VERSION.SDK_INT >= 29) {
    colorFilter = BlendModeColorFilter(color, mode.toBlendMode())
  } else {
    @Suppress("DEPRECATION")
    setColorFilter(color, mode.toPorterDuffMode())
  }
}

fun ImageView.setDrawableColor(@ColorRes res: Int) {
  val unwrappedDrawable = drawable
  // mutate keeps the tint from spreading to other users of the same drawable state.
  val wrappedDrawable = unwrappedDrawable.mutate()
  DrawableCompat.setTint(wrappedDrawable, getColor(res))
  setImageDrawable(wrappedDrawable)
}

fun TextView.setTextColorRes(@ColorRes res: Int) = setTextColor(getColor(res))

fun View.showKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
  // This toggles the keyboard rather than only showing it, so a call while the keyboard is already
  // shown can hide it.
  imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Fragment.showSnackbar(@StringRes message: Int, @ColorRes colorRes: Int, length: Int): Snackbar? {
  val text = resources.getString(message)
  return showSnackbar(text, colorRes, length)
}

fun Fragment.showSnackbar(messageText: String, @ColorRes colorRes: Int, length: Int): Snackbar? {
  // Returns null without showing anything when the fragment has no view.
  val fragmentView = view ?: return null
  val snackbar = Snackbar.make(fragmentView, messageText, length)
  // The text is centered and colored with R.color.background, the bar is filled with colorRes, and
  // its width is stretched to the parent.
  val snackbarTextView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!
  snackbarTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
  snackbarTextView.setTextColor(fragmentView.getColor(R.color.background))
  snackbar.view.setBackgroundColor(fragmentView.getColor(colorRes))
  snackbar.view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
  snackbar.show()
  return snackbar
}
