/*
 * Serves Base64 of plain text from a local HttpServer and points AppServerApi at it through a
 * system property. fetchExchangeRate must then leave USD at CurrencyRates' default rate.
 */
package com.solrenia.seach.util;

import com.blankj.utilcode.util.Utils;
import com.solrenia.seach.Launcher;
import com.solrenia.seach.model.ControllerModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Base64;

import network.AppServerApi;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void rateReplyThatIsNoJsonGivesTheDefaultRate() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The body decodes from Base64 without trouble but is not JSON.
        byte[] reply = Base64.getEncoder().encode("not json".getBytes());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.setProperty(AppServerApi.BASE_URL_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/");
        try {
            RemoteConfig.getInstance().fetchExchangeRate("USD");
            Launcher.waitFor(() -> ControllerModel.getExchangeRate("USD") == CurrencyRates.getDefaultRate("USD"));
        } finally {
            // Cleared in finally so later tests do not call a server that has stopped.
            System.clearProperty(AppServerApi.BASE_URL_PROPERTY);
            server.stop(0);
        }
    }
}
