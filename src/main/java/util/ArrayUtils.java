package util;

/** Array copying with the defaults of Kotlin's copyInto. */
public class ArrayUtils {

    /**
     * Copies source[startIndex, endIndex) into destination from destinationOffset on. Each bit set
     * in defaults takes that argument's default instead: 2 destinationOffset = 0, 4 startIndex = 0,
     * 8 endIndex = source.length.
     */
    public static Object[] copyRange(Object[] source, Object[] destination, int destinationOffset,
                                     int startIndex, int endIndex, int defaults) {
        if ((defaults & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaults & 4) != 0) {
            startIndex = 0;
        }
        if ((defaults & 8) != 0) {
            endIndex = source.length;
        }
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
