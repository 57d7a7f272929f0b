/*
 * A singleton of mutable phone battery state. BatteryNavigator.notifyBackground fills
 * totalCapacity.
 */
package com.cylerix.android.battery.data

object PhoneStatusManager {
    var isCharging = true // 是否是充电状态
    var percent = 0
    var health = 0
    var startChargeTime = 0L // 充电开始时间
    var startPercent = 0 // 充电开始电量
    var totalCapacity = 0.0  //电池总容量
}
