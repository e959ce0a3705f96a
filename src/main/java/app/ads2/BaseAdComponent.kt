/*
 * Abstract base type that adds no members to AdComponent.
 */
package app.ads2

abstract class BaseAdComponent : AdComponent
