package com.cydario.db;

import android.net.Uri;

/**
 * Mutable holder of query arguments. Fields stay null, and distinct stays false, until set. One
 * instance can be reused by changing single fields.
 */
public class QueryParams {

	public QueryParams(){}

	/**
	 * Sets only the uri. Every other field starts unset.
	 */
	public QueryParams(Uri uri){
		this.uri = uri;
	}

	private Uri uri;
	private String selection;
	private String
		sortOrder,
		groupBy,
		having,
		limit;
	private String[] projection;
	private String[] selectionArgs;
	private boolean distinct;


	public Uri getUri() {
		return uri;
	}

	/*
	 * Defines selection criteria for the rows you want to retrieve. If you
	 * include ?s in the selection, those ?s will be replaced by the values
	 * from selectionArgs, in order that they appear in the selection. The
	 * values will be bound as Strings.
	 */
	public String getSelection() {
		return selection;
	}

	/*
	 * Specifies which columns to return. Passing "null" will return all
	 * columns, which is inefficient.
	 */
	public String[] getProjection() {
		return projection;
	}

	/*
	 * Sort order to return in Cursor
	 */
	public String getSortOrder() {
		return sortOrder;
	}

	/*
	 * SQL GROUP BY clause.
	 */
	public String getGroupBy() {
		return groupBy;
	}

	/*
	 * Determines if the resulting cursor's data should be reported as distinct
	 */
	public boolean isDistinct() {
		return distinct;
	}

	/*
	 * SQL HAVING clause. This can be null.
	 */
	public String getHaving() {
		return having;
	}

	/*
	 * SQL LIMIT clause. This can be null.
	 */
	public String getLimit() {
		return limit;
	}




	/*
	 * Defines selection criteria for the rows you want to retrieve. If you
	 * include ?s in the selection, those ?s will be replaced by the values
	 * from selectionArgs, in order that they appear in the selection. The
	 * values will be bound as Strings.
	 */
	public void setSelection(String selection) {
		this.selection = selection;
	}

	/*
	 * You may include ?s in selection, which will be replaced by the values from
	 * selectionArgs, in order that they appear in the selection. The values will
	 * be bound as Strings.
	 */
	public String[] getSelectionArgs() {
		return selectionArgs;
	}

	/*
	 * You may include ?s in selection, which will be replaced by the values from
	 * selectionArgs, in order that they appear in the selection. The values will
	 * be bound as Strings.
	 */
	public void setSelectionArgs(String[] selectionArgs){
		// Stores the caller's array itself, so later changes to it show in this query. The count
		// must equal the number of ?s in the selection.
		this.selectionArgs = selectionArgs;
	}

    /*
    * Specifies which columns to return. Passing "null" will return all
    * columns, which is inefficient.
    */
	public void setProjection(String[] projection) {
		this.projection = projection;
	}

	/*
	 * Sort order to return in Cursor
	 */
	public void setSortOrder(String sortOrder) {
		// Passed on as given. DbHelper also uses it to carry a LIMIT after the ordering terms.
		this.sortOrder = sortOrder;
	}

	/*
	 * SQL GROUP BY clause.
	 */
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	/*
	 * SQL HAVING clause.
	 */
	public void setHaving(String having) {
		this.having = having;
	}

	/*
	 * SQL LIMIT clause.
	 */
	public void setLimit(String limit) {
		this.limit = limit;
	}


	/*
	 * Sets uri this query queries
	 */
	public void setUri(Uri uri) {
		this.uri = uri;
	}

	/*
	 * Determines if the resulting cursor's data should be reported as distinct
	 */
	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}
}
