/*
 * Empty class with no state; only the implicit no-argument constructor exists.
 */
package com.pelbetec.http.postbean;

public class GetLanguaPostBean {
}
