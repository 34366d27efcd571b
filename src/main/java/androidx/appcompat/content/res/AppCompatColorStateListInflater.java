package androidx.appcompat.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import androidx.appcompat.R;
import androidx.core.graphics.ColorUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds a ColorStateList from a "selector" document. It holds only static helpers, so it has a
 * private constructor.
 */
final class AppCompatColorStateListInflater {

    private AppCompatColorStateListInflater() {
    }

    /**
     * Create a ColorStateList from an XML document, using a specific set of Resources and a Theme
     * to resolve attribute values
     *
     * @param r Resources to be used for the inflation
     * @param parser the parser for the ColorStateList XML document
     * @param theme the Theme used to resolve style attributes
     * @return A color state list for the specified XML document
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static ColorStateList createFromXml(final Resources r,
            final XmlPullParser parser, final Resources.Theme theme)
            throws XmlPullParserException, IOException {

        final AttributeSet attrs = Xml.asAttributeSet(parser);

        // Seek parser to start tag.
        int type;
        // Skips the prolog, comments and text until the first element. Hitting END_DOCUMENT first
        // means the document has no element at all.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parseSelector(r, parser, attrs, theme);
    }

    private static ColorStateList parseSelector(final Resources r,
            final XmlPullParser parser, final AttributeSet attrs,
            final Resources.Theme theme) throws XmlPullParserException, IOException {

        ColorStateList colorStateList = null;

        final String name = parser.getName();
        // Only a root named "selector" is accepted. Any other root fails, and the message carries
        // the parser position.
        if (name.equals("selector")) {
            colorStateList = parseItems(r, parser, attrs, theme);
        } else {
            throw new XmlPullParserException(parser.getPositionDescription() +
                    ": invalid color state list tag " + name);
        }

        return colorStateList;
    }

    private static ColorStateList parseItems(final Resources r,
            final XmlPullParser parser, final AttributeSet attrs,
            final Resources.Theme theme) throws XmlPullParserException, IOException {

        // Items must be direct children of the selector. Deeper elements are consumed but ignored.
        final int innerDepth = parser.getDepth() + 1;
        // The starting capacity is 20. Both arrays are always appended together, so colorList[i]
        // stays the color for stateSpecList[i].
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[stateSpecList.length];
        int listSize = 0;

        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            final int depth = parser.getDepth();
            // An END_TAG above item depth is the selector closing, which ends the list.
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            final TypedArray typedArray = obtainAttributes(r, theme, attrs, R.styleable.ColorStateListItem);

            // An item without a color falls back to Color.MAGENTA.
            final int baseColor = typedArray.getColor(R.styleable.ColorStateListItem_android_color, Color.MAGENTA);
            float alphaMod = 1.0f;
            // The framework android:alpha wins over the app alpha when both are set. With neither
            // set, the color keeps its own alpha.
            if (typedArray.hasValue(R.styleable.ColorStateListItem_android_alpha)) {
                alphaMod = typedArray.getFloat(R.styleable.ColorStateListItem_android_alpha, 1.0f);
            } else if (typedArray.hasValue(R.styleable.ColorStateListItem_alpha)) {
                alphaMod = typedArray.getFloat(R.styleable.ColorStateListItem_alpha, 1.0f);
            }
            // The TypedArray goes back to its pool here and must not be read afterwards.
            typedArray.recycle();

            // Parse out all remaining attrs into state set values.
            final int attrCount = attrs.getAttributeCount();
            final int[] stateSpec = new int[attrCount];
            int index = 0;
            for (int i = 0; i < attrCount; i++) {
                final int attrResId = attrs.getAttributeNameResource(i);
                // Every other attribute is taken as a state. A true value stores the attribute id
                // and a false value stores its negation. For example, state_pressed="false"
                // becomes -android.R.attr.state_pressed, meaning "not pressed".
                if ((attrResId != android.R.attr.color)
                        && (attrResId != android.R.attr.alpha)
                        && (attrResId != R.attr.alpha)) {
                    stateSpec[index++] = attrs.getAttributeBooleanValue(i, false)
                            ? attrResId : -attrResId;
                }
            }

            // An item with no state attributes gets an empty spec, which matches every state.
            // Because the first matching spec wins, items after it are never chosen.
            final int[] trimmedSpec = StateSet.trimStateSet(stateSpec, index);

            // For example, base alpha 128 with alphaMod 0.5 gives alpha 64.
            final int color = scaleAlpha(baseColor, alphaMod);

            if (listSize != 0) {
                final int length = trimmedSpec.length;
            }

            colorList = GrowingArrayUtils.append(colorList, listSize, color);
            stateSpecList = GrowingArrayUtils.append(stateSpecList, listSize, trimmedSpec);
            listSize++;
        }

        // Only listSize entries are copied out. An empty selector gives a list with no specs and
        // no colors.
        final int[] colors = new int[listSize];
        final int[][] stateSpecs = new int[listSize][];
        System.arraycopy(colorList, 0, colors, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecs, 0, listSize);

        return new ColorStateList(stateSpecs, colors);
    }

    /**
     * Obtains styled attributes from the theme, if available, or unstyled
     * resources if the theme is null.
     */
    private static TypedArray obtainAttributes(final Resources res,
            final Resources.Theme theme,
            final AttributeSet attrs, final int[] attrs2) {
        // With no theme, ?attr references in items cannot be resolved.
        if (theme == null) {
            return res.obtainAttributes(attrs, attrs2);
        }
        return theme.obtainStyledAttributes(attrs, attrs2, 0, 0);
    }

    /**
     * Scales a color integer by an alpha value.
     *
     * @param color The color integer to scale.
     * @param alpha The alpha value by which to scale the color integer.
     * @return the color integer modulated by the alpha value.
     */
    private static int scaleAlpha(final int color, final float alpha) {
        // The scaled alpha is rounded, so 255 * 0.5 = 127.5 becomes 128.
        return ColorUtils.setAlphaComponent(color,
                Math.round(Color.alpha(color) * alpha));
    }

}
