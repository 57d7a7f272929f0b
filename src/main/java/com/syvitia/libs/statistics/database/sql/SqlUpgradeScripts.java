package com.syvitia.libs.statistics.database.sql;

/**
 * Schema upgrade statements of the events database: SCRIPTS[i] moves version i+1 to i+2. The
 * database is at its first version, so there are none yet.
 */
public class SqlUpgradeScripts {
    /**
     * Append new steps at the end; an entry's position fixes which version it upgrades.
     */
    public static final String[][] SCRIPTS = {};
}
