/*
 * Declares PromoAdFallback as an empty subclass of CompanionBase that adds no members.
 */
package app.ads

import app.common.CompanionBase

class PromoAdFallback : CompanionBase()
