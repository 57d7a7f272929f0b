// Part of the stand-in for the app's own servers (see StandInServer): the one setting that points the
// app's server addresses at the stand-in. The hosts written in the code stay; this OkHttp interceptor,
// last on the app's two clients (HttpHelper.getClient and RetrofitFactory), sends every call to a
// *.example host to the stand-in over plain HTTP, with the host named in the header X-Original-Host.
// The system property keepbooster.server names the stand-in's address ("http://host:port"); unset,
// the stand-in of this JVM is started and used. So no call reaches a *.example host or the backup
// address that BoosterApplication gives BackupDns for them.
package server;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ServerRoute implements Interceptor {

    /** The stand-in's address: the system property keepbooster.server, else the stand-in of this JVM. */
    public static HttpUrl address() {
        String configured = System.getProperty("keepbooster.server");
        return HttpUrl.get(configured != null ? configured : StandInServer.get().baseUrl());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (!url.host().endsWith(".example")) {
            return chain.proceed(request);
        }
        HttpUrl server = address();
        HttpUrl routed = url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder()
                .url(routed)
                .header(StandInServer.HOST_HEADER, url.host())
                .build());
    }
}
