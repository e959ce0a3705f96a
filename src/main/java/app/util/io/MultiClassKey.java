/*
 * Key made of up to three Class values, with equality and hash taken from all three.
 */
package app.util.io;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves every field null. first and second must be set before equals or hashCode, because
     * both call methods on them.
     */
    public MultiClassKey()
    {
        super();
        return;
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third)
    {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
        return;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            if (other != null) {
                // An exact class match is required, so a subclass instance never equals a
                // MultiClassKey.
                if (MultiClassKey.class.equals(other.getClass())) {
                    if (this.first.equals(((MultiClassKey) other).first)) {
                        if (this.second.equals(((MultiClassKey) other).second)) {
                            if (!HashUtil.objectsEqual(this.third, ((MultiClassKey) other).third)) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = ((this.first.hashCode() * 31) + this.second.hashCode());
        int thirdHash;
        // A null third contributes 0. For hashes 1, 2 and null the result is (1*31+2)*31+0 = 1023.
        if (this.third != null) {
            thirdHash = this.third.hashCode();
        } else {
            thirdHash = 0;
        }
        return ((result * 31) + thirdHash);
    }

    @Override
    public String toString()
    {
        // third is left out of the text, so keys that differ only in third print the same.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
