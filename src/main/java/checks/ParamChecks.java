package checks;

import kotlin.jvm.internal.Intrinsics;

/** The null checks, equality and string join that Kotlin code compiles to (kotlin-stdlib's Intrinsics). */
public class ParamChecks {

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
