package currency

/**
 * Supported currencies. fromLabel returns the constant with an exactly matching label, or null for
 * null or unknown labels.
 */
enum class Currency(val label: String) {
    LAK("LAK"),
    CNY("CNY"),
    USD("USD");

    companion object {
        fun fromLabel(label: String?): Currency? {
            return values().firstOrNull { it.label == label }
        }
    }
}
