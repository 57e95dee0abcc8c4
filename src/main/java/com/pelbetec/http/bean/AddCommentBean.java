/*
 * A BaseBean subtype that adds no fields or methods of its own.
 */
package com.pelbetec.http.bean;

public class AddCommentBean extends BaseBean{
}
