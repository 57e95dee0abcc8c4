// Stand-in for the LitePal library: a query built by DataSupport.where(...).
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only find is offered, while LitePal's query can also chain select, order, limit and offset
 * before finding.
 */
public class ClusterQuery {

    private final String whereClause;
    private final String[] whereArgs;

    ClusterQuery(String... conditions) {
        whereClause = conditions.length > 0 ? conditions[0] : null;
        whereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    /** The rows that match, as objects of modelClass. */
    public <T> List<T> find(Class<T> modelClass) {
        LitePal.checkMapped(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), null,
                whereClause, whereArgs, null, null, "id")) {
            while (cursor.moveToNext()) {
                result.add(DataSupport.fromCursor(cursor, modelClass));
            }
        }
        return result;
    }
}
