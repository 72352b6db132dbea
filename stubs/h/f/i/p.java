/*
 * Stand-in for the HTTP request library behind h.f.i.p (not served): p.n(url) starts a GET, b(type)
 * reads the JSON answer into that class with Gson, g(h_2.c(owner)) ties the delivery to the owner's
 * life, and a(observer) sends the request on its own thread and hands the result (onNext then
 * onComplete, or onError) to the RxJava observer on the main thread. The system
 * property "filing.api" points the filing API's host at this machine (by default FilingServer's
 * port, 8090).
 */
package h.f.i;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class p {
    private static final String FILING_HOST = "https://api.leafone.cn";
    private final String url;

    private p(String url) {
        this.url = url;
    }

    public static p n(String url) {
        // Only this stub sends requests for the filing host to a local address, and the library
        // sends every URL as it is given.
        if (url.startsWith(FILING_HOST)) {
            url = System.getProperty("filing.api", "http://127.0.0.1:8090") + url.substring(FILING_HOST.length());
        }
        return new p(url);
    }

    public <T> Get<T> b(Class<T> type) {
        return new Get<>(url, type);
    }

    public static final class Get<T> {
        private final String url;
        private final Class<T> type;
        private h_2 life;

        private Get(String url, Class<T> type) {
            this.url = url;
            this.type = type;
        }

        public Get<T> g(h_2 life) {
            this.life = life;
            return this;
        }

        public void a(Observer<? super T> observer) {
            // The empty Disposable means disposing neither cancels the request nor stops delivery
            // in this stub, unlike the library.
            observer.onSubscribe(Disposable.empty());
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    T value = new Gson().fromJson(read(), type);
                    if (value == null) {
                        throw new IOException("empty answer from " + url);
                    }
                    main.post(() -> {
                        if (alive()) {
                            observer.onNext(value);
                            observer.onComplete();
                        }
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (alive()) {
                            observer.onError(e);
                        }
                    });
                }
            }).start();
        }

        private boolean alive() {
            return life == null || life.isAlive();
        }

        private String read() throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try {
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + c.getResponseCode() + " from " + url);
                }
                try (InputStream in = c.getInputStream()) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } finally {
                c.disconnect();
            }
        }
    }
}
