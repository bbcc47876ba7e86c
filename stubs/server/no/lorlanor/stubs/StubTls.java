// Stand-ins' TLS key (target/stubs/stubs.p12) and listening addresses (stubs/hosts).
package no.lorlanor.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * TLS key and addresses of the stand-ins: the key store that stubs/make-keystore.sh writes to
 * target/stubs/stubs.p12, and the loopback address stubs/hosts gives a host name.
 */
final class StubTls {
    private StubTls() {
    }

    static KeyManagerFactory keyManagers() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        Path file = Path.of(System.getProperty("stubs.keystore", "target/stubs/stubs.p12"));
        try (InputStream in = Files.newInputStream(file)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, "changeit".toCharArray());
        return factory;
    }

    static SSLContext sslContext() throws IOException, GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers().getKeyManagers(), null, null);
        return context;
    }

    /** The address stubs/hosts gives the host; the stand-ins listen there only. */
    static InetAddress addressOf(String host) throws IOException {
        for (String line : Files.readAllLines(StubData.stubsDir().resolve("hosts"))) {
            String[] fields = line.trim().split("\\s+");
            if (line.startsWith("#") || fields.length < 2) continue;
            for (int i = 1; i < fields.length; i++) {
                if (fields[i].equals(host)) return InetAddress.getByAddress(host, InetAddress.getByName(fields[0]).getAddress());
            }
        }
        throw new UnknownHostException(host + " is not in stubs/hosts");
    }
}
