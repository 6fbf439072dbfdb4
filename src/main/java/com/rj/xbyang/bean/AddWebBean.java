/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.rj.xbyang.bean;

public class AddWebBean {
}
