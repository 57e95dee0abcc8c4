// Stand-in for the LitePal library: opens the SQLite database that assets/litepal.xml describes.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * litepal.xml names the database (dbname), its version and the model classes (list/mapping). Each
 * model gets a table named after the class; a new version drops and recreates the tables.
 */
public class LitePal {

    private static Context context;
    private static SQLiteOpenHelper helper;
    private static List<Class<?>> mappedClasses = new ArrayList<>();

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            helper = openHelper();
        }
        return helper.getWritableDatabase();
    }

    /** Throws when a model class is not listed in litepal.xml. */
    public static synchronized void checkMapped(Class<?> modelClass) {
        getDatabase();
        if (!mappedClasses.contains(modelClass)) {
            throw new IllegalStateException(modelClass.getName() + " is not listed in litepal.xml");
        }
    }

    private static SQLiteOpenHelper openHelper() {
        String dbName = "litepal";
        int version = 1;
        final List<Class<?>> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    classes.add(Class.forName(parser.getAttributeValue(null, "class")));
                }
            }
        } catch (IOException | XmlPullParserException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        mappedClasses = classes;
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
        return new SQLiteOpenHelper(context, dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> modelClass : classes) {
                    db.execSQL(DataSupport.createTableSql(modelClass));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Every mapped table is dropped and recreated on a version change, so all rows are
                // lost, unlike LitePal, which alters existing tables on upgrade and keeps their
                // data.
                for (Class<?> modelClass : classes) {
                    db.execSQL("DROP TABLE IF EXISTS " + modelClass.getSimpleName());
                }
                onCreate(db);
            }
        };
    }
}
