// Stands in for RxHttp's request (h.f.i.r, the class p.n returns): b() runs it as an RxJava
// Observable on Schedulers.io() and parses the JSON answer with Gson.
package h.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Request;

public class r extends p {
    r(String path) {
        super(path);
    }

    /**
     * Emits the answer parsed into type; a non-2xx status, an IO failure or a bad body goes to
     * onError. A failure after the subscriber has disposed (e.g. the interrupted call) is dropped.
     */
    public <T> Observable<T> b(Class<T> type) {
        return Observable.<T>create(emitter -> {
            Request request = new Request.Builder().url(url.build()).get().build();
            log("--> GET " + request.url());
            try {
                String body = h.e_2.fetch(client, request);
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
