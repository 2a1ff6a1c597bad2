/*
 * Static helpers for three jobs: reading trimmed text from EditText fields, inflating layouts, and
 * building strings. The string helpers use StringBuilder or plain concatenation and then return
 * the result, show it in a TextView, log it, or hand it to a Consumer. No state is shared between
 * calls. Any null object argument that has a method called on it throws, while null strings are
 * appended as "null".
 */
package app.text;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    /**
     * Trims first, so input made only of spaces, such as "   ", counts as empty.
     */
    public static boolean isTextEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public static String trimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * The context comes from viewGroup, but the view is inflated into parent. With attach true,
     * LayoutInflater returns parent rather than the new view.
     */
    public static View inflateLayout(ViewGroup viewGroup, int layoutId, ViewGroup parent, boolean attach) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, parent, attach);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // Starts with a space and relies on each object's toString. A RecyclerView without an
        // adapter contributes "adapter:null".
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    /**
     * Appends the simple name twice around the separator. Example: class Foo, separator "." and
     * suffix "Tag" give "Foo.FooTag". Anonymous classes have an empty simple name.
     */
    public static String appendSimpleNames(Class activityClass, StringBuilder builder, String separator, String suffix) {
        builder.append(activityClass.getSimpleName());
        builder.append(separator);
        builder.append(activityClass.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * getCanonicalName is null for local and anonymous classes, and StringBuilder then appends
     * "null".
     */
    public static void appendCanonicalName(Class activityClass, StringBuilder builder, String suffix) {
        builder.append(activityClass.getCanonicalName());
        builder.append(suffix);
    }

    /**
     * Shifts value by minimum, scales it, then adds offset. Example: value 5, minimum 2,
     * multiplier 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float minimum, float multiplier, float offset) {
        return (value - minimum) * multiplier + offset;
    }

    public static StringBuilder newBuilderFrom(String initial) {
        StringBuilder sb = new StringBuilder();
        sb.append(initial);
        return sb;
    }

    public static StringBuilder newBuilderWithIntAndString(String prefix, int number, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        // int arguments are appended as decimal digits. Example: "a", 7, "b" builds "a7b".
        sb.append(number);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderWithMixed(String s1, int i, String s2, int j, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1);
        sb.append(i);
        sb.append(s2);
        sb.append(j);
        sb.append(s3);
        return sb;
    }

    public static StringBuilder newBuilderFromTwo(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder newBuilderFromFour(int capacity, String first, String second, String third, String fourth) {
        // capacity only sets the initial buffer size, which grows as needed; a negative value
        // throws NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb;
    }

    public static String buildString(int capacity, String a, String b, String c) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static void logWarningConcat(int capacity, String a, String b, String c, String tag) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(a);
        sb.append(b);
        sb.append(c);
        // Logs at warning level under tag. The builder is local, so nothing is kept between calls.
        Log.w(tag, sb.toString());
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void appendCharSeparated(StringBuilder sb, String start, char separator, String end) {
        sb.append(start);
        // A char is appended as a character, not as its numeric code. Example: "x", ':' and "y"
        // give "x:y".
        sb.append(separator);
        sb.append(end);
    }

    public static void appendAndShow(StringBuilder sb, String text, TextView textView) {
        sb.append(text);
        // The TextView shows everything in the builder, including anything it held before this
        // call, not just text.
        textView.setText(sb.toString());
    }

    public static void appendFragmentAndLogDebug(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static int lengthPlusInt(String text, int value) {
        // String.valueOf turns a null text into "null". Example: null and 2 return 4 + 2 = 6.
        return String.valueOf(text).length() + value;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatWithUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        // Returns a new mutable raw HashMap, so callers get no type checking on its entries.
        map.put(key, value);
        return map;
    }

    public static HashMap mapOfTwoPairs(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        // If k2 equals k1, v2 replaces v1 and the map holds only one entry.
        map.put(k2, v2);
        return map;
    }

    public static void logWarningIntConcat(String prefix, int value, String tag) {
        Log.w(tag, prefix + value);
    }

    public static void sendConcatenated(String s1, String s2, Consumer<String> receiver) {
        // The joined string is handed to receiver right away, and nothing is returned.
        receiver.accept(s1 + s2);
    }

    public static void logWarningPair(String message, String suffix, String tag) {
        Log.w(tag, message + suffix);
    }
}
