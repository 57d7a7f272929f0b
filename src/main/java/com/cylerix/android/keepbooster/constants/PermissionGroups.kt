/*
 * Defines Android permissions in eight groups and converts between them: indexOfPermission maps a
 * permission name to its group number, and getPermissionsByGroup returns the array for a group
 * number. allPermissions lists every grouped permission in group order, and indexOfPermission
 * matches by position in that list, so the list and the group arrays must change together.
 */
package com.cylerix.android.keepbooster.constants

import android.Manifest
import com.jalvator.ads.device.AdDataUtil

object PermissionGroups {

        /**
         * Positions 0 to 2 are contacts, 3 to 4 location, 5 to 11 phone, 12 to 16 SMS, then one
         * entry each for groups 4 to 7; inserting or reordering entries shifts the indices matched
         * in indexOfPermission.
         */
        @JvmStatic
        val allPermissions = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
            Manifest.permission.PACKAGE_USAGE_STATS,
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
            Manifest.permission.BIND_ACCESSIBILITY_SERVICE,
            Manifest.permission.BIND_DEVICE_ADMIN
        )
        @JvmStatic
        val contactsPermissions = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS
        )
        @JvmStatic
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        @JvmStatic
        val phonePermissions = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS
        )
        @JvmStatic
        val smsPermissions = arrayOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS
        )
        @JvmStatic
        val usageStatsPermissions = arrayOf(
            Manifest.permission.PACKAGE_USAGE_STATS
        )
        @JvmStatic
        val notificationPermissions = arrayOf(
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
        )
        @JvmStatic
        val accessibilityPermissions = arrayOf(
            Manifest.permission.BIND_ACCESSIBILITY_SERVICE
        )
        @JvmStatic
        val deviceAdminPermissions = arrayOf(
            Manifest.permission.BIND_DEVICE_ADMIN
        )

        @JvmStatic
        fun indexOfPermission(permissionName: String): Int {
            // Returns -1 before any comparison when AdDataUtil.isEmptyText reports the name empty.
            if (AdDataUtil.isEmptyText(permissionName)) {
                return -1
            }
            // Compares the name against allPermissions entries by index; for example
            // ACCESS_COARSE_LOCATION equals allPermissions[4] and yields 1, while a name not in
            // the list yields -1.
            return when (permissionName) {
                allPermissions[0], allPermissions[1], allPermissions[2] -> 0
                allPermissions[3], allPermissions[4] -> 1
                allPermissions[5], allPermissions[6], allPermissions[7],
                allPermissions[8], allPermissions[9], allPermissions[10],
                allPermissions[11] -> 2
                allPermissions[12], allPermissions[13], allPermissions[14],
                allPermissions[15], allPermissions[16] -> 3
                allPermissions[17] -> 4
                allPermissions[18] -> 5
                allPermissions[19] -> 6
                allPermissions[20] -> 7
                else -> -1
            }
        }

        @JvmStatic
        fun getPermissionsByGroup(group: Int): Array<String> {
            // A group that AdDataUtil.isInvalidIndex rejects becomes 0, and any other number
            // outside 0 to 7 reaches the else branch, so a -1 from indexOfPermission yields
            // contactsPermissions either way.
            val id = if (AdDataUtil.isInvalidIndex(group)) 0 else group
            // Group numbers match those returned by indexOfPermission, so
            // getPermissionsByGroup(indexOfPermission(p)) contains p for every p in
            // allPermissions.
            return when (id) {
                0 -> contactsPermissions
                1 -> locationPermissions
                2 -> phonePermissions
                3 -> smsPermissions
                4 -> usageStatsPermissions
                5 -> notificationPermissions
                6 -> accessibilityPermissions
                7 -> deviceAdminPermissions
                else -> contactsPermissions
            }
        }
    }
