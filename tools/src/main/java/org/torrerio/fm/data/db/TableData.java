package org.torrerio.fm.data.db;

/**
 * One table record as JSONParseUtil writes and reads it. An empty head, body or location is left
 * out of the JSON.
 */
public class TableData {
	public String id = "";
	public String rid = "";
	public String head = "";
	public String body = "";
	public String location = "";
}
