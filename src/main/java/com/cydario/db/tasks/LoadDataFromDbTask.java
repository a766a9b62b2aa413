/*
 * Runs one of three queries and leaves the resulting Cursor in the inherited item field. It
 * returns 0 when the cursor holds at least one row and 1 when it is empty. With an id argument,
 * that id is added to the query URI as a path segment. Otherwise, when the params ask for distinct
 * rows, a raw SELECT DISTINCT runs straight on the provider's database. Failing both, the plain
 * URI is queried through the resolver. Sort order is used on the two resolver paths only.
 */
package com.cydario.db.tasks;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.backend.tasks.AbstractUpdateTask;
import com.cydario.db.DbDataProvider;
import com.cydario.db.QueryParams;

public class LoadDataFromDbTask extends AbstractUpdateTask<Cursor, Long> {

	private QueryParams queryParams;
	private ContentResolver contentResolver;

	public LoadDataFromDbTask(TaskUpdateInterface<Cursor> tui, QueryParams queryParams, ContentResolver contentResolver) {
		super(tui);
		this.queryParams = queryParams;
		this.contentResolver = contentResolver;
	}

	@Override
	protected Integer doTheTask(Long... params) {

		if (params != null && params.length > 0) {
			item = contentResolver.query(Uri.parse(queryParams.getUri().toString() + "/" + params[0]), queryParams.getProjection(), queryParams.getSelection(),
					queryParams.getSelectionArgs(), queryParams.getSortOrder());
		} else if (queryParams.isDistinct()) {

            // Bypass the resolver and run a raw SELECT on the provider's database
            ContentProviderClient client = contentResolver.acquireContentProviderClient("com.cydario.db_provider");

            try {
            // getLocalContentProvider returns the provider object only when the provider runs in
            // this process, and both the cast and getDatabase() depend on that.
            DbDataProvider dataProvider = (DbDataProvider) client.getLocalContentProvider();
            SQLiteDatabase database = dataProvider.getDatabase();

            StringBuilder sb = new StringBuilder();
            String[] projection = queryParams.getProjection();
            for (String column : projection) {
                // Each column gets a trailing comma; for {"a","b"} this builds "a,b,", and the
                // substring below drops the last comma to give "a,b".
                sb.append(column).append(",");
            }

            // The FROM target is taken from getHaving(); the selection's ?s are bound to the
            // selection args, and the getLimit() text, when set, is appended as it stands.
            String query = "SELECT DISTINCT " + sb.substring(0, sb.length() - 1) + " FROM " + queryParams.getHaving()
                    + (queryParams.getSelection() != null ? " WHERE " + queryParams.getSelection() : "")
                    + (queryParams.getLimit() != null ? " " + queryParams.getLimit() : "");

            item = database.rawQuery(query, queryParams.getSelectionArgs());
            } finally {
                // The client is released even when building or running the query throws; the
                // cursor came from the database itself, so releasing does not close it.
                client.release();
            }

		} else {
		    item = contentResolver.query(queryParams.getUri(), queryParams.getProjection(), queryParams.getSelection(), queryParams.getSelectionArgs(),
					queryParams.getSortOrder());
		}

		if (!item.moveToFirst()) {
			return 1;
		}
		return 0;

	}

}
