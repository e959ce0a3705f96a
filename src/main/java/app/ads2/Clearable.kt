/*
 * A single clear() that releases whatever state an implementer holds.
 */
package app.ads2

interface Clearable {
    fun clear()
}
