package app.net.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The HTTP layer's backup lookup: a host that the system can't resolve goes to the backup address
 * registered for its URL. Only local names and addresses are used here, never the fixed address
 * that the application registers for its statistics hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupDnsTest {

    @Test
    public void unresolvableHostFallsBackToItsBackupAddress() throws Exception {
        // Names under .invalid never resolve, so the system lookup always fails and only the
        // backup can answer.
        BackupDns dns = new BackupDns();
        // The backup is registered by URL, while the lookup goes by host name alone.
        dns.addBackup("https://stats.invalid/v1/", "127.0.0.1");
        List<InetAddress> result = dns.lookup("stats.invalid");
        assertEquals(1, result.size());
        assertEquals("127.0.0.1", result.get(0).getHostAddress());
    }

    @Test
    public void hostWithoutBackupStaysUnresolved() {
        try {
            // No backup is registered for this host, so the lookup must fail with
            // UnknownHostException.
            new BackupDns().lookup("other.invalid");
            fail("expected UnknownHostException");
        } catch (UnknownHostException expected) {
            // no backup registered for this host
        }
    }
}
