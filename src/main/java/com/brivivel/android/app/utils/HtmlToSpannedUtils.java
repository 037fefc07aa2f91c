/*
 * Turns html lists, strikethrough tags and a custom image tag into Android spans while Html parses
 * markup, through a TagHandler called for each opening and closing tag. An opening tag leaves a
 * zero-length marker span at the current end of the text. The matching closing tag finds the
 * latest marker of that kind, removes it and lays real spans over the text written since. Open ul
 * and ol tags and per-list item counters are kept on two stacks in the handler, so tags must
 * arrive properly nested. Image widths parsed from style attributes go into a caller-supplied map
 * keyed by image span.
 */
package com.brivivel.android.app.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import timber.log.Timber;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.XMLReader;

/**
 * Helpers for building spanned text from html: lists, strikethrough
 * and a custom image tag.
 */
public class HtmlToSpannedUtils {

    /**
     * Utility function for parsing string in format value1:value2;value3:value4 and
     * get map with subattribute name as key and its value as value.
     *
     * @param style contains subattribute:value; groups
     * @return map with subattribute name as key and subattribute value as value
     */
    public static Map<String, String> parseAttributeToSubAttribs(String style) {
        // A null style yields an empty map, and a later duplicate name overwrites an earlier one.
        Map<String, String> result = new HashMap<>();
        if (style != null) {
            String[] attributes = style.split(";");
            for (String attribute : attributes) {
                String trimAttr = attribute.trim();
                String[] subAttributes = trimAttr.split(":");
                // Only pairs with exactly one colon are kept, so "width: 120px; a:b:c" gives
                // {width=120px} and drops "a:b:c".
                if (subAttributes.length == 2) {
                    result.put(subAttributes[0].trim(), subAttributes[1].trim());
                }
            }
        }
        return result;
    }


    /**
     * Get width value from 'style' html tag attribute that consists from
     * list of subattribute:value; pairs
     * and then creates mapping between img spans and their width
     *
     * @param img        image span for which width set
     * @param styleAttrs style attribute value
     */
    public static void putImageSpanWidthFromStyleAttrib(ImageSpan img, String styleAttrs,
                                                        Map<ImageSpan, Integer> mImageWidths) {
        String width = parseAttributeToSubAttribs(styleAttrs).get("width");
        // Percent widths and values of two characters or fewer are ignored; otherwise the last two
        // characters are dropped, so "120px" stores 120.
        if (width != null && width.length() > 2 && !width.endsWith("%")) {
            try {
                mImageWidths.put(img, Integer.valueOf(width.substring(0, width.length() - 2)));
            } catch (NumberFormatException e) {
                Timber.w(e, "Failed during parsing integer width: %s", width);
            }
        }
    }


