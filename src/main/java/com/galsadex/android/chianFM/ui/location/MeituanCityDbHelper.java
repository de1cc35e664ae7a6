package com.galsadex.android.chianFM.ui.location;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a prebuilt city database shipped in assets. The file is copied into the app's databases
 * directory instead of being built by onCreate.
 */
public class MeituanCityDbHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_DIR = "/data/data/com.galsadex.android.chianFM/databases/";
    private static String DB_NAME = "meituan_cities.db";
    private static String ASSET_NAME = "meituan_cities.db";
    private static final int DB_VERSION = 3;
    private static final int ASSET_PART_START = 101;
    private static final int ASSET_PART_END = 103;

    private SQLiteDatabase database = null;
    private final Context context;

    public MeituanCityDbHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    public MeituanCityDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public MeituanCityDbHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    public MeituanCityDbHelper(Context context) {
        // The default name is the full path of the file in the app's database folder.
        this(context, context.getDatabasePath(DB_NAME).getPath());
        DB_DIR = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Left empty on purpose. The schema and rows come from the copied asset file, not from SQL run
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates an empty database on the system and rewrites it with your own database.
     */
    public void createDatabase() throws IOException {

        // The copy runs only when the file cannot be opened read-only. An existing file that opens
        // is kept as it is.
        boolean dbExist = databaseExists();

        if (!dbExist) {
            try {
                File dbdir = new File(DB_DIR);
                if (!dbdir.exists()) {
                    dbdir.mkdirs();
                }
                final File dbf = new File(DB_DIR + DB_NAME);
                // A file that exists but failed to open is removed, so the copy starts from an
                // empty file.
                if (dbf.exists()) {
                    dbf.delete();
                }
                // This creates the target file first, and copyAsset then overwrites it byte for
                // byte.
                SQLiteDatabase.openOrCreateDatabase(
                        dbf, null).close();

                copyAsset();

            } catch (IOException e) {
                // Failures surface as an Error, which callers that catch IOException will not
                // intercept.
                throw new Error("数据库创建失败");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;
        String myPath = DB_DIR + DB_NAME;
        try {
            // Any SQLiteException, such as a missing or unreadable file, counts as "does not
            // exist".
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB == null ? false : true;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private void copyAsset() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(ASSET_NAME);
        try {
            // Path to the just created empty db
            String outFileName = DB_DIR + DB_NAME;
            // Open the empty db as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                // Transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the stream, so the loop stops on any value that is not
                // positive.
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
            } finally {
                // Close the streams
                myOutput.close();
            }
        } finally {
            myInput.close();
        }
    }

    /**
     * Merge the database from parts which have been copied from the original file
     */
    private void mergeAssetParts() throws IOException {
        String outFileName = DB_DIR + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        // The bound is inclusive: meituan_cities.db.101, .102 and .103 are appended in that order
        // into one file, so the order of the parts matters.
        for (int i = ASSET_PART_START; i < ASSET_PART_END + 1; i++) {
            InputStream myInput = context.getAssets().open(ASSET_NAME + "."
                    + i);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myInput.close();
        }
        myOutput.close();
    }

    @Override
    public synchronized void close() {
        // The separately held handle is closed before the helper's own connection.
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
