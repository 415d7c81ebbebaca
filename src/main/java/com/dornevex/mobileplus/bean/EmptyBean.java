/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.dornevex.mobileplus.bean;

public class EmptyBean {
}
