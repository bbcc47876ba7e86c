/*
 * Builds three icon generators, one each for the small, medium and large cluster layouts, for the
 * cluster renderer to pick from. The constructor pairs each generator with its layout and inflates
 * that layout as the generator's content view. It then applies the theme's cluster text style, if
 * the theme has one, to the cluster_text label. The getters hand the generators out by list
 * position, so the list order decides which getter returns which size.
 */
package app.cluster

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.res.Ids
import app.res.LayoutRes
import app.style.ThemeResources
import app.style.ThemeResources.StyleType
import app.ui.ext.setTextStyle
import com.google.maps.android.ui.IconGenerator

class ClusterIconProvider(context: Context) {

    private val iconStyles: List<IconStyle>

    private val firstGenerator: IconGenerator
    private val secondGenerator: IconGenerator
    private val thirdGenerator: IconGenerator

    init {
        val generator1 = IconGenerator(context)
        val generator2 = IconGenerator(context)
        val generator3 = IconGenerator(context)

        iconStyles = listOf(
            IconStyle(
                generator1,
                LayoutRes.cluster_icon_small
            ),
            IconStyle(
                generator2,
                LayoutRes.cluster_icon_medium
            ),
            IconStyle(
                generator3,
                LayoutRes.cluster_icon_large
            )
        )

        val inflater = LayoutInflater.from(context)
        for (style in iconStyles) {
            // The view is inflated without a parent because the generator measures and draws it
            // itself.
            val view = inflater.inflate(style.getLayoutResId(), null)
            style.getGenerator().setContentView(view)
            val textView = view.findViewById<TextView>(Ids.cluster_text)

            // This reads the shared theme, whose provider must already be set, since its lateinit
            // provider is read here; a null style leaves the layout's own text look.
            val styleRes =
                ThemeResources.access.getThemeResources().getStyleResource(StyleType.CLUSTER_TEXT)

            styleRes?.let { textView.setTextStyle(it) }
        }

        // Indices 0, 1 and 2 follow the listOf order of small, medium and large.
        firstGenerator = iconStyles[0].getGenerator()
        secondGenerator = iconStyles[1].getGenerator()
        thirdGenerator = iconStyles[2].getGenerator()
    }

    fun getThirdGenerator(): IconGenerator {
        return thirdGenerator
    }

    fun getSecondGenerator(): IconGenerator {
        return secondGenerator
    }

    fun getFirstGenerator(): IconGenerator {
        return firstGenerator
    }

    private class IconStyle(private val generator: IconGenerator, private val layoutResId: Int) {
        fun getGenerator(): IconGenerator {
            return generator
        }

        fun getLayoutResId(): Int {
            return layoutResId
        }
    }
}
