/*
 * Empty class with no fields or methods; instances carry no state.
 */
package com.dalvora.vo;

public class VendorVO {

}
