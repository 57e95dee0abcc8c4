/*
 * A plain row holder with getters and setters. Every field, the read flag and the id included, is
 * text, so comparisons use string values.
 */
package com.pelbetec.data;

/**
 * One system message row; isRead "0" unread, "1" read.
 */
public class DetailsInformationData {
	private String title;
	/**
	 * The id is kept as text.
	 */
	private String id;
	/**
	 * Text, not a boolean: compare with "0" or "1" by equals, not ==.
	 */
	private String isRead;
	private String time;
	private String typeComment;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTypeComment() {
		return typeComment;
	}

	public void setTypeComment(String typeComment) {
		this.typeComment = typeComment;
	}
}
