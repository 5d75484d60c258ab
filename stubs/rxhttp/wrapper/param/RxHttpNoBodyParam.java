// Stands in for RxHttp's request (rxhttp.wrapper.param.RxHttpNoBodyParam, the class RxHttp.get returns):
// asClass() runs it as an RxJava Observable on Schedulers.io() and parses the JSON answer with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

import rxhttp.RxHttpPlugins;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String path) {
        super(path);
    }

    /**
     * Emits the answer parsed into type; a non-2xx status, an IO failure or a bad body goes to
     * onError. A failure after the subscriber has disposed (e.g. the interrupted call) is dropped.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            Request request = new Request.Builder().url(url.build()).get().build();
            log("--> GET " + request.url());
            try {
                String body = RxHttpPlugins.fetch(client, request);
                log("<-- " + request.url() + "\n" + body);
                emitter.onNext(new Gson().fromJson(body, type));
                emitter.onComplete();
            } catch (Exception e) {
                log("<-- failed " + request.url() + ": " + e);
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
