package com.melnevex.shared.models.enums

/**
 * Any code matching no earlier case, unknown codes included, falls back to LeadTime30Days.
 */
fun getExclusiveType(res: Int): ExclusiveType {
    if (res == ExclusiveType.NoneExclusive.value)
        return ExclusiveType.NoneExclusive
    if (res == ExclusiveType.ExclusiveTunwalai.value)
        return ExclusiveType.ExclusiveTunwalai
    if (res == ExclusiveType.LeadTime15Days.value)
        return ExclusiveType.LeadTime15Days
    return ExclusiveType.LeadTime30Days
}