    /**
     * Reads the src and style attributes of the current element through reflection
     * on the parser's internal org.xml.sax.Attributes implementation, appends an
     * image span to the output and records its width.
     *
     * @param reader parser whose current element attributes are read
     */
    public static void getImgTagAttributes(XMLReader reader, Editable output, Map<ImageSpan,
            Integer> mImageWidths) {
        try {
            // Field names are looked up on the reader's runtime class; if any is absent,
            // NoSuchFieldException is logged and nothing is appended.
            Field elementField = reader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            try {
                Object element = elementField.get(reader);
                Field attsField = element.getClass().getDeclaredField("theAtts");
                attsField.setAccessible(true);
                Object atts = attsField.get(element);

                Field dataField = atts.getClass().getDeclaredField("data");
                dataField.setAccessible(true);
                String[] data = (String[]) dataField.get(atts);

                Field lengthField = atts.getClass().getDeclaredField("length");
                lengthField.setAccessible(true);
                int len = (Integer) lengthField.get(atts);

                String src = null;
                String styleAttrs = null;
                for (int i = 0; i < len; i++) {
                    // The attribute array is read as five strings per attribute, with the name at
                    // offset 1 and the value at offset 4.
                    String name = data[i * 5 + 1];
                    String value = data[i * 5 + 4];
                    if ("src".equals(name)) {
                        src = value;
                    } else if ("style".equals(name)) {
                        styleAttrs = value;
                    }
                }

                int len_ = output.length();
                // The span covers exactly one object replacement character, the standard
                // placeholder for inline objects; its source is the src attribute, or null if
                // absent.
                output.append("\uFFFC");
                ImageSpan img = new ImageSpan(null, src);
                output.setSpan(img, len_, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // obtain image width from style attr
                putImageSpanWidthFromStyleAttrib(img, styleAttrs, mImageWidths);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                Timber.w(e, "Failed during accessing fields through reflection");
            }
        } catch (NoSuchFieldException e) {
            Timber.w(e, "Failed during accessing fields through reflection");
        }
    }

    /**
     * A zero-length SPAN_MARK_MARK span records where the element began while later text is
     * appended after it.
     */
    public static void start(Editable text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }

    /**
     * Example: a mark at offset 5 with the text now 12 long puts each replacement span over 5..12;
     * if nothing was written since the mark, the mark is removed and no span is added.
     */
    public static void end(Editable text, Class<?> kind, Object... repls) {
        int len = text.length();
        Object obj = getLast(text, kind);
        int where = text.getSpanStart(obj);
        text.removeSpan(obj);
        if (where != len) {
            for (Object repl : repls) {
                text.setSpan(repl, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * end relies on the last span of the kind in this array being the most recently opened mark.
     */
    public static Object getLast(Spanned text, Class<?> kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * Keeps one tagStack entry per open ul or ol and one counter per open ol; an li is formatted
     * by the innermost open list.
     */
    public static class CustomTagHandler implements Html.TagHandler {
        Stack<String> tagStack = new Stack<>();
        Stack<Integer> listCounters = new Stack<>();
        private final int indent = 10;
        /**
         * With indent 10, each nesting level adds 20 to the leading margin; the shared bullet is
         * used only to read its leading margin.
         */
        private final int listItemIndent = indent * 2;
        private final BulletSpan bullet = new BulletSpan(indent);
        private Map<ImageSpan, Integer> mImageWidths;

        public CustomTagHandler(Map<ImageSpan, Integer> imageWidths) {
            super();
            mImageWidths = imageWidths;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.equalsIgnoreCase("ul")) {
                if (opening) {
                    tagStack.push(tag);
                } else {
                    tagStack.pop();
                }
            } else if (tag.equalsIgnoreCase("ol")) {
                if (opening) {
                    tagStack.push(tag);
                    // Each ol starts its own counter at 1, and closing it pops that counter so an
                    // outer ordered list resumes its own count.
                    listCounters.push(1).toString();
                } else {
                    tagStack.pop();
                    listCounters.pop().toString();
                }
            } else if (tag.equalsIgnoreCase("li")) {
                if (opening) {
                    // Starts every item on a new line unless the output is empty or already ends
                    // with one.
                    if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                        output.append("\n");
                    }
                    // An li outside any ul or ol makes peek throw EmptyStackException.
                    String parentList = tagStack.peek();
                    if (parentList.equalsIgnoreCase("ol")) {
                        HtmlToSpannedUtils.start(output, new Ol());
                        // The third item writes "3. " and leaves 4 as the next number.
                        output.append(listCounters.peek().toString() + ". ");
                        listCounters.push(listCounters.pop() + 1);
                    } else if (parentList.equalsIgnoreCase("ul")) {
                        HtmlToSpannedUtils.start(output, new Ul());
                    }
                } else {
                    if (tagStack.peek().equalsIgnoreCase("ul")) {
                        if (output.length() > 0
                            && output.charAt(output.length() - 1) != '\n') {
                            output.append("\n");
                        }
                        // With m the bullet's leading margin: depth 1 gives bullet 10 and margin
                        // 0; depth 2 gives bullet 10 - m and margin 20; depth 3 gives bullet 10 -
                        // m - 20 and margin 40.
                        int lastBullet = indent;
                        if (tagStack.size() > 1) {
                            lastBullet = indent - bullet.getLeadingMargin(true);
                            if (tagStack.size() > 2) {
                                // Nested ULs add multiple levels of margin
                                lastBullet -= (tagStack.size() - 2) * listItemIndent;
                            }
                        }
                        HtmlToSpannedUtils.end(
                            output,
                            HtmlToSpannedUtils.Ul.class,
                            new LeadingMarginSpan.Standard((tagStack.size() - 1) * listItemIndent),
                            new BulletSpan(lastBullet));
                    } else if (tagStack.peek().equalsIgnoreCase("ol")) {
                        if (output.length() > 0
                            && output.charAt(output.length() - 1) != '\n') {
                            output.append("\n");
                        }
                        // Depth 1 gives margin 0; any deeper level gives (d-1)*20 - (d-2)*20 = 20.
                        // Depth counts ul and ol entries alike.
                        int firstMargin = (tagStack.size() - 1) * listItemIndent;
                        if (tagStack.size() > 2) {
                            // Nested lists add multiple levels of margin
                            firstMargin -= (tagStack.size() - 2) *
                                listItemIndent;
                        }
                        HtmlToSpannedUtils.end(
                            output,
                            HtmlToSpannedUtils.Ol.class,
                            new LeadingMarginSpan.Standard(firstMargin));
                    }
                }
            } else if (tag.equalsIgnoreCase("imgcustomimg")) {
                // Only the opening tag inserts an image; its closing tag is ignored.
                if (opening) {
                    HtmlToSpannedUtils.getImgTagAttributes(xmlReader, output, mImageWidths);
                }
            } else if (tag.equalsIgnoreCase("strike") ||
                tag.equalsIgnoreCase("del") ||
                tag.equalsIgnoreCase("s")) {
                // strike, del and s all share the Strike marker and end as a StrikethroughSpan.
                if (opening) {
                    HtmlToSpannedUtils.start(output, new HtmlToSpannedUtils.Strike());
                } else {
                    HtmlToSpannedUtils.end(output, HtmlToSpannedUtils.Strike.class, new StrikethroughSpan());
                }
            } else if (opening) {
                // Unsupported closing tags are ignored without logging.
                Log.d("TagHandler", "Found an unsupported tag " + tag);
            }
        }
    }

    /**
     * Empty marker types: their instances serve only as span kinds that end looks up by class.
     */
    public static class Strike {
    }

    public static class Ol {
    }

    public static class Ul {
    }
}
