/*
 * Resolves hostnames with the system resolver, falling back to a per-host alternate name from
 * addBackup when the system lookup fails or finds nothing.
 */
package app.net.dns;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public class BackupDns implements Dns {

	private final Map<String, String> backupDns = new HashMap<>(1);

	/**
	 * Keyed by the URL's host so lookup can match the bare hostname; a malformed URL throws before
	 * anything is stored.
	 */
	public void addBackup(String url, String dns) throws MalformedURLException {
		String host = new URL(url).getHost();
		backupDns.put(host, dns);
	}

	@Override
	public List<InetAddress> lookup(String hostname) throws UnknownHostException {
		List<InetAddress> result = null;
		try {
			result = Dns.SYSTEM.lookup(hostname);
		} catch(Throwable ignored) {
		}
		if(result == null || result.size() == 0) {
			String backup = backupDns.get(hostname);
			if(!TextUtils.isEmpty(backup)) {
				result = Dns.SYSTEM.lookup(backup);
			}
		}
		if(result == null) {
			throw new UnknownHostException("backupDNS: " + hostname + " not found");
		}
		return result;
	}

}
