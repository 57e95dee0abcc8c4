/*
 * Plain holder for one review as shown in a list. Each field has a getter and setter that store or
 * return it unchanged. Nothing here checks or converts a value, so an unset String stays null.
 */
package com.pelbetec.data;

/**
 * One review row: the reviewer, the text, its time and the stars.
 */
public class NoRobOrderData {
	private String avatar;
	private String comment;
	private String name;
	private String commentTime;
	/**
	 * The stars are a float, so a fractional rating such as 3.5 is kept as is. It reads 0 until
	 * set.
	 */
	private float ratingBar;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public float getRatingBar() {
		return ratingBar;
	}

	public void setRatingBar(float ratingBar) {
		this.ratingBar = ratingBar;
	}
}
