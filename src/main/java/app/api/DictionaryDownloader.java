/*
 * Downloads the place dictionary for the current language with the given session and stores it in
 * an app-private file. The request carries the timestamp saved for that language. A 304 keeps the
 * existing file, while a success replaces the file and saves the response's Last-Modified value.
 * Both of these paths complete without items; any failure deletes the dictionary file and is
 * emitted as an Observable error.
 */
package app.api;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.AppPreferences;
import app.net.error.HttpErrorException;
import app.net.helper.PlaceSuggestRepository;

import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public final class DictionaryDownloader<T, R> implements Func1<Object, Observable<Object>> {
    public static final DictionaryDownloader INSTANCE = new DictionaryDownloader();

    @Override
    public Observable<Object> call(final Object t) {
        // The cast runs before the try block, so an argument that is not an ApiSession throws
        // ClassCastException from call instead of producing an error Observable.
        final String sessionId = ((ApiSession) t).sessionId;
        // The Ref is shared with DeleteDictionaryFileAction, and it stays null if the failure
        // comes before the file name is derived.
        final Ref.ObjectRef<String> dictionaryFileName = new Ref.ObjectRef<>();
        dictionaryFileName.element = null;

        try {
            final String lang = PlaceSuggestRepository.currentLanguage();
            final String modifiedSince = AppPreferences.get().getDictionaryModifiedTimestamp(lang);
            dictionaryFileName.element = PlaceSuggestRepository.dictionaryFileName(lang);
            final Response<ResponseBody> response =
                    SessionManager.INSTANCE.getApiContract().getDictionary(sessionId, lang, modifiedSince).execute();
            InputStream in = null;
            OutputStream out = null;
            //если ошибки нет, то сохраняем новый файл
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    in = body.byteStream();
                }
                // Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file of that name.
                out = SessionManager.context.openFileOutput(dictionaryFileName.element, 0);

                byte[] data = new byte[2048];
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    int c;
                    bis = new BufferedInputStream(in, 2048);
                    bos = new BufferedOutputStream(out, 2048);
                    // Copies at most 2048 bytes per read, so a 5000-byte body takes at least three
                    // reads, for example 2048, 2048 and 904.
                    while ((c = bis.read(data, 0, 2048)) != -1) {
                        bos.write(data, 0, c);
                    }
                    bos.flush();
                } finally {
                    // Closing each buffered stream also closes the stream it wraps; close failures
                    // are swallowed so they cannot replace an exception already thrown from the
                    // copy.
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (bis != null) {
                        try {
                            bis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

                AppPreferences.get().setDictionaryLoadedTimestamp(lang,
                        response.headers().get("Last-Modified"));
                return Observable.empty();
            } else if (response.code() == 304) {
                // Not Modified: the cached dictionary file is still current and is kept.
                return Observable.empty();
            } else {
                // Any other non-2xx code is caught below like any other failure.
                throw new HttpErrorException(response.code());
            }
        } catch (Exception exc) {
            final DeleteDictionaryFileAction deleteFile = new DeleteDictionaryFileAction(dictionaryFileName);
            try {
                // A failed delete is only reported and logged, and the original exception is still
                // the one emitted.
                deleteFile.invoke();
            } catch (Exception e) {
                app.analytics.Analytics.reportEvent(e.toString());
                Log.w("Error", e);
            }
            return Observable.error(exc);
        }
    }
}
