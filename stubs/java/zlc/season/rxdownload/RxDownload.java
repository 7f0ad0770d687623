package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * Stand-in for RxDownload (zlc.season:rxdownload, not served by any registry). download() GETs
 * the URL over OkHttp when subscribed and writes the body to savePath/saveName (creating the
 * folder), emitting a DownloadStatus after each chunk and completing when the file is whole;
 * an HTTP error or I/O failure (e.g. FileNotFoundException) goes to onError.
 */
public class RxDownload {
    private static RxDownload instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized RxDownload getInstance() {
        if (instance == null) {
            instance = new RxDownload();
        }
        return instance;
    }

    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new Observable.OnSubscribe<DownloadStatus>() {
            @Override
            public void call(Subscriber<? super DownloadStatus> subscriber) {
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    File dir = new File(savePath);
                    dir.mkdirs();
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, saveName))) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1 && !subscriber.isUnsubscribed()) {
                            out.write(buffer, 0, n);
                            subscriber.onNext(new DownloadStatus());
                        }
                    }
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
