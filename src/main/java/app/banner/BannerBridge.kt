/*
 * Subclasses BaseBannerAdapter, taking one constructor argument that it neither stores nor passes
 * on.
 */
package app.banner

import adapter.BaseBannerAdapter
import ja.c_2

class BannerBridge(c: c_2) : BaseBannerAdapter()
