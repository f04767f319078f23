/*
 * Asks the media scanner to index one file path. The constructor connects at once, the connect
 * callback starts the scan, and the completion callback disconnects and drops the connection. The
 * callback argument to the constructor is not stored.
 */
package app.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.BooleanToStringUtils;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String path;

    public MediaScannerConnection connection;

    public MediaScanClient(@Nullable Context context, @NonNull String path, @Nullable BooleanToStringUtils callback) {
        this.path = path;
        // The field is set before connect() because onMediaScannerConnected reads it.
        connection = new MediaScannerConnection(context,this);
        connection.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        MediaScannerConnection connection = this.connection;
        String path = this.path;
        // A null MIME type leaves the scanner to infer the type from the file itself.
        connection.scanFile(path, null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
       // Disconnecting after the single scan releases the scanner service; the field is cleared
       // afterwards.
       this.connection.disconnect();
       this.connection = null;
    }
}
