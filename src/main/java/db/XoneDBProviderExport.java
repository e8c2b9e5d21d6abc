package db;

import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.netease.xone.widget.ChatInputBar;

import com.netease.db.provider.BaseDBProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The app's provider: the tables of XoneDBOpenHelper, and the temp files of
 * ChatInputBar.getCacheFilePath(kind, name) as content://authority/file/kind/name, so the camera can write
 * a photo ("w") and the player can read a recording ("r").
 */
public class XoneDBProviderExport extends BaseDBProvider {

    private static final String FILE = "file";

    public XoneDBProviderExport() {
        // Serves every table in TABLES under AUTHORITY.
        super(XoneDBOpenHelper.AUTHORITY, XoneDBOpenHelper.TABLES);
    }

    public static Uri buildContentUri(int kind, String path) {
        return new Uri.Builder().scheme("content").authority(XoneDBOpenHelper.AUTHORITY)
                .appendPath(FILE).appendPath(String.valueOf(kind)).appendPath(path).build();
    }

    @Override
    protected SQLiteOpenHelper getOpenHelper() {
        return XoneDBOpenHelper.getInstance(getProviderContext());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // Only file/kind/name is served; any other shape is FileNotFoundException.
        if (segments.size() != 3 || !FILE.equals(segments.get(0))) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(ChatInputBar.getCacheFilePath(Integer.parseInt(segments.get(1)), segments.get(2)));
        // Creates missing directories so opening for write can create the file.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // parseMode turns "r", "w" or "rw" into open flags; "w" creates and truncates the file.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
