package com.cylerix.android.keepbooster.ui.battery

import android.content.BroadcastReceiver

/**
 * 蓝牙状态广播接收器
 */
abstract class BluetoothStateBroadcastReceive : BroadcastReceiver()
