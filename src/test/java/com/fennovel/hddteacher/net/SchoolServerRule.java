/*
 * Gives each test a fresh server and an ApiManager aimed at it: before() starts the server, saves
 * and overrides the two address properties and drops the cached ApiManager, and after() undoes all
 * three.
 */
package com.fennovel.hddteacher.net;

import com.fennovel.network.Api;

import org.junit.rules.ExternalResource;

import java.io.File;

import schoolserver.SchoolServer;

/**
 * Test helper: before each test starts the school server's stand-in in-process on a free port, from a
 * fresh read of stubs/server/seed.json, and points the app's main and backup addresses at it
 * (main http://127.0.0.1:PORT, backup http://localhost:PORT); after the test stops it.
 * Use: {@code @Rule public final SchoolServerRule server = new SchoolServerRule();}
 */
public class SchoolServerRule extends ExternalResource {

    private SchoolServer server;
    private String main, backup;

    @Override
    protected void before() throws Throwable {
        // Port 0 leaves the choice of port to the server; port() reports the one it got.
        server = SchoolServer.start(0, new File("stubs/server/seed.json"));
        main = System.getProperty("hddteacher.api.main");
        backup = System.getProperty("hddteacher.api.backup");
        System.setProperty("hddteacher.api.main", url());
        System.setProperty("hddteacher.api.backup", "http://localhost:" + server.port());
        // ApiManager reads the setting when it is made: the next getInstance() makes a new one
        ApiManager.instance = null;
        // without the app's start (plain JUnit), give the network library the client it needs
        if (Api.getInstance().client == null) Api.getInstance().initClient().build();
    }

    @Override
    protected void after() {
        server.stop();
        // Dropped again so a later test does not reuse a manager bound to the stopped server's
        // port.
        ApiManager.instance = null;
        restore("hddteacher.api.main", main);
        restore("hddteacher.api.backup", backup);
    }

    private static void restore(String key, String value) {
        // System.setProperty rejects a null value, so a property that was unset before is cleared
        // instead.
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    /** The main address, http://127.0.0.1:PORT. */
    public String url() {
        // Valid only after before() has started the server.
        return "http://127.0.0.1:" + server.port();
    }

    /** The stand-in itself, e.g. {@code server().smsCode(phone)}: the last SMS code sent to a phone. */
    public SchoolServer server() {
        return server;
    }
}
