/*
 * Builds the OkHttp client that React Native's network module uses. It starts from the provider's
 * default builder and adds React's cookie jar, 60-second connect and read limits, and HTTP/1.1 as
 * the only protocol.
 */
package ai.sylalor.app;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Network module client restricted to HTTP/1.1, with 60 second connect and read timeouts.
 */
public class CustomClientFactory implements OkHttpClientFactory {
    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        // A list holding only HTTP/1.1 meets OkHttp's rule for this setting and rules out HTTP/2.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);

        return OkHttpClientProvider.createClientBuilder()
            .cookieJar(new ReactCookieJarContainer())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .protocols(protocols)
            .build();
    }
}
