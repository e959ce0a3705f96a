/*
 * Concrete banner adapter that adds nothing and inherits all of BaseBannerAdapter.
 */
package ads.banner

import ads.base.BaseBannerAdapter

class FallbackBannerAdapter : BaseBannerAdapter()
