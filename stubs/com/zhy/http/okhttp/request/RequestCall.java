/* Stand-in for okhttputils' RequestCall (see OkHttpUtils): runs the request, delivers on the main thread. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * A null callback throws here, whereas okhttputils swaps in a do-nothing default callback.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id is fixed at 0 for every request; okhttputils passes the id set on its builder,
        // and this builder has no way to set one.
        final int id = 0;
        callback.onBefore(request, id);
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (final Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call c, final Exception e) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e, id);
                        callback.onAfter(id);
                    }
                });
            }
        });
    }
}
