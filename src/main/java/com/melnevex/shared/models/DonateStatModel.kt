/*
 * Holds a read-only copy of statistics counters, filled only by the secondary constructor from a
 * StatisticsModel. The setters are private, so values change only inside this class, and each
 * field starts at zero.
 */
package com.melnevex.shared.models

class DonateStatModel() {
    var totalLike: Long = 0
        private set
    private var totalStory: Long = 0
    var totalComment: Long = 0
        private set
    var totalCurrentMonthView: Long = 0
        private set
    var totalLifeTimeView: Long = 0
        private set
    var totalCoin: Long = 0
        private set
    var totalKey: Long = 0
        private set
    var totalStar: Long = 0
        private set
    var totalTip: Long = 0
        private set
    var monthlyIncome: Double = 0.0
        private set
    var totalView: Long = 0
        private set

    /**
     * Copies each counter from the given statistics; any field not assigned here keeps its zero
     * default.
     */
    constructor(model: StatisticsModel) : this() {
        totalComment = model.totalComment
        totalCurrentMonthView = model.totalCurrentMonthView
        totalLifeTimeView = model.totalLifeTimeView
        totalCoin = model.totalCoin
        totalKey = model.totalKey
        totalStar = model.totalStar
        totalTip = model.totalTip
        monthlyIncome = model.monthlyIncome.toDouble()
        totalView = model.totalView
    }
}
