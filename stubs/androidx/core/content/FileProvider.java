// Stand-in for AndroidX FileProvider: serves read-only the files under the external-cache paths of its xml.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
    private static final String PATHS = "android.support.FILE_PROVIDER_PATHS";

    public static Uri getUriForFile(Context context, String authority, File file) {
        final String path = canonical(file);
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            final String rootPath = canonical(root.getValue());
            if (path.startsWith(rootPath + "/")) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath("/" + Uri.encode(root.getKey()) + "/"
                                + Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Ignores mode and always opens read-only; FileProvider honours the requested mode.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // FileProvider guesses the type from the extension with MimeTypeMap instead.
        final String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Returns no cursor, where FileProvider returns the file's display name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returns null, where FileProvider throws UnsupportedOperationException; update below
        // likewise returns 0 where it throws.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing; FileProvider deletes the file and returns 1 when it did.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        final String path = uri.getEncodedPath();
        final int slash = path.indexOf('/', 1);
        final File root = slash < 0 ? null
                : roots(getContext(), uri.getAuthority()).get(Uri.decode(path.substring(1, slash)));
        if (root != null) {
            final File file = new File(root, Uri.decode(path.substring(slash + 1)));
            if (canonical(file).startsWith(canonical(root) + "/")) {
                return file;
            }
        }
        throw new FileNotFoundException("No configured root for " + uri);
    }

    /** The external-cache paths that the provider of this authority declares in its xml, by name. */
    private static Map<String, File> roots(Context context, String authority) {
        final PackageManager packageManager = context.getPackageManager();
        final ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        final Map<String, File> roots = new LinkedHashMap<>();
        try (XmlResourceParser parser = info.loadXmlMetaData(packageManager, PATHS)) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing " + PATHS + " meta-data");
            }
            for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                // Only external-cache-path roots count; FileProvider also reads files-path,
                // cache-path, external-path and its other root tags.
                if (event == XmlResourceParser.START_TAG && "external-cache-path".equals(parser.getName())) {
                    final String path = parser.getAttributeValue(null, "path");
                    roots.put(parser.getAttributeValue(null, "name"),
                            new File(context.getExternalCacheDir(), path == null ? "" : path));
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Failed to parse " + PATHS + " meta-data", e);
        }
        return roots;
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }
}
