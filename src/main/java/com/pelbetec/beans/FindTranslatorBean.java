/*
 * Serializable class with no fields or methods of its own.
 */
package com.pelbetec.beans;

import java.io.Serializable;

public class FindTranslatorBean implements Serializable {
}
