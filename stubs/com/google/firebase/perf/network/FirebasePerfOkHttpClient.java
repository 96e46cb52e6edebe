// Stand-in for Firebase Performance's OkHttp wrapper
// (com.google.firebase.perf.network.FirebasePerfOkHttpClient), which no registry serves here.
// Nothing is measured: the call is handed on to OkHttp.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
