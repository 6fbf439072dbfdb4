/*
 * Generic class with no fields or methods; it carries only its type parameter T.
 */
package com.rj.xbyang.bean;

public class C2EBean<T> {
}
