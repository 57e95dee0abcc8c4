/*
 * Declares a public class with no members.
 */
package com.pelbetec.adapter;

public class ItemDragAdapter    {
}
