/*
 * Marker interface: an ad component is anything that can be cleared.
 */
package app.ads2

interface AdComponent : Clearable
