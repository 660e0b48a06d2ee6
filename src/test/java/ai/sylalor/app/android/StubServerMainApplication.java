package ai.sylalor.app.android;

import com.star.sdk.network.tools.NConstant;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * MainApplication with the chat SDK pointed at the stub server (-Dapi.url, else the tests' shared
 * one) before it starts, since its start already tests the chat server's routes.
 */
public class StubServerMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        try {
            String url = System.getProperty("api.url");
            NConstant.INSTANCE.setBASE_URLS(new String[]{url != null ? url : StubServer.sharedBaseUrl()});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
