package ad

/**
 * One ad placement: its format and the ad units to try for it, in order.
 */
class AdContext(val placement: String, val adType: AdType, val units: ArrayList<AdUnit>) {

    enum class AdType { APP_OPEN, REWARD, AP_REWARD, SIGN_IN, INTERSTITIAL, REWARDED_INTERSTITIAL, NATIVE, BANNER }

    enum class AdProvider { ADMOB }

    class AdUnit(val unitId: String, val provider: AdProvider = AdProvider.ADMOB) {
        override fun toString() = unitId
    }

    fun unitIdAt(index: Int) = units[index].unitId

    fun isUnitAvailable(index: Int) = index in units.indices
}
