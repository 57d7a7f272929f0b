/*
 * Mutable data class holding a single integer permissionType, extending BaseEventBean.
 */
package com.cylerix.android.keepbooster.data

import com.pelrivik.android.base.BaseEventBean

data class PermissionsApp(var permissionType: Int) : BaseEventBean()
